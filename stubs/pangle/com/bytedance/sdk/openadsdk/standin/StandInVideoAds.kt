// Not part of the Pangle (CSJ) ad SDK: the stand-in's reward and full-screen video ads
// (TTRewardVideoAd, TTFullScreenVideoAd). Showing one opens a full-screen dialog over the given
// activity with a labelled box; the "video" ends after StandInNetwork.videoMs and the dialog closes
// by itself. Closing it earlier (back, or the close mark) skips the video: no completion, no reward.
package com.bytedance.sdk.openadsdk.standin

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager

/** Plays once; the subclasses turn the steps into their listener's calls. */
internal abstract class StandInVideoAd(slot: AdSlot, private val label: String) {

    protected val ecpm = StandInNetwork.ecpmInfo(slot)
    protected var shown = false
        private set
    protected var destroyed = false
        private set

    val ready get() = !shown && !destroyed

    protected abstract fun onShow()

    protected abstract fun onBarClick()

    protected abstract fun onComplete()

    protected abstract fun onSkipped()

    protected abstract fun onClose()

    /** The activity is gone, so nothing could be shown. */
    protected abstract fun onCannotShow()

    fun destroy() {
        destroyed = true
    }

    protected fun play(activity: Activity) {
        if (!ready) return
        shown = true
        if (activity.isFinishing || activity.isDestroyed) {
            StandInNetwork.post(0L) { onCannotShow() }
            return
        }
        var completed = false
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val box = AdBox.create(activity, label, closeText = "×", onClose = { dialog.cancel() })
        box.setOnClickListener { onBarClick() }
        dialog.setContentView(box)
        dialog.setOnCancelListener { if (!completed) onSkipped() }
        dialog.setOnDismissListener { onClose() }
        dialog.show()
        StandInNetwork.post(0L) { onShow() }
        StandInNetwork.post(StandInNetwork.videoMs) {
            if (dialog.isShowing) {
                completed = true
                onComplete()
                dialog.dismiss()
            }
        }
    }
}

internal class StandInRewardVideoAd(slot: AdSlot) : StandInVideoAd(slot, "Reward video ad"), TTRewardVideoAd {

    private var listener: TTRewardVideoAd.RewardAdInteractionListener? = null

    override val mediationManager: MediationRewardManager = object : MediationRewardManager {
        override fun isReady(): Boolean = ready

        override fun getShowEcpm(): MediationAdEcpmInfo? = if (shown) ecpm else null

        override fun getBestEcpm(): MediationAdEcpmInfo = ecpm

        override fun destroy() = this@StandInRewardVideoAd.destroy()
    }

    override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) {
        this.listener = listener
    }

    override fun showRewardVideoAd(activity: Activity) = play(activity)

    override fun onShow() {
        listener?.onAdShow()
    }

    override fun onBarClick() {
        listener?.onAdVideoBarClick()
    }

    override fun onComplete() {
        listener?.onVideoComplete()
        // Every completed video gets a verified reward of amount 1 with an empty name and message,
        // reward type 0 and an empty Bundle, whatever reward the ad is set up with; the SDK passes
        // that reward's own values.
        listener?.onRewardVerify(true, 1, "", 0, "")
        listener?.onRewardArrived(true, 0, Bundle())
    }

    override fun onSkipped() {
        listener?.onSkippedVideo()
    }

    override fun onClose() {
        listener?.onAdClose()
    }

    override fun onCannotShow() {
        listener?.onVideoError()
    }
}

internal class StandInFullScreenVideoAd(slot: AdSlot) : StandInVideoAd(slot, "Full-screen video ad"), TTFullScreenVideoAd {

    private var listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null

    override val mediationManager: MediationFullScreenManager = object : MediationFullScreenManager {
        override fun isReady(): Boolean = ready

        override fun getShowEcpm(): MediationAdEcpmInfo? = if (shown) ecpm else null

        override fun getBestEcpm(): MediationAdEcpmInfo = ecpm

        override fun destroy() = this@StandInFullScreenVideoAd.destroy()
    }

    override fun setFullScreenVideoAdInteractionListener(listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) {
        this.listener = listener
    }

    override fun showFullScreenVideoAd(activity: Activity) = play(activity)

    override fun onShow() {
        listener?.onAdShow()
    }

    override fun onBarClick() {
        listener?.onAdVideoBarClick()
    }

    override fun onComplete() {
        listener?.onVideoComplete()
    }

    override fun onSkipped() {
        listener?.onSkippedVideo()
    }

    override fun onClose() {
        listener?.onAdClose()
    }

    /** There is no error callback for a full-screen ad, so it reports closed. */
    override fun onCannotShow() {
        listener?.onAdClose()
    }
}
