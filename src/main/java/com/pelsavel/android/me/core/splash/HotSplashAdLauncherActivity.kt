/*
 * Shows a splash ad over the configured splash view and keeps the shared splash ad state in step
 * with it. onCreate starts the progress animation and loads the ad into the view's container. The
 * ad's callbacks move the state through LoadSuccess and Shown, stop the animation on show, and on
 * finish close the manager and finish the activity. onDestroy sets Closed and destroys the loaded
 * ad.
 */
package com.pelsavel.android.me.core.splash

import android.os.Bundle
import android.util.Log

import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity

import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.StatusBarHelper
import com.pelsavel.android.me.workflow.SingleReceiverEvent2
import com.pelsavel.android.me.workflow.SingleReceiverEventBus2

import java.lang.ref.WeakReference

class HotSplashAdLauncherActivity : FragmentActivity() {

    private lateinit var splashAdView: SplashAdView
    /**
     * The ad is held weakly, so onDestroy destroys it only if it is still reachable.
     */
    private var splashAdRef: WeakReference<Ad> = WeakReference(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.translucent(this)
        super.onCreate(savedInstanceState)
        splashAdView = AdSdk.adConfig.splashAdView
        val splashRootView = splashAdView.createContentView(this)
        setContentView(splashRootView)
        onBackPressedDispatcher.addCallback {}
        splashAdView.startProgressAnimation()
        AdLoaders.startSplashAd(this, splashAdView.findSplashContainer(), false, onAdLoaded = {
            splashAdRef = WeakReference(it)
            AdSdk.splashAdManager.updateSplashAdState(SplashAdState.LoadSuccess(it))
            AdLog.d("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
        }, onAdShow = {
            AdLog.d("CJAdSdk.AdLoad.Splash", "hot splash ad onAdShow")
            AdSdk.splashAdManager.updateSplashAdState(SplashAdState.Shown)
            AdLocalCache.splashAdShowTime = System.currentTimeMillis()
            splashAdView.cancelProgressAnimation()
        }, onAdFinished = {
            AdLog.d("CJAdSdk.AdLoad.Splash", "hot splash ad onAdFinished")
            AdSdk.splashAdManager.close()
            splashAdView.removeAllViewsInContainer()
            finish()
            if (AdSdk.enableInsertAdInHotSplash) {
                // This interstitial is started from this activity after finish, only when
                // enableInsertAdInHotSplash is set.
                AdLoaders.startInterstitialAd(this@HotSplashAdLauncherActivity)
            }
        }, onAdCpm = { requestId, cpm ->
            AdLog.d("CJAdSdk.AdLoad.Splash", "hot splash ad onCpmCallback$cpm")
            SingleReceiverEventBus2.sendSafely(this, SingleReceiverEvent2.ShowSplashSuccess(requestId, cpm)) { isSuccess ->
                Log.i("CJAdSdk.AdLoad.Splash", "ShowSplashSuccess sendSafely isSuccess:$isSuccess")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed is set on every destroy, including when the ad never loaded.
        AdSdk.splashAdManager.updateSplashAdState(SplashAdState.Closed)
        splashAdRef.get()?.destroy()
        splashAdRef.clear()
    }
}
