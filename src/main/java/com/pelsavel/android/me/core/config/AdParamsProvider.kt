package com.pelsavel.android.me.core.config

interface AdParamsProvider {
    val pangolinId: String// 穿山甲appid

    val splashAdId: String // splash广告位id

    val rewardAdId: String // 激励视频广告位id

    val interstitialAdId: String // 插入视频广告位id

    val fullAdId: String // 全屏视频广告位id

    val feedAdId: String// 信息流广告位id

    /**
     * Optional: implementations without a draw feed slot get an empty string.
     */
    val drawFeedAdId: String// 信息流draw广告位id
        get() = ""

    val reSplashTimeLimit: Long    //Splash广告限制重新拉取时间间隔
}
