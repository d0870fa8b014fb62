/*
 * Lists the splash ad lifecycle states. Only LoadSuccess carries the loaded ad; the others are
 * singleton objects.
 */
package com.pelsavel.android.me.core.splash

import com.pelsavel.android.me.core.Ad

sealed interface SplashAdState {
    data object Idle : SplashAdState

    data object Loading : SplashAdState

    data class LoadSuccess(val ad: Ad) : SplashAdState

    data object Shown : SplashAdState

    data object Closed : SplashAdState
}
