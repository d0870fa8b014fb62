package com.pelsavel.android.me

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.jallenia.walke.TestServers
import com.pelsavel.adserver.AdServer
import com.pelsavel.android.me.activity.LocalRewardActivity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.umeng.commonsdk.UMConfigure
import java.time.Duration
import kotlinx.coroutines.cancelChildren
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Starts the ad layer again as App did, with App's own AdConfig, on the stand-in SDKs and [server] with every loop-play
 * pattern set to [loopPlay], and waits until the ad SDK has started and the blacklist was asked
 * (with no OAID to ask it with, [noOaid], only until the configs came; without the privacy consent,
 * until init is blocked). AdSdk and its caches are
 * process-wide, so each test sets the state it relies on.
 */
fun startAds(server: AdServer, loopPlay: String = "0", privacyAgreed: Boolean = true, oaid: String = "", noOaid: Boolean = false): Application {
    val app = RuntimeEnvironment.getApplication()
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
    AdSdk.init(app, AdSdk.adConfig)
    waitFor {
        AdLoopPlayCache.feedLoopPlay == loopPlay &&
            if (privacyAgreed) noOaid || AdConfigCache.isBlack != "-1" else AdSdk.adInitState.value == AdSdk.AdInitState.BlockedByPrivacyDialog
    }
    return app
}

/**
 * Sets every loop-play pattern of the ad server, which the app reads at its start, to [pattern]: "0" puts the ad SDK's
 * stand-in ads (which end by themselves) in every place. A test class calls it from @BeforeClass, before its first App.
 */
fun serveLoopPlay(pattern: String = "0") = TestServers.ads.loopPlay.replaceAll { _, _ -> pattern }

/** An activity to show ads in, with an empty container as its content. */
fun hostActivity(): Pair<FragmentActivity, FrameLayout> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    return activity to FrameLayout(activity).also { activity.setContentView(it) }
}

/** Watches the house reward video that the ad layer started to its end and closes it, as a user does. */
fun watchHouseReward() {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitFor { app.peekNextStartedActivity()?.component?.className == LocalRewardActivity::class.java.name }
    val controller = Robolectric.buildActivity(LocalRewardActivity::class.java, app.nextStartedActivity).setup()
    val countdown = controller.get().findViewById<View>(R.id.ll)
    waitFor { countdown.isShown }
    waitFor(30_000) { !countdown.isShown }
    controller.get().findViewById<View>(R.id.iv_close).performClick()
    controller.pause().stop().destroy() // it finished: Android ends it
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
