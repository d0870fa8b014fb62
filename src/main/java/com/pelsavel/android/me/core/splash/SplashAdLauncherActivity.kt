/*
 * Runs a cold-start splash screen: it shows the configured splash view, watches the view model's
 * ad init state, sends a privacy-blocked state through dialogs the subclass supplies, and on
 * success plays splash ads one after another. Each finished ad raises the view-model counter and
 * calls the loader again, so the sequence advances through callbacks rather than a loop. When the
 * last ad is shown, the progress animation stops and an interstitial may be preloaded. After the
 * final ad, control passes to the main screen through an event bus, a direct start of the main
 * intent, or a shortcut activity, and the splash then finishes with a fade.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.PrivacyDialogBlockChain
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.StatusBarHelper
import com.pelsavel.android.me.utils.UmengHelper
import com.pelsavel.android.me.workflow.SingleReceiverEvent
import com.pelsavel.android.me.workflow.SingleReceiverEvent2
import com.pelsavel.android.me.workflow.SingleReceiverEventBus
import com.pelsavel.android.me.workflow.SingleReceiverEventBus2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

/**
 * Subclasses must supply the privacy dialog and the main intent; the ad sequence itself is handled
 * here.
 */
abstract class SplashAdLauncherActivity : FragmentActivity(), IColdSplash {

    /**
     * Holds the count of finished ads; being a view model, it survives configuration changes, so
     * the sequence does not restart.
     */
    internal val splashAdViewModel: SplashAdViewModel by viewModels()
    /**
     * Kept weak so onDestroy can destroy a still-live ad without this activity holding a strong
     * reference to it.
     */
    private var splashAdRef: WeakReference<Ad?> = WeakReference(null)
    private lateinit var splashAdView: SplashAdView

