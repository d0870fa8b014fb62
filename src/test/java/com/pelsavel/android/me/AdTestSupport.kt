package com.pelsavel.android.me

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.pelsavel.adserver.AdServer
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.config.AdConfig
import com.pelsavel.android.me.core.config.AdParamsProvider
import com.pelsavel.android.me.core.config.AppInfoProvider
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import com.pelsavel.android.me.core.splash.SplashAdView
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.umeng.commonsdk.UMConfigure
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The app's side of AdSdk.init, as App.kt gives it. */
object TestProviders : AppInfoProvider, AdParamsProvider, ChannelInfoProvider {
    override val appName = "Walke"
    override val version = "1.0"
    override val appClient = "android"
    override val projectId = "1"
    override val pangolinId = "5000001"
    override val splashAdId = "splash"
    override val rewardAdId = "reward"
    override val interstitialAdId = "insert"
    override val fullAdId = "full"
    override val feedAdId = "feed"
    override val drawFeedAdId = "draw"
    override val reSplashTimeLimit = 0L
    override val channel = "001"
    override val realChannel = "001"
}

class TestSplashView : SplashAdView {
    lateinit var container: FrameLayout
    override fun createContentView(context: Context) = FrameLayout(context).also { container = it }
    override fun findSplashContainer() = container
    override fun startProgressAnimation() {}
    override fun cancelProgressAnimation() {}
    override fun removeAllViewsInContainer() = container.removeAllViews()
}

/**
 * Starts the ad layer as the app does, on the stand-in SDKs and [server], and waits until the ad
 * SDK has started (or waits for the privacy consent). AdSdk and its caches are process-wide, so
 * each test sets the state it relies on.
 */
fun startAds(server: AdServer, privacyAgreed: Boolean = true): Application {
    val app = RuntimeEnvironment.getApplication()
    StandInNetwork.reset()
    UMConfigure.reset()
    AdSdk.isVip = false
    AdSdk.adInitState.value = AdSdk.AdInitState.Idle
    AdSdk.init(app, AdConfig(TestProviders, TestProviders, channelInfoProvider = TestProviders, splashAdView = TestSplashView(), accessPem = "", umengAppKey = "key"))
    AdConfigCache.isBlack = "0"
    AdLocalCache.isPrivacyAgree = privacyAgreed
    val launches = server.count("v5/report/launch")
    waitFor { AdSdk.adInitState.value != AdSdk.AdInitState.Idle && (!privacyAgreed || server.count("v5/report/launch") > launches) }
    waitFor { server.count("v5/ad/oaidOrSerialIdBlackV8") > 0 }
    return app
}

/** Runs the main looper (its clock too) until [condition] holds, while the network answers. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}
