/*
 * Holds the app, ad placement, channel, user id and view hooks used to set up ads, plus switches
 * for the app list screen and install/uninstall listening. Two internal checks compare the current
 * wall-clock time with optional compliance windows. One window is for ad initialization and one is
 * for OAID, and each check reads only its own pair of bounds. Every value is fixed at
 * construction, so the checks may be called in any order. toString flattens the providers' values
 * into a newline-separated text dump.
 */
package com.pelsavel.android.me.core.config

import com.pelsavel.android.me.core.splash.SplashAdView

/**
 * 项目的依赖基础配置
 * @property appInfoProvider AppInfoProvider
 * @property adParamsProvider AdParamsProvider
 * @property channelInfoProvider ChannelInfoProvider
 * @property accessPem String
 * @property umengAppKey String
 * @property alist Boolean 是否显示获取应用列表界面 默认显示
 * @property installUninstallListen Boolean 是否启动安装卸载监听 默认启动
 * @property adInitStartTime Long 广告初始化合规开始时间
 * @property adInitEndTime   广告初始化合规结束时间
 * @property oaidStartTime OAID 合规开始时间
 * @property oaidEndTime OAID合规结束时间
 */
data class AdConfig(
    val appInfoProvider: AppInfoProvider,// 应用基本信息
    val adParamsProvider: AdParamsProvider,// 广告配置信息
    val userIdProvider: UserIdProvider = UserIdProvider.Empty,// 用户id
    val channelInfoProvider: ChannelInfoProvider,// 渠道信息
    val splashAdView: SplashAdView, // 启动页加广告页面
    val rewardCustomFloatView: RewardCustomFloatView? = null,// 激励视频自定义浮层，满足需求自定义激励视频视图
    val accessPem: String,
    val umengAppKey: String, // umeng AppKey
    val marketLinkForceUseChannel: Boolean = false, // 跳转三方应用商店时是否强制使用该渠道
    val alist: Boolean = true, // app列表 List
    val installUninstallListen: Boolean = true, // app安装卸载监听
    val adInitStartTime: Long = 0,            //广告初始化合规开始时间
    val adInitEndTime: Long = 0,              //广告初始化合规结束时间
    val oaidStartTime: Long = 0,             //  OAID 合规开始时间
    val oaidEndTime: Long = 0                //  OAID合规结束时间
) {
    /**
     * Reports whether now falls inside the ad-init window, with both bounds inclusive; e.g. start
     * 1000 and end 2000 give true at 1500 and at 2000, but false at 2001.
     */
    internal fun inLocalCompliantTime(): Boolean {
        // A zero bound is the default and means the window is unset, so the check answers false
        // instead of matching from the epoch.
        if (adInitStartTime == 0L || adInitEndTime == 0L) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        // If start is later than end, the range is empty and the result is false.
        return currentTimeMillis in adInitStartTime..adInitEndTime
    }

    /**
     * Same rule as the ad-init check, but it uses only the OAID bounds, so either window can be
     * set without the other.
     */
    internal fun inOaidCompliantTime(): Boolean {
        if (oaidStartTime == 0L || oaidEndTime == 0L) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        return currentTimeMillis in oaidStartTime..oaidEndTime
    }


    /**
     * Reads each provider property at call time, so the text shows current values; userIdProvider,
     * splashAdView, rewardCustomFloatView and drawFeedAdId are left out.
     */
    override fun toString(): String {
        return buildString {
            append("appInfo ==>  appName: ${appInfoProvider.appName}, version : ${appInfoProvider.version}, appClient: ${appInfoProvider.appClient}, projectId: ${appInfoProvider.projectId}")
                .append("\n").append(
                    "adParams ==> appId: ${adParamsProvider.pangolinId}, " +
                            "splashAdId, ${adParamsProvider.splashAdId}, " +
                            "rewardAdId: ${adParamsProvider.rewardAdId}, " +
                            "insertAdId: ${adParamsProvider.interstitialAdId}, " +
                            "feedAdId: ${adParamsProvider.feedAdId}, " +
                            "fullAdId: ${adParamsProvider.fullAdId}{}"
                )
                .append("\n").append("channelInfo ==> channel: ${channelInfoProvider.channel}, realChannel: ${channelInfoProvider.realChannel}")
                .append("\n").append("accessPem ==> $accessPem")
                .append("\n").append("marketLinkForceUseChannel ==> $marketLinkForceUseChannel")
                .append("\n").append("umengAppKey ==> $umengAppKey")
                .append("\n").append("alist ==> $alist")
                .append("\n").append("installUninstallListen ==> $installUninstallListen")
                .append("\n").append("adInitStartTime ==> $adInitStartTime")
                .append("\n").append("adInitEndTime ==> $adInitEndTime")
                .append("\n").append("oaidStartTime ==> $oaidStartTime")
                .append("\n").append("oaidEndTime ==> $oaidEndTime")
                .append("\n")
        }
    }
}
