/*
 * Sets the activity's close transition to the platform fade animations; callers must check for API
 * 34 first.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import androidx.annotation.RequiresApi

@RequiresApi(34)
internal object Api34Helper {
    fun overrideFinishTransition(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
