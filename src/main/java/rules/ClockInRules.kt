package rules

import android.app.Activity

object ClockInRules {
    /** A closing screen shows no more reward dialogs: the caller goes on as if it were closed. */
    fun shouldSkipDialog(activity: Activity) = activity.isFinishing || activity.isDestroyed
}
