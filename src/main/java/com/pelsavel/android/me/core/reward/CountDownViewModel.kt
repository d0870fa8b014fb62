/*
 * Runs a once-per-second countdown that a screen can start, pause and resume, and exposes it both
 * as plain getters and as a StateFlow. A single coroutine started in init keeps ticking for the
 * view model's lifetime. It decrements the shared state only while countDownActive is set.
 * startCountDown sets the value and turns ticking on.
 */
package com.pelsavel.android.me.core.reward

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CountDownViewModel : ViewModel() {

    val remaining: Int
        get() = _countDownState.value

    /**
     * Uses <= 0 because ticking does not stop at zero. After startCountDown(3), the value reads 0
     * after about three ticks, then -1 and -2 while the countdown is still active.
     */
    val isCountDownCompleted: Boolean
        get() = _countDownState.value <= 0

    private val _countDownState = MutableStateFlow(0)
    /**
     * Keeps collecting upstream for 5000 ms after the last subscriber leaves, and reads 0 before
     * the first collection.
     */
    val countDownFlow: StateFlow<Int> = _countDownState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Ticks once per second; the count only goes down while the countdown is active.
            repeat(Int.MAX_VALUE) {
                delay(1000)
                if (countDownActive) {
                    _countDownState.update { it - 1 }
                }
            }
        }
    }

    private var countDownActive = false

    fun pauseCountDown() {
        countDownActive = false
    }

    fun resumeCountDown() {
        countDownActive = true
    }

    fun startCountDown(count: Int) {
        _countDownState.value = count
        countDownActive = true
    }
}
