package rules

import android.app.Activity
import com.pelsavel.android.me.core.AdSdk

object ClockInRules {
    /** A closing screen: the chain's red-packet dialogs are skipped as if closed. */
    fun isRestricted(activity: Activity) = shouldSkipDialog(activity)

    /** A closing screen shows no more reward dialogs: the caller goes on as if it were closed. */
    fun shouldSkipDialog(activity: Activity) = activity.isFinishing || activity.isDestroyed

    /** Clock-in pays out unless the ad server has put this device on its blacklist. */
    fun isAllowed() = !AdSdk.isBlack()
}
