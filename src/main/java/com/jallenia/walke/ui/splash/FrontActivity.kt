/*
 * Shows a hot-launch splash ad over a looping progress bar, then closes itself. Each resume logs
 * analytics with the stored splash count and asks the ad bridge to fill the container; its finish
 * callback clears the ad-showing flag and finishes the activity.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import com.jallenia.ad.SQAdBridge
import com.csxh.health.R
import unnamed.ActivitySplashBinding
import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.SplashPrefs
import unnamed.SplashViewModel

/**
 * 获取广告数据
 */
class FrontActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    private var progressAnimator: ObjectAnimator? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        startProgressAnimation()
    }

    override fun initVar() {}
    override fun initDataObserver() {}

    private fun startProgressAnimation() {
        // Cancelling first keeps repeated calls from leaving two animators driving one view.
        progressAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        progressAnimator = ObjectAnimator.ofInt(binding().splashProgress.progressView, "progress", 0, 100).apply {
            // Each 0-to-100 sweep takes 5000 ms and restarts until cancelled.
            duration = 5000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Runs on every resume, so events and ad requests repeat each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        val count = SplashPrefs.count().toString()
        Analytics.trackEvent(this, "enter_hot_splash")
        Analytics.trackEventWithParam(this, "splash_ad_request", count)
        // Show the hot-launch splash ad; close this screen once it is done
        adBridge().startHotLaunchSplash(
            activity = this,
            containerView = binding().splashAdContainer,
            onFinished = {
                SplashPrefs.setAdShowing(false)
                finish()
            }
        )
    }

    /**
     * Not calling super leaves back presses ignored.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        progressAnimator?.let { if (it.isRunning) it.cancel() }
        super.onDestroy()
    }

}
