// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk, the entry point of the Pangle (CSJ) ad SDK
// with GroMore mediation; written from AdSdk and the ad loaders, which call init, start,
// isSdkReady and getAdManager.
package com.bytedance.sdk.openadsdk

import android.content.Context
import com.bytedance.sdk.openadsdk.standin.StandInAdManager
import com.bytedance.sdk.openadsdk.standin.StandInNetwork

object TTAdSdk {

    /** Told on the main thread whether [start] succeeded. */
    interface Callback {
        fun success()

        fun fail(code: Int, msg: String?)
    }

    @Volatile
    private var config: TTAdConfig? = null

    @Volatile
    private var ready = false

    /** Keeps the configuration; nothing is started until [start]. */
    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    /**
     * Fails when [init] was not called or gave no app id; otherwise the SDK becomes ready. Either
     * way the callback comes on the main thread after a post.
     */
    @JvmStatic
    fun start(callback: Callback) {
        val config = config
        StandInNetwork.post(0L) {
            when {
                config == null ->
                    callback.fail(StandInNetwork.ERROR_NOT_INITIALISED, "TTAdSdk.init was not called")

                config.appId.isBlank() ->
                    callback.fail(StandInNetwork.ERROR_NO_APP_ID, "the config has no app id")

                else -> {
                    ready = true
                    callback.success()
                }
            }
        }
    }

    /** True once [start] has succeeded; every load fails before that. */
    @JvmStatic
    fun isSdkReady(): Boolean = ready

    @JvmStatic
    fun getAdManager(): TTAdManager = StandInAdManager

    /** Forgets the configuration and the started state (see [StandInNetwork.reset]). */
    internal fun reset() {
        config = null
        ready = false
    }
}
