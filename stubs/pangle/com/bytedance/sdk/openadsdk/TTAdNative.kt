// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative of the Pangle (CSJ) ad SDK: the ad loader
// with the load listeners that SplashAdLoader, RewardAdLoader, InterstitialAdLoader, FeedAdLoader
// and DrawAdLoader implement. Every listener is called on the main thread.
package com.bytedance.sdk.openadsdk

interface TTAdNative {

    /** [timeout] in ms; a load that takes longer fails. */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int)

    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener)

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener)

    fun loadFeedAd(adSlot: AdSlot, listener: FeedAdListener)

    fun loadDrawFeedAd(adSlot: AdSlot, listener: DrawFeedAdListener)

    /** A splash ad is loaded, then rendered; or its load fails. */
    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd)

        fun onSplashLoadFail(error: CSJAdError)

        fun onSplashRenderSuccess(ad: CSJSplashAd)

        fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError)
    }

    /** After onRewardVideoAdLoad come both onRewardVideoCached overloads; or onError alone. */
    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)

        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)

        fun onRewardVideoCached()

        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    /** After onFullScreenVideoAdLoad come both onFullScreenVideoCached overloads; or onError. */
    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)

        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)

        fun onFullScreenVideoCached()

        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd)
    }

    interface FeedAdListener {
        fun onError(code: Int, message: String?)

        fun onFeedAdLoad(ads: MutableList<TTFeedAd>?)
    }

    interface DrawFeedAdListener {
        fun onError(code: Int, message: String?)

        fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?)
    }
}
