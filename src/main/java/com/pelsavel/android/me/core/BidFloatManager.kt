/*
 * Shows a small floating label in the top-right corner of each resumed activity, made of the
 * business id and the isBlack value, and is registered as activity lifecycle callbacks. If an
 * activity is created before the business id is known, a coroutine on the SDK's app scope collects
 * the id flow and adds the label once a non-empty id arrives. That job is kept per activity and
 * cancelled when the activity is destroyed. The companion functions add and remove the label and
 * can also be called elsewhere in the module.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 专门用来检测当前竞价信息的
 * */
class BidFloatManager : Application.ActivityLifecycleCallbacks {

    /**
     * Holds one collect job per activity, only for activities that are waiting for a business id;
     * each entry keeps its activity referenced until onActivityDestroyed removes it.
     */
    private val jobs = mutableMapOf<Activity, Job>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // When an id is already cached, onActivityResumed adds the label, so no collection is
        // needed.
        if (AdConfigCache.businessId.isEmpty()) {
            AdLog.d("CJAdSdk", "businessId is empty , start to observe flow.")
            // Each emitted id is passed to attackBidView, which ignores empty ids and does nothing
            // once a label exists.
            jobs[activity] = AdSdk.appScope.launch {
                AdConfigCache.businessIdFlow.collect {
                    attackBidView(activity, businessId = it)
                }
            }
        }
    }

    /**
     * The job started for this activity is cancelled here.
     */
    override fun onActivityDestroyed(activity: Activity) {
        jobs.remove(activity)?.let {
            AdLog.d("CJAdSdk", "cancel businessId collect.")
            it.cancel()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    /**
     * This runs on every resume, and the check for an existing view keeps repeated resumes from
     * stacking labels.
     */
    override fun onActivityResumed(activity: Activity) {
        attackBidView(activity, businessId = AdConfigCache.businessId)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity, outState: Bundle,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    companion object {

        /**
         * Adds the label to the activity's content FrameLayout unless one is already there; with
         * force set, another label is added anyway.
         */
        internal fun attackBidView(
            activity: Activity,
            businessId: String,
            force: Boolean = false,
        ) {
            if (businessId.isEmpty()) {
                return
            }
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<FrameLayout>(android.R.id.content)
            // The TextView id inside the inflated layout is looked up, so any label added earlier
            // is found.
            val existsView = contentView.findViewById<View?>(R.id.id_bid_float_view)
            // Example: a status bar height of 0 gives a 30 dp top margin, and END gravity with a
            // 10 dp right margin places the label at the top right.
            val create: () -> Unit = {
                val bidFloatingView =
                    LayoutInflater.from(activity).inflate(R.layout.layout_bid, null)
                val textView =
                    bidFloatingView.findViewById<TextView>(R.id.id_bid_float_view)
                textView.text = businessId + "-" + AdConfigCache.isBlack
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.END
                val statusBarHeight = DisplayHelper.getStatusBarHeight(activity)
                val top =
                    if (statusBarHeight > 0) statusBarHeight else DisplayHelper.dpToPx(
                        30
                    )
                params.setMargins(
                    params.leftMargin,
                    top,
                    DisplayHelper.dpToPx(10),
                    params.bottomMargin
                )
                contentView.addView(bidFloatingView, params)
            }
            if (existsView == null || force) {
                create()
            }
        }

        internal fun removeBidView(activity: Activity) {
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<FrameLayout>(android.R.id.content)
            val existsView = contentView.findViewById<TextView?>(R.id.id_bid_float_view)
            // The label sits in the layout_bid root that was added.
            existsView?.let {
                contentView.removeView(it.parent as View)
            }
        }
    }
}
