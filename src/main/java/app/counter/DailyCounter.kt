package app.counter

import com.pelsavel.android.me.core.AdSdk

/**
 * Today's count of interstitial ads shown after reward dialogs, and when the last one was; the tabs
 * start it again each day. Ads after a dialog are enabled while the ad layer may show ads at all.
 */
object DailyCounter {
    var count = 0
    var lastTime = 0L

    /** Whether today's sign-in was checked for the signed-in user; a new sign-in clears it. */
    var signChecked = false

    fun isEnabled(): Boolean = AdSdk.showAd()

    fun isAvailable(): Boolean = isEnabled()
}
