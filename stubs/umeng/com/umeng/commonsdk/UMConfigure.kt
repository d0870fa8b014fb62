// Stand-in for com.umeng.commonsdk.UMConfigure of the Umeng common SDK: getOaid, which AdSdk calls,
// and preInit/init, which the ad layer's UmengHelper calls with AdConfig.umengAppKey. The OAID it
// gives is an id made once per install and kept in the app's preferences; before init (that is,
// before the user's consent) it gives none.
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID
import java.util.concurrent.Executors

object UMConfigure {

    const val DEVICE_TYPE_PHONE = 1

    private const val PREFS = "umeng_stand_in"
    private const val KEY_OAID = "oaid"

    private val worker = Executors.newSingleThreadExecutor { Thread(it, "umeng-stand-in").apply { isDaemon = true } }

    @Volatile
    var appKey: String? = null
        private set

    @Volatile
    var channel: String? = null
        private set

    @Volatile
    var isPreInitialised = false
        private set

    @Volatile
    var isInitialised = false
        private set

    /** Records the key and channel; collects nothing until [init]. */
    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
        this.channel = channel
        isPreInitialised = true
    }

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        this.appKey = appKey
        this.channel = channel
        isInitialised = true
    }

    /** Whether the phone has an OAID service (a test may say it has none: then it gives none). */
    @Volatile
    var oaidService = true

    /** Answers on a worker thread. */
    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        val appContext = context.applicationContext ?: context
        worker.execute {
            listener.onGetOaid(if (isInitialised && oaidService) installOaid(appContext) else "")
        }
    }

    /** Forgets preInit and init, for tests. */
    fun reset() {
        appKey = null
        channel = null
        isPreInitialised = false
        isInitialised = false
    }

    @Synchronized
    private fun installOaid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_OAID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_OAID, it).apply()
        }
    }
}
