/*
 * Tracks the app's visible activity and decides whether to start a splash ad each time the whole
 * process comes to the foreground. Activity callbacks keep a weak reference to the latest started
 * or resumed activity, and the process lifecycle observer calls startSplashAd on every onStart.
 * startSplashAd skips while a splash is Loading or Shown. Otherwise it checks, on the process
 * scope, that an activity exists and may show an ad, then either closes or marks Loading and, for
 * non-cold launches, opens HotSplashAdLauncherActivity. Both bindToLifecycle and
 * registerActivityCallbacks must be called.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashAdManager : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Held weakly so this process-wide manager never keeps a finished activity alive. It is set on
     * start and resume and cleared when the tracked activity is destroyed.
     */
    private var currentActivityRef = WeakReference<Activity?>(null)
    /**
     * Lazy, so ProcessLifecycleOwner is first touched when a splash is started. Work launched here
     * is tied to the process lifecycle, not to any one activity.
     */
    private val appScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }
    /**
     * The shared splash state. startSplashAd reads it to skip duplicate loads; lifecycle
     * callbacks, loadSplashAd, close and updateSplashAdState write it.
     */
    private val _splashAdStateFlow = MutableStateFlow<SplashAdState>(SplashAdState.Idle)

    fun bindToLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    fun close() {
        _splashAdStateFlow.value = SplashAdState.Closed
    }

    fun getTopActivity(): Activity? {
        return currentActivityRef.get()
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Creating an IColdSplash activity resets any earlier state, including Loading or Shown,
        // so the next onStart can load again.
        if (activity is IColdSplash) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "code splash launch, set splashAdState to Idle")
            _splashAdStateFlow.value = SplashAdState.Idle
        }
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityCreated ${activity.javaClass.name}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check stops the destruction of an older activity from clearing the
        // reference to a newer one that has since started or resumed.
        if (currentActivityRef.get() === activity) {
            currentActivityRef.clear()
        }
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityDestroyed ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityPaused ${activity.javaClass.name}")
    }

    override fun onActivityResumed(activity: Activity) {
        // Both the started and resumed callbacks replace the reference, so it follows the most
        // recent activity to reach either state.
        currentActivityRef = WeakReference(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityResumed ${activity.javaClass.name}")
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivitySaveInstanceState ${activity.javaClass.name}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStarted ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStopped ${activity.javaClass.name}")
    }

    /**
     * 无论初始时app状态，且无论splash是否可见，每次app从后台进入前台都会回调
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdLog.d("CJAdSdk.AdLoad.Splash", "app enter from background, onStart")
        startSplashAd()
    }

    /**
     * IColdSplash activities always qualify; any other activity depends on the local cache's rule.
     */
    private fun canShowSplashAd(activity: Activity): Boolean {
        // 1、检查父类是否实现了接口
        if (activity is IColdSplash) {
            return true
        }
        return AdLocalCache.canShowSplashAd()
    }

    private fun startSplashAd() {
        // Idle, LoadSuccess and Closed all allow a new attempt; only Loading and Shown block it.
        if (_splashAdStateFlow.value == SplashAdState.Loading) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is loading , skip load.")
            return
        }
        if (_splashAdStateFlow.value == SplashAdState.Shown) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is showing , skip load.")
            return
        }
        // The activity is read inside the coroutine, so it reflects the reference at the moment
        // the coroutine runs.
        appScope.launch {
            val activity = currentActivityRef.get()
            // Having no tracked activity and failing the check both end in Closed, rather than
            // leaving the previous state in place.
            if (activity == null) {
                close()
                return@launch
            }
            if (!canShowSplashAd(activity)) {
                close()
                return@launch
            }
            loadSplashAd(activity)
        }
    }

    private fun isColdLaunch(): Boolean {
        val activity = currentActivityRef.get()
        return activity != null && activity is IColdSplash
    }

    private fun loadSplashAd(activity: Activity) {
        _splashAdStateFlow.value = SplashAdState.Loading
        // Cold launch is judged from the current reference rather than from the activity passed
        // in, although both come from the same field.
        val coldLaunch = isColdLaunch()
        AdLog.d(
            "CJAdSdk.AdLoad.Splash",
            "SplashAdManager start to loadSplashAd , coldLaunch $coldLaunch , from activity ${activity.javaClass.name}"
        )
        // A cold launch only marks Loading here. A warm return opens the hot-splash activity from
        // the tracked activity with FLAG_ACTIVITY_NEW_TASK.
        if (!coldLaunch) {
            val intent = Intent(
                activity,
                HotSplashAdLauncherActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Lets other splash code set any state. Within this class it is the only way to reach
     * LoadSuccess or Shown.
     */
    fun updateSplashAdState(newState: SplashAdState) {
        _splashAdStateFlow.value = newState
    }

    fun registerActivityCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

}
