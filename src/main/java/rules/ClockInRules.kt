package rules

import android.app.Activity

object ClockInRules {
    /** A closing screen: the chain's red-packet dialogs are skipped as if closed. */
    fun isRestricted(activity: Activity) = shouldSkipDialog(activity)

    /** A closing screen shows no more reward dialogs: the caller goes on as if it were closed. */
    fun shouldSkipDialog(activity: Activity) = activity.isFinishing || activity.isDestroyed
}
