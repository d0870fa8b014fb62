/*
 * Keeps a splash ad counter and exposes the SDK init state as a StateFlow that starts at Idle.
 * Because replay expiration is Long.MAX_VALUE, the last value is kept even after sharing stops.
 */
package com.pelsavel.android.me.core.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelsavel.android.me.core.AdSdk
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SplashAdViewModel : ViewModel() {
    var currentSplashAdCount = 0

    val adInitState = AdSdk.adInitState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE), // 没有订阅者后最多再保持5秒
        AdSdk.AdInitState.Idle
    )

}
