/*
 * Holds app-wide settings, each read once from Koin properties when the object is first touched.
 * It adds the channel from a Koin-provided ChannelInfoProvider and a random per-process device
 * value. A missing property falls back to the given default, mostly the empty string, so callers
 * get empty text rather than null. Koin must be started, with a ChannelInfoProvider defined,
 * before anything reads this object.
 */
package app.dialog

import android.os.Build
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.UUID

object AppConfig : KoinComponent {
    
    // 1、接口传递以及唯一标识符
    val host: String = getKoin().getProperty("host", "")
    val toolsHost: String = getKoin().getProperty("toolsHost", "")
    val wallpaperHost: String = getKoin().getProperty("wallpaperHost", "")
    /** The web pages the tools' discovery tab opens (community, articles). */
    val h5Host: String = getKoin().getProperty("h5Host", "")
    val requestKey: String = getKoin().getProperty("requestKey", "")
    /**
     * A fresh random UUID each time the process starts; it is never stored, so it differs across
     * launches.
     */
    val dv = UUID.randomUUID().toString()
    val model: String = Build.MODEL

    val projectId: String = getKoin().getProperty("projectId", "")
    val appClient: String = getKoin().getProperty("appClient", "")
    val policyUrl: String = getKoin().getProperty("policyUrl", "")
    val serviceUrl: String = getKoin().getProperty("serviceUrl", "")
    val memberUrl: String = getKoin().getProperty("memberUrl", "")
    val autoRenewalUrl: String = getKoin().getProperty("autoRenewalUrl", "")
    val gdMapKey: String = getKoin().getProperty("gdMapKey", "")
    val oneKeyLoginSecret: String = getKoin().getProperty("oneKeyLoginSecret", "")
    val emptyKeyProperty: String = getKoin().getProperty("", "")
    val shareUrl: String = getKoin().getProperty("shareUrl", "")
    val serviceQq: String = getKoin().getProperty("serviceQq", "")
    /**
     * Flags are kept as text; one-key login defaults to "0", while the other four default to "1".
     */
    val showPhoneLogin: String = getKoin().getProperty("showPhoneLogin", "1")
    val showWxLogin: String = getKoin().getProperty("showWxLogin", "1")
    val showOneKeyLogin: String = getKoin().getProperty("showOneKeyLogin", "0")
    val showWxPay: String = getKoin().getProperty("showWxPay", "1")
    val showAliPay: String = getKoin().getProperty("showAliPay", "1")
    
    val channel: String = get<ChannelInfoProvider>().channel
    val realChannel: String = get<ChannelInfoProvider>().realChannel
    /**
     * The only mutable member; it starts empty and nothing in this object reads or writes it.
     */
    var extraValue = ""
    val apiVersion = AdSdk.apiVersion
    val appId: String = getKoin().getProperty("appId", "")
    val fullAd: String = getKoin().getProperty("fullAd", "")
    val interstitialAd: String = getKoin().getProperty("interstitialAd", "")
    val splashAd: String = getKoin().getProperty("splashAd", "")
    val feedAd: String = getKoin().getProperty("feedAd", "")
    val rewardAd: String = getKoin().getProperty("rewardAd", "")
    /**
     * Parsed with toLong during initialization, so a non-numeric property throws
     * NumberFormatException and the object fails to initialize; with no property set it is 30000.
     */
    val reSplashTimeLimit: Long = getKoin().getProperty("reSplashTimeLimit", "30000").toLong()
    val umengKey: String = getKoin().getProperty("umengKey", "")
    val projectKey: String = getKoin().getProperty("projectKey", "")

    // The speed test's download and upload addresses and the host it pings
    val speedDownloadUrl: String = getKoin().getProperty("speedDownloadUrl", "")
    val speedUploadUrl: String = getKoin().getProperty("speedUploadUrl", "")
    val speedPingHost: String = getKoin().getProperty("speedPingHost", "")

    /** The ad SDK's analytics key (AdConfig.umengAppKey). */
    val adAppId: String get() = umengKey

    /** The WeChat app id, kept under the empty key. */
    val emptyKey: String get() = emptyKeyProperty
}
