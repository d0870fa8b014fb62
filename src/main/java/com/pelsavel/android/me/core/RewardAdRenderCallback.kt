/*
 * Extends the render callback with a reward event and an invalid event that carries a code.
 */
package com.pelsavel.android.me.core

import androidx.annotation.RestrictTo

@RestrictTo(
    RestrictTo.Scope.LIBRARY
)
interface RewardAdRenderCallback : AdRenderCallback {
    fun onReward()
    fun onInvalid(code: Int)
}
