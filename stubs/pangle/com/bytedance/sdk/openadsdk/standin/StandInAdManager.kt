// Not part of the Pangle (CSJ) ad SDK: the stand-in's TTAdManager and TTAdNative. A load answers
// on the main thread after StandInNetwork.loadDelayMs, and fails while TTAdSdk is not started,
// for a slot without code id, or for a code id listed in StandInNetwork.noFillCodeIds.
package com.bytedance.sdk.openadsdk.standin

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd

internal object StandInAdManager : TTAdManager {
    override fun createAdNative(context: Context): TTAdNative = StandInAdNative(context)
}

private class StandInAdNative(private val context: Context) : TTAdNative {

    /** Runs [onError] or [onFill] once the load delay has passed. */
    private fun answer(slot: AdSlot, onError: (CSJAdError) -> Unit, onFill: () -> Unit) {
        StandInNetwork.post(StandInNetwork.loadDelayMs) {
            val error = StandInNetwork.loadError(slot)
            if (error != null) onError(error) else onFill()
        }
    }

    override fun loadSplashAd(adSlot: AdSlot, listener: TTAdNative.CSJSplashAdListener, timeout: Int) {
        if (StandInNetwork.loadDelayMs > timeout) {
            StandInNetwork.post(timeout.toLong()) {
                listener.onSplashLoadFail(CSJAdError(StandInNetwork.ERROR_TIMEOUT, "splash load timed out after $timeout ms"))
            }
            return
        }
        answer(adSlot, listener::onSplashLoadFail) {
            val ad = StandInSplashAd(context, adSlot)
            listener.onSplashLoadSuccess(ad)
            // Render success follows load success at once and never fails here, unlike the Pangle
            // SDK, which renders the splash after loading and can report onSplashRenderFail.
            listener.onSplashRenderSuccess(ad)
        }
    }

    override fun loadRewardVideoAd(adSlot: AdSlot, listener: TTAdNative.RewardVideoAdListener) {
        answer(adSlot, { listener.onError(it.code, it.msg) }) {
            val ad = StandInRewardVideoAd(adSlot)
            listener.onRewardVideoAdLoad(ad)
            listener.onRewardVideoCached()
            listener.onRewardVideoCached(ad)
        }
    }

    override fun loadFullScreenVideoAd(adSlot: AdSlot, listener: TTAdNative.FullScreenVideoAdListener) {
        answer(adSlot, { listener.onError(it.code, it.msg) }) {
            val ad = StandInFullScreenVideoAd(adSlot)
            listener.onFullScreenVideoAdLoad(ad)
            listener.onFullScreenVideoCached()
            listener.onFullScreenVideoCached(ad)
        }
    }

    override fun loadFeedAd(adSlot: AdSlot, listener: TTAdNative.FeedAdListener) {
        answer(adSlot, { listener.onError(it.code, it.msg) }) {
            // Always max(adCount, 1) ads come back, so an adCount of 0 still gives one; the Pangle
            // SDK may fill fewer than requested.
            val ads = MutableList<TTFeedAd>(adSlot.adCount.coerceAtLeast(1)) {
                StandInNativeAd(context, adSlot, draw = false)
            }
            listener.onFeedAdLoad(ads)
        }
    }

    override fun loadDrawFeedAd(adSlot: AdSlot, listener: TTAdNative.DrawFeedAdListener) {
        answer(adSlot, { listener.onError(it.code, it.msg) }) {
            val ads = MutableList<TTDrawFeedAd>(adSlot.adCount.coerceAtLeast(1)) {
                StandInNativeAd(context, adSlot, draw = true)
            }
            listener.onDrawFeedAdLoad(ads)
        }
    }
}
