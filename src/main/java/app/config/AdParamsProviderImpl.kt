/*
 * Hands the ad layer its ids and splash limit, with each getter reading AppConfig again on every
 * access rather than caching a value at construction.
 */
package app.config

import app.dialog.AppConfig
import com.pelsavel.android.me.core.config.AdParamsProvider

/** The ad ids of ad.properties, read through AppConfig. */
class AdParamsProviderImpl : AdParamsProvider {
    override val pangolinId: String get() = AppConfig.appId
    override val splashAdId: String get() = AppConfig.splashAd
    override val rewardAdId: String get() = AppConfig.rewardAd
    override val interstitialAdId: String get() = AppConfig.interstitialAd
    override val fullAdId: String get() = AppConfig.fullAd
    override val feedAdId: String get() = AppConfig.feedAd
    /**
     * Read like the ids, fresh from AppConfig on each call.
     */
    override val reSplashTimeLimit: Long get() = AppConfig.reSplashTimeLimit
}
