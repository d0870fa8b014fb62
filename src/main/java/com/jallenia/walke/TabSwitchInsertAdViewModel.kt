/*
 * Keeps a per-tab boolean map that is reset each time the process returns to the foreground: the
 * init coroutine collects process lifecycle state until the ViewModel is cleared.
 */
package com.jallenia.walke

import android.util.SparseBooleanArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Tab 切换插屏广告专用的 ViewModel
 */
class TabSwitchInsertAdViewModel : ViewModel() {

    var currentTabIndex = 0

    /**
     * 5 is only the initial capacity; the map grows if more keys are added.
     */
    val shownTabs = SparseBooleanArray(5)

    init {
        viewModelScope.launch {
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collectLatest { state ->
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {

                    shownTabs.clear()
                    // A negative index such as -1 leaves the map empty after the reset.
                    if (currentTabIndex >= 0) {
                        shownTabs.put(currentTabIndex, false)
                    }
                }
            }

        }
    }

}
