package com.pelsavel.android.me.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelsavel.android.me.core.draw.DrawAdLoader
import com.pelsavel.android.me.core.draw.DrawAdRenderer
import com.pelsavel.android.me.core.feed.FeedAdLoader
import com.pelsavel.android.me.core.feed.FeedAdRenderer
import com.pelsavel.android.me.core.feed.LocalFeedAdLoader
import com.pelsavel.android.me.core.feed.LocalFeedAdRenderer
import com.pelsavel.android.me.core.interstitial.InterstitialAd
import com.pelsavel.android.me.core.interstitial.InterstitialAdLoader
import com.pelsavel.android.me.core.interstitial.InterstitialAdRenderer
import com.pelsavel.android.me.core.interstitial.LocalInterstitialAdLoader
import com.pelsavel.android.me.core.interstitial.LocalInterstitialAdRenderer
import com.pelsavel.android.me.core.reward.LocalRewardAdLoader
import com.pelsavel.android.me.core.reward.LocalRewardAdRenderer
import com.pelsavel.android.me.core.reward.RewardAdLoader
import com.pelsavel.android.me.core.reward.RewardAdRenderer
import com.pelsavel.android.me.core.splash.LocalSplashAdLoader
import com.pelsavel.android.me.core.splash.LocalSplashRender
import com.pelsavel.android.me.core.splash.SplashAdLoader
import com.pelsavel.android.me.core.splash.SplashRender
import com.pelsavel.android.me.utils.DisplayHelper
import kotlinx.coroutines.launch

/**
 * Starts every kind of ad. VIP and blacklisted users (AdSdk.showAd() false) get none. Each start
 * tries the house ad of the ad server first: its loader skips when the loop-play config says so,
 * and any failed house load falls back to the ad SDK.
 */
object AdLoaders {

    /** Preloaded interstitials, taken by the next start of the same kind. */
    internal val adPool: MutableCollection<Ad> = mutableListOf()

    /** The ads on show per host activity, until it is destroyed. */
    internal val autoReleaseMap: MutableMap<Activity, AdAutoRelease> = HashMap()

