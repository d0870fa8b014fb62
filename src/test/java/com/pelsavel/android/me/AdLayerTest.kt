/*
 * Robolectric tests of the ad layer against the ad test server and the SDK doubles. Each test
 * first calls startAds, which resets the process-wide SDK state and caches and clears the server's
 * request log. It then drives an AdLoaders entry point (splash, feed, interstitial or reward) and
 * checks the callbacks, the views and the reports the server received. Load and show counts come
 * from that log per ad position, so they count only from this test's startAds. House ads
 * (loop-play "1", and part of "10") open their own activities. Robolectric only records those
 * intents, so started() builds the recorded screen.
 */
package com.pelsavel.android.me

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.jallenia.walke.TestServers
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import com.pelsavel.android.me.activity.AdWebViewActivity
import com.pelsavel.android.me.activity.LocalInsertAdActivity
import com.pelsavel.android.me.activity.LocalRewardActivity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.core.splash.HotSplashAdLauncherActivity
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    private val server = TestServers.ads

    /**
     * Counts reportLoadData requests for one position with eventType "1". shows() below is the
     * same count with eventType "2".
     */
    private fun loads(position: String) = server.requests.count { it.path == "v5/report/reportLoadData" && it.fields["adPosition"] == position && it.fields["eventType"] == "1" }

    private fun shows(position: String) = server.requests.count { it.path == "v5/report/reportLoadData" && it.fields["adPosition"] == position && it.fields["eventType"] == "2" }

    /**
     * Clicks the first view whose content description matches; first() throws when there is none,
     * which fails the test.
     */
    private fun View.click(description: String) {
        val found = ArrayList<View>()
        findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first().performClick()
    }

    /** The screen the ad layer started, brought up as Android would. */
    private inline fun <reified A : android.app.Activity> started(edit: Intent.() -> Unit = {}): A {
        // nextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Checks the target class before building, so a different screen fails here instead of
        // inside the build.
        assertEquals(A::class.java.name, intent.component?.className)
        // edit runs on the intent before the build, letting a caller add extras the screen reads
        // on creation.
        return Robolectric.buildActivity(A::class.java, intent.apply(edit)).setup().get()
    }

    @Test
    fun initFetchesAndCachesTheServersConfigs() {
        startAds(server, loopPlay = "10")
        assertTrue(AdSdk.isSdkInit())
        assertTrue(AdConfigCache.businessId.startsWith("B"))
        assertEquals("10", AdLoopPlayCache.splashLoopPlay)
        assertEquals(1000, ReportBehaviorCache.cpmComplete)
        assertEquals("0", AdConfigCache.isBlack)
    }

    @Test
    fun privacyGateHoldsTheSdkUntilConsent() {
        // The server is shared by every test, so compliant mode is switched off again in finally
        // even when an assertion fails.
        server.compliant = true
        try {
            startAds(server, privacyAgreed = false)
            assertFalse(AdSdk.isSdkInit())
            // Consent given after startAds lets the held init go on without another call, hence
            // the wait.
            AdLocalCache.isPrivacyAgree = true
            waitFor { AdSdk.isSdkInit() }
        } finally {
            server.compliant = false
        }
    }

    @Test
    fun vipGetsNoAds() {
        startAds(server)
        // Set after startAds, because startAds resets isVip to false.
        AdSdk.isVip = true
        val (activity, container) = hostActivity()
        var finished = false
        AdLoaders.startFeedAd(activity, container, onAdFinished = { finished = true })
        // The finish callback has already run when startFeedAd returns, and no load was reported
        // for position "4".
        assertTrue(finished)
        assertEquals(0, loads("4"))
    }

    @Test
    fun blacklistedDeviceGetsNoAds() {
        server.blacklist += "black-device"
        // The oaid is stored in AdLocalCache, and startAds waits until isBlack moves off "-1", so
        // the blacklist answer is in before the asserts.
        startAds(server, oaid = "black-device")
        assertTrue(AdSdk.isBlack())
        assertFalse(AdSdk.showAd())
        server.blacklist -= "black-device"
    }

    @Test
    fun coldSplashShowsAnAdThenOpensMain() {
        startAds(server)
        Robolectric.buildActivity(SplashActivity::class.java).use {
            val splash = it.setup().get()
            waitFor { splash.isFinishing }
            // The cold splash reports one show under position "1", then opens MainActivity. The
            // hot splash below reports under "-1".
            assertEquals(1, shows("1"))
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun hotSplashShowsAnAdAndCloses() {
        startAds(server)
        val splash = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java).setup().get()
        waitFor { splash.isFinishing }
        assertEquals(1, shows("-1"))
    }

    @Test
    fun rewardVideoRewardsAfterItEnds() {
        startAds(server)
        var rewarded = false
        AdLoaders.startRewardAd(hostActivity().first, onDismissed = { rewarded = true })
        waitFor { rewarded }
    }

    @Test
    fun rewardVideoClosedEarlyGivesNoReward() {
        startAds(server)
        var rewarded = false
        var failed: Int? = null
        AdLoaders.startRewardAd(hostActivity().first, onDismissed = { rewarded = true }, onFailed = { failed = it })
        // Waits until the video has reported its show, so the dialog cancelled next is the playing
        // ad.
        waitFor { shows("2") == 1 }
        ShadowDialog.getLatestDialog().cancel()
        waitFor { failed != null }
        // Closing early calls onFailed with 0 and never onDismissed.
        assertEquals(0, failed)
        assertFalse(rewarded)
    }

    @Test
    fun preloadedInterstitialShowsWithoutAnotherLoad() {
        startAds(server)
        val activity = hostActivity().first
        AdLoaders.preloadInterstitialAd(activity)
        // The interstitial must be in adPool before the show call, so the show takes it from
        // there; one load report with one show confirms no second load.
        waitFor { AdLoaders.adPool.isNotEmpty() }
        var released = false
        AdLoaders.startInterstitialAd(activity, onRelease = { released = true })
        waitFor { released }
        assertEquals(1, loads("3"))
        assertEquals(1, shows("3"))
    }

    @Test
    fun fullScreenAdShowsAndReleases() {
        startAds(server)
        var released = false
        // With fullAd the show is reported under position "5" instead of "3".
        AdLoaders.startInterstitialAd(hostActivity().first, fullAd = true, onRelease = { released = true })
        waitFor { released }
        assertEquals(1, shows("5"))
    }

    @Test
    fun feedAdFillsTheContainerAndClosingRemovesIt() {
        startAds(server)
        val (activity, container) = hostActivity()
        var finished = false
        AdLoaders.startFeedAd(activity, container, onAdFinished = { finished = true })
        waitFor { shows("4") == 1 }
        container.click("close")
        assertTrue(finished)
        assertEquals(0, container.childCount)
    }

    @Test
    fun reportsLoadShowCpmAndBehaviour() {
        // These flags are cleared before startAds, so the active and CPM reports they guard are
        // sent again and can be awaited.
        AdLocalCache.activeReported = false
        AdLocalCache.accessCpmReported = false
        AdLocalCache.totalCpm = 0
        startAds(server)
        waitFor { AdLocalCache.activeReported }
        // Set after init, so the feed ad loaded below carries an eCPM of 1000, the value expected
        // in the reportCpm cpm field.
        StandInNetwork.defaultEcpm = "1000"
        val (activity, container) = hostActivity()
        AdLoaders.startFeedAd(activity, container)
        // server.count is called with a report path and a second argument; one report is awaited
        // for "4" and one expected for "2".
        waitFor { server.count("v5/report/behavior", "4") == 1 }
        assertEquals(1, server.count("v5/report/behavior", "2"))
        assertEquals(1, loads("4"))
        assertEquals(1, shows("4"))
        assertEquals("1000", server.requests.last { it.path == "v5/report/reportCpm" }.fields["cpm"])
    }

    @Test
    fun loopPlayAlternatesHouseAndSdkAds() {
        // With pattern "10" the two interstitials below split into one house ad and one SDK ad, as
        // the final counts of one randomAdInsert and one SDK show require.
        startAds(server, loopPlay = "10")
        val (activity, container) = hostActivity()
        repeat(2) {
            var finished = false
            AdLoaders.startInterstitialAd(activity, onRelease = { finished = true })
            // The SDK show count is taken before waiting, so a rise shows that the SDK served this
            // round.
            val sdkShows = shows("3")
            waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || shows("3") > sdkShows }
            // No new SDK show means the house screen was started; finishing it releases the ad, so
            // the next wait ends.
            if (shows("3") == sdkShows) started<LocalInsertAdActivity>().finish()
            waitFor { finished }
        }
        assertEquals(1, server.count("v5/app/ad/randomAdInsert"))
        assertEquals(1, shows("3"))
    }

    @Test
    fun houseSplashShowsUntilSkipped() {
        startAds(server, loopPlay = "1")
        val (activity, container) = hostActivity()
        var finished = false
        AdLoaders.startSplashAd(activity, container, true, onAdFinished = { finished = true })
        // The skip view exists only once the house splash is bound, hence the null-safe wait.
        waitFor { container.findViewById<View>(R.id.tv_skip)?.isShown == true }
        container.findViewById<View>(R.id.tv_skip).performClick()
        // Skipping calls onAdFinished right away, before performClick returns.
        assertTrue(finished)
    }

    @Test
    fun aHouseSplashOnAScreenThatIsGoneDoesNotCloseLater() {
        startAds(server, loopPlay = "1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val container = FrameLayout(host.get()).also { host.get().setContentView(it) }
        var finished = false
        AdLoaders.startSplashAd(host.get(), container, true, onAdFinished = { finished = true })
        waitFor { container.findViewById<View>(R.id.tv_skip)?.isShown == true }
        // The host is destroyed while the house splash is still counting down.
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // past its five seconds
        // The countdown's end must not reach a host that is gone, so onAdFinished is never called.
        assertFalse(finished)
    }

    @Test
    fun houseFeedClosesThroughTheFeedbackDialog() {
        startAds(server, loopPlay = "1")
        val (activity, container) = hostActivity()
        var finished = false
        AdLoaders.startFeedAd(activity, container, onAdFinished = { finished = true })
        // iv_close appears only after the house feed is bound.
        waitFor { container.findViewById<View>(R.id.iv_close) != null }
        container.findViewById<View>(R.id.iv_close).performClick()
        // tv1 in the feedback dialog confirms the close; that empties the container and calls
        // onAdFinished.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv1).performClick()
        assertTrue(finished)
        assertEquals(0, container.childCount)
    }

    @Test
    fun houseInterstitialScreenClosesAndReleases() {
        startAds(server, loopPlay = "1")
        var released = false
        AdLoaders.startInterstitialAd(hostActivity().first, onRelease = { released = true })
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val screen = started<LocalInsertAdActivity>()
        // Clicks whichever of the two close controls is visible; first() throws when neither is
        // shown.
        listOf(R.id.icon_close, R.id.btn_skip).map { screen.findViewById<View>(it) }.first { it.isShown }.performClick()
        assertTrue(released)
        assertTrue(screen.isFinishing)
    }

    /**
     * Starts a house reward and builds its screen with countdown_time replaced, so each test picks
     * how long the countdown runs.
     */
    private fun houseReward(countdown: Int, onFailed: (Int) -> Unit = {}, onRewarded: () -> Unit = {}): LocalRewardActivity {
        startAds(server, loopPlay = "1")
        AdLoaders.startRewardAd(hostActivity().first, onDismissed = onRewarded, onFailed = onFailed)
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return started { putExtra("countdown_time", countdown) }
    }

    @Test
    fun houseRewardIsGivenWhenTheCountdownEnds() {
        var rewarded = false
        val screen = houseReward(1, onRewarded = { rewarded = true })
        waitFor { screen.findViewById<View>(R.id.ll).isShown }
        // ll is visible while the countdown runs and hidden once it ends; only after that does
        // closing grant the reward.
        waitFor { !screen.findViewById<View>(R.id.ll).isShown }
        screen.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(rewarded)
    }

    @Test
    fun closingHouseRewardBeforeTheCountdownEndsGivesNoReward() {
        var failed: Int? = null
        val screen = houseReward(10, onFailed = { failed = it })
        waitFor { screen.findViewById<View>(R.id.ll).isShown }
        // Closing during the countdown opens a confirm dialog; tv_give_up in it ends the ad with 0
        // to onFailed and finishes the screen.
        screen.findViewById<View>(R.id.iv_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_give_up).performClick()
        assertEquals(0, failed)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun houseAdLinkOpensTheLandingPage() {
        startAds(server, loopPlay = "1")
        val (activity, container) = hostActivity()
        AdLoaders.startFeedAd(activity, container)
        // button_link exists only after the house feed is bound.
        waitFor { container.findViewById<View>(R.id.button_link) != null }
        container.findViewById<View>(R.id.button_link).performClick()
        val page = started<AdWebViewActivity>()
        val url = page.intent.getStringExtra("url")!!
        // The landing URL lies under the ad server's landing/ path, and the page's WebView loads
        // exactly that URL.
        assertTrue(url.startsWith(server.baseUrl + "landing/"))
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.fixedWebView)).lastLoadedUrl)
        page.findViewById<View>(R.id.iv_web_close).performClick()
        assertTrue(page.isFinishing)
    }
}
