// Not part of the Pangle (CSJ) ad SDK: the stand-in's feed and draw ads (TTFeedAd, TTDrawFeedAd).
// render() answers onRenderSuccess with a labelled box sized from the slot; the first time the box
// is attached to a window the ad reports onAdShow; tapping it reports onAdClick, and tapping its
// close mark tells the dislike callback.
package com.bytedance.sdk.openadsdk.standin

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager

internal class StandInNativeAd(
    private val context: Context,
    private val slot: AdSlot,
    private val draw: Boolean,
) : TTDrawFeedAd {

    private val ecpm = StandInNetwork.ecpmInfo(slot)
    private var renderListener: MediationExpressRenderListener? = null
    private var dislikeCallback: TTAdDislike.DislikeInteractionCallback? = null
    private var shown = false
    private var destroyed = false
    var canInterruptVideoPlay = false
        private set

    /** Width in dp from the slot; a height of 0 there takes the box's usual shape instead. */
    private val widthDp get() = slot.expressViewAcceptedWidth
    /**
     * The Pangle SDK treats an accepted height of 0 as adaptive; here it becomes a fixed ratio
     * instead, e.g. a width of 360 gives 202.5 dp for a feed ad and 640 dp for a draw ad.
     */
    private val heightDp
        get() = slot.expressViewAcceptedHeight.takeIf { it > 0f }
            ?: if (draw) widthDp * 16f / 9f else widthDp * 9f / 16f

    private val box: View by lazy {
        AdBox.create(
            context,
            if (draw) "Draw ad" else "Ad",
            minHeightDp = heightDp,
            closeText = "×",
            onClose = {
                dislikeCallback?.onSelected(0, "Not interested", false)
            }
        ).apply {
            setOnClickListener { if (!destroyed) renderListener?.onAdClick() }
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (shown || destroyed) return
                    shown = true
                    StandInNetwork.post(0L) { if (!destroyed) renderListener?.onAdShow() }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    override val mediationManager: MediationNativeManager = object : MediationNativeManager {
        // Express here only means the slot's accepted width is above 0, unlike the SDK, where the
        // filled ad decides it.
        override fun isExpress(): Boolean = slot.expressViewAcceptedWidth > 0f

        override fun getShowEcpm(): MediationAdEcpmInfo? = if (shown) ecpm else null

        override fun getBestEcpm(): MediationAdEcpmInfo = ecpm

        override fun destroy() = this@StandInNativeAd.destroy()
    }

    override val adView: View?
        get() = if (destroyed) null else box

    override fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {
        dislikeCallback = callback
    }

    override fun setExpressRenderListener(listener: MediationExpressRenderListener) {
        renderListener = listener
    }

    override fun render() {
        StandInNetwork.post(0L) {
            val listener = renderListener ?: return@post
            when {
                destroyed -> listener.onRenderFail(null, "the ad was destroyed", StandInNetwork.ERROR_DESTROYED)
                !mediationManager.isExpress -> listener.onRenderFail(null, "the slot has no express size", StandInNetwork.ERROR_NO_FILL)
                else -> listener.onRenderSuccess(box, widthDp, heightDp, false)
            }
        }
    }

    override fun destroy() {
        destroyed = true
        renderListener = null
        dislikeCallback = null
    }

    /**
     * Only stored: no video plays here for a tap to pause.
     */
    override fun setCanInterruptVideoPlay(canInterrupt: Boolean) {
        canInterruptVideoPlay = canInterrupt
    }
}
