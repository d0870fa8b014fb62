package com.pelsavel.android.me

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.pelsavel.adserver.AdServer
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.config.AdConfig
import com.pelsavel.android.me.core.config.AdParamsProvider
import com.pelsavel.android.me.core.config.AppInfoProvider
import com.pelsavel.android.me.core.config.ChannelInfoProvider
import com.pelsavel.android.me.core.splash.SplashAdView
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import java.time.Duration
import kotlinx.coroutines.cancelChildren
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities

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
 * Starts the ad layer as the app does, on the stand-in SDKs and [server] with every loop-play
 * pattern set to [loopPlay], and waits until the ad SDK has started and the blacklist was asked
 * (or, without the privacy consent, until init is blocked). AdSdk and its caches are
 * process-wide, so each test sets the state it relies on.
 */
fun startAds(server: AdServer, loopPlay: String = "0", privacyAgreed: Boolean = true, oaid: String = ""): Application {
    val app = RuntimeEnvironment.getApplication()
    MMKV.initialize(app)
    // Robolectric's network has no capabilities: it is given the internet, as a phone's has.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
    // The jobs of earlier inits (they outlive their test) end here.
    AdSdk.appScope.coroutineContext.cancelChildren()
    AdLocalCache.isPrivacyAgree = privacyAgreed
    StandInNetwork.reset()
    UMConfigure.reset()
    server.requests.clear()
    AdLoaders.adPool.clear()
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    AdSdk.isVip = false
    AdSdk.adInitState.value = AdSdk.AdInitState.Idle
    AdConfigCache.isBlack = "-1"
    AdLocalCache.oaid = oaid
    server.loopPlay.keys.forEach { server.loopPlay[it] = loopPlay }
    AdSdk.init(app, AdConfig(TestProviders, TestProviders, channelInfoProvider = TestProviders, splashAdView = TestSplashView(), accessPem = "", umengAppKey = "key"))
    waitFor {
        AdLoopPlayCache.feedLoopPlay == loopPlay &&
            if (privacyAgreed) AdConfigCache.isBlack != "-1" else AdSdk.adInitState.value == AdSdk.AdInitState.BlockedByPrivacyDialog
    }
    return app
}

/** An activity to show ads in, with an empty container as its content. */
fun hostActivity(): Pair<FragmentActivity, FrameLayout> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    return activity to FrameLayout(activity).also { activity.setContentView(it) }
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