    /**
     * Number of splash ads to play in a row; with 2, ads run at counter 0 and 1, and at counter 2
     * the flow moves on to the main screen.
     */
    open fun getSplashAdCount(): Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.translucent(this)
        super.onCreate(savedInstanceState)
        // The empty callback consumes every back press, so the user cannot leave during the
        // splash.
        onBackPressedDispatcher.addCallback {
            // Back presses are swallowed while the splash is showing
        }
        // Must be assigned before loadSplashAd runs, since that method reads the container from
        // this lateinit view.
        splashAdView = AdSdk.adConfig.splashAdView
        setContentView(splashAdView.createContentView(this))
        splashAdView.startProgressAnimation()
        collectFlow()
    }


    private fun collectFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // collectLatest cancels handling of an older state if a newer one arrives
                    // while it is still being processed.
                    splashAdViewModel.adInitState.collectLatest { state ->
                        val e = state
                        // A denial with count above zero leads to the confirm dialog; a denial
                        // with count zero or below ends the process.
                        if (e is AdSdk.AdInitState.BlockedByPrivacyDialog) {
                            showPrivacyDialog(
                                object : PrivacyDialogBlockChain {
                                    override fun onAccept(afterCall: () -> Unit) {
                                        // The agreement is stored before afterCall so that any
                                        // follow-up work already sees privacy as accepted.
                                        AdLocalCache.isPrivacyAgree = true
                                        afterCall()
                                    }

                                    override fun onDenied(count: Int) {
                                        if (count <= 0) {
                                            exitProcess(0)
                                        }
                                        showPrivacyConfirmDialog(object : PrivacyDialogBlockChain {
                                            override fun onAccept(afterCall: () -> Unit) {
                                                AdLocalCache.isPrivacyAgree = true
                                                afterCall()
                                            }

                                            override fun onDenied(count: Int) {
                                                if (count <= 0) {
                                                    exitProcess(0)
                                                }
                                            }
                                        })
                                    }
                                },
                                AdSdk.adConfig.channelInfoProvider.channel == "003"
                            )
                        } else if (e is AdSdk.AdInitState.Success) {
                            UmengHelper.onEvent(this@SplashAdLauncherActivity, "launch_splash")
                            loadSplashAd()
                        }
                    }
                }
            }
        }
    }

    /**
     * By default no dialog is shown: the chain is accepted at once, which stores the agreement and
     * runs an empty afterCall.
     */
    open fun showPrivacyConfirmDialog(chain: PrivacyDialogBlockChain) {
        chain.onAccept {

        }
    }

    abstract fun showPrivacyDialog(chain: PrivacyDialogBlockChain, isSpecialChannel: Boolean)

    /**
     * With a count of 2, this is true only while the counter is 1.
     */
    private fun isLastSplashAd() = splashAdViewModel.currentSplashAdCount == getSplashAdCount() - 1

    private fun launchMain() {
        val mainIntent = getMainIntent()
        // Parameters are built only when the action extra is present; the package and class extras
        // may still be null.
        val shortcutParams = intent.getStringExtra("com.ralterix.android.shortcut.SHORTCUT_EXTRA_ACTION")?.let{
            ShortcutParams(it,
                intent.getStringExtra("com.ralterix.android.shortcut.SHORTCUT_EXTRA_PACKAGE_NAME"),
                intent.getStringExtra("com.ralterix.android.shortcut.SHORTCUT_EXTRA_CLASS_NAME"))
        }
        AdLog.d("CJAdSdk.AdLoad.Splash", "sendSafely shortcutParams $shortcutParams")
        // Without a shortcut, the bus is tried first; if delivery fails, the main intent is
        // started here, and the splash finishes in both cases.
        if (shortcutParams == null) {
            SingleReceiverEventBus.sendSafely(
                this,
                SingleReceiverEvent.StartHomePage
            ) { isSuccess ->
                Log.i(
                    "CJAdSdk.AdLoad.Splash",
                    "launchMain sendSafely isSuccess:$isSuccess"
                )
                if (isSuccess) {
                    runFinish()
                } else {
                    startActivity(mainIntent)
                    runFinish()
                }
            }
        } else {
            Log.i("CJAdSdk.AdLoad.Splash", "shortcut->>>> start launch FakeSplashActivity")
            // With a shortcut, both the parameters and the main intent go to the shortcut
            // activity, which decides where to go next.
            val intent = Intent(this, FakeSplashActivity::class.java)
            intent.putExtra("shortcut_params", shortcutParams)
            intent.putExtra("main_intent", mainIntent)
            startActivity(intent)
            runFinish()
        }

    }


    abstract fun getMainIntent(): Intent


    internal fun loadSplashAd() {
        AdLog.d(
            "CJAdSdk.AdLoad.Splash",
            "loadSplashAd for count " + splashAdViewModel.currentSplashAdCount + "， total " + getSplashAdCount()
        )
        // Each finished ad calls back into this method, so this check ends the sequence; a count
        // of 0 goes straight to the main screen.
        if (splashAdViewModel.currentSplashAdCount >= getSplashAdCount()) {
            onSplashAdFinished()
            return
        }
        val viewContainer = splashAdView.findSplashContainer()
        // The callbacks update the shared splash ad manager state: LoadSuccess on load, Shown on
        // display.
        AdLoaders.startSplashAd(
            this, viewContainer, true,
            onAdLoaded = { ad ->
                AdLog.d(
                    "CJAdSdk.AdLoad.Splash",
                    "splash ad loaded "
                )
                splashAdRef = WeakReference(ad)
                AdSdk.splashAdManager.updateSplashAdState(SplashAdState.LoadSuccess(ad))
            },
            onAdShow = {
                AdSdk.splashAdManager.updateSplashAdState(SplashAdState.Shown)
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
                AdLog.d(
                    "CJAdSdk.AdLoad.Splash",
                    "splash ad showed."
                )
                if (isLastSplashAd()) {
                    // Runs only when the last ad in the sequence is shown; earlier ads leave the
                    // progress animation running.
                    if (AdSdk.enablePreloadAfterColdSplash) {
                        AdLoaders.preloadInterstitialAd(this)
                    }
                    splashAdView.cancelProgressAnimation()
                }
            },
            onAdFinished = {
                AdLog.d(
                    "CJAdSdk.AdLoad.Splash",
                    "splash ad finished."
                )
                splashAdRef.clear()
                splashAdViewModel.currentSplashAdCount++
                loadSplashAd()
            },
            onAdCpm = {id, cpm ->
                AdLog.d(
                    "CJAdSdk.AdLoad.Splash",
                    "splash ad onCpmCallback".plus(cpm)
                )
                SingleReceiverEventBus2.sendSafely(
                    this,
                    SingleReceiverEvent2.ShowSplashSuccess(id,cpm)
                ) { isSuccess ->
                    Log.i(
                        "CJAdSdk.AdLoad.Splash",
                        "ShowSplashSuccess sendSafely isSuccess:$isSuccess"
                    )
                }
            },)
    }

    private fun onSplashAdFinished() {
        // Closing here and again in onDestroy means the manager may be closed twice.
        AdSdk.splashAdManager.close()
        launchMain()
    }

    private fun runFinish() {
        finish()
        // API 34 and later uses overrideActivityTransition; older versions use the deprecated
        // call, which takes effect after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdSdk.splashAdManager.close()
        // Destroys an ad that was loaded but never finished; a finished ad has already cleared the
        // reference, so this does nothing then.
        splashAdRef.get()?.destroy()
        splashAdRef.clear()
    }

}