    internal fun toast(activity: Activity, text: String) {
        activity.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() }
    }

    private fun scope(activity: Activity) = (activity as? LifecycleOwner)?.lifecycleScope ?: AdSdk.appScope

    private fun autoRelease(activity: Activity) = autoReleaseMap.getOrPut(activity) { AdAutoRelease(activity, AutoReleaseRemover) }

    fun startSplashAd(
        activity: Activity,
        container: FrameLayout,
        coldLaunch: Boolean,
        onAdLoaded: (Ad) -> Unit = SplashAdLoadedNoOp,
        onAdShow: () -> Unit = SplashNoOpShow,
        onAdFinished: () -> Unit = SplashNoOpAction,
        onAdCpm: (String, Int) -> Unit = SplashAdFailNoOp,
    ) {
        if (!AdSdk.showAd()) return onAdFinished()
        scope(activity).launch {
            loadAndRenderLocalSplashAd(
                LocalSplashAdLoader(), activity, onAdLoaded, LocalSplashRender(activity, container),
                LocalSplashAdRenderCallback(activity, onAdShow, onAdFinished),
            ) {
                scope(activity).launch {
                    loadAndRenderSplashAd(
                        SplashAdLoader(coldLaunch, container), activity, onAdLoaded, SplashRender(container, onAdCpm),
                        SplashAdCallback(activity, onAdShow, onAdFinished), onAdFinished
                    )
                }
            }
        }
    }

    /**
     * onReward is told only when the video was watched (or the house ad counted down) to the
     * end; closing early gives onFailed(0).
     */
    fun startRewardAd(
        activity: Activity,
        onAdShow: () -> Unit = RewardNoOp1,
        onDismissed: () -> Unit = RewardNoOp2,
        onFailed: (Int) -> Unit = RewardCodeNoOp,
        onAdCpm: (String, Int) -> Unit = RewardTextCodeNoOp,
    ) {
        if (!AdSdk.showAd()) return onDismissed()
        val callback = StartRewardAdCallback(activity, onAdShow, onDismissed, onFailed)
        scope(activity).launch {
            loadAndRenderLocalRewardAd(LocalRewardAdLoader(), activity, LocalRewardAdRenderer(activity), callback, {
                if (!AdSdk.isSdkInit()) return@loadAndRenderLocalRewardAd onFailed(ErrorCode.ErrorRewardAdSdkNotInit)
                scope(activity).launch {
                    loadAndRenderRewardAd(RewardAdLoader(), activity, RewardAdRenderer(activity, onAdCpm), callback, onDismissed, onFailed)
                }
            }, onFailed)
        }
    }

    /**
     * A preloaded ad of the same kind is shown at once; otherwise one is loaded. onRelease is told
     * when the ad is gone, or at once when there is none.
     */
    fun startInterstitialAd(
        activity: Activity,
        fullAd: Boolean = false,
        callback: (Ad) -> Unit = InterstitialAdLoadedNoOp,
        adListener: () -> Unit = InterstitialAdShowNoOp,
        onRelease: () -> Unit = InterstitialAdFinishedNoOp,
    ) {
        if (!AdSdk.showAd()) return onRelease()
        scope(activity).launch {
            loadAndRenderLocalInterstitialAd(
                LocalInterstitialAdLoader(), activity, callback, LocalInterstitialAdRenderer(activity),
                LocalInterstitialAdCallback(adListener, onRelease),
            ) {
                val renderCallback = InterstitialAdRenderCallback(activity, adListener, onRelease)
                val pooled = adPool.firstOrNull { it is InterstitialAd && it.fullAd == fullAd } as InterstitialAd?
                if (pooled != null) {
                    adPool.remove(pooled)
                    callback(pooled)
                    InterstitialAdRenderer(activity).render(pooled, renderCallback)
                } else scope(activity).launch {
                    loadAndRenderInterstitialAd(
                        InterstitialAdLoader(fullAd), activity, callback, InterstitialAdRenderer(activity), renderCallback, onRelease
                    )
                }
            }
        }
    }

    /** Loads an interstitial into adPool for the next start (the top-level suspend function). */
    fun preloadInterstitialAd(activity: Activity) {
        if (AdSdk.showAd()) scope(activity).launch { com.pelsavel.android.me.core.preloadInterstitialAd(activity) }
    }

    /**
     * The ad fills the container; closing it empties the container and tells onAdFinished, as a
     * failed load does.
     */
    fun startFeedAd(
        activity: Activity,
        container: ViewGroup,
        onAdLoaded: (Ad) -> Unit = StartFeedAdLoadedListener,
        onAdShown: (Ad, Int, Int) -> Unit = StartFeedAdShownListener,
        onAdFinished: () -> Unit = StartFeedAdFinishedListener,
    ) {
        if (!AdSdk.showAd()) return onAdFinished()
        scope(activity).launch {
            loadAndRenderLocalFeedAd(
                LocalFeedAdLoader(), activity, onAdLoaded, LocalFeedAdRenderer(activity, container),
                LocalFeedAdRenderCallback(onAdShown, autoRelease(activity), onAdFinished),
            ) {
                scope(activity).launch {
                    val width = container.width.takeIf { it > 0 } ?: DisplayHelper.getScreenWidth(activity)
                    loadAndRenderFeedAd(
                        FeedAdLoader(width), activity, onAdLoaded, FeedAdRenderer(activity, container),
                        FeedAdRenderCallback(onAdShown, autoRelease(activity), onAdFinished), onAdFinished
                    )
                }
            }
        }
    }

    /**
     * A draw (full-height feed) ad of a short drama's episode, sized to the container once it is
     * laid out; the ids go into the cpm report.
     */
    fun startDrawAd(
        activity: Activity,
        container: ViewGroup,
        supplierId: String,
        dramaId: String,
        episodeId: String,
        onAdLoaded: (Ad) -> Unit = StartDrawAdLoadedListener,
        onAdShown: (Ad, Int, Int) -> Unit = StartDrawAdShownListener,
        onAdFinished: () -> Unit = StartDrawAdFinishedListener,
    ) {
        if (!AdSdk.showAd()) return onAdFinished()
        container.post {
            invokeDrawAdShow({ width, height ->
                scope(activity).launch {
                    DrawAdLoader(width, height, supplierId, dramaId, episodeId).loadAndRenderDrawAd(
                        activity, onAdLoaded, DrawAdRenderer(activity, container),
                        DrawAdRenderCallback(onAdShown, autoRelease(activity), onAdFinished), onAdFinished
                    )
                }
            }, activity, container)
        }
    }

    /** Runs start with the container's size, or the screen's while the container has none. */
    @JvmStatic
    fun invokeDrawAdShow(start: (Int, Int) -> Unit, activity: Activity, container: ViewGroup) {
        start(
            container.width.takeIf { it > 0 } ?: DisplayHelper.getScreenWidth(activity),
            container.height.takeIf { it > 0 } ?: DisplayHelper.getScreenHeight(activity)
        )
    }
}

fun startFeedAd(
    activity: Activity,
    container: ViewGroup,
    onAdLoaded: (Ad) -> Unit = StartFeedAdLoadedListener,
    onAdShown: (Ad, Int, Int) -> Unit = StartFeedAdShownListener,
    onAdFinished: () -> Unit = StartFeedAdFinishedListener,
) = AdLoaders.startFeedAd(activity, container, onAdLoaded, onAdShown, onAdFinished)
