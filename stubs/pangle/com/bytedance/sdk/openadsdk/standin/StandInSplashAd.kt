// Not part of the Pangle (CSJ) ad SDK: the stand-in's CSJSplashAd. Its view is a labelled box with
// a "Skip" mark; once the view is attached to a window the ad reports onSplashAdShow, and it
// closes by itself after StandInNetwork.splashShowMs, or earlier when "Skip" is tapped.
package com.bytedance.sdk.openadsdk.standin

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

internal class StandInSplashAd(context: Context, slot: AdSlot) : CSJSplashAd {

    private companion object {
        const val CLOSE_SKIPPED = 1
        const val CLOSE_COUNTDOWN_OVER = 2
    }

    private val ecpm = StandInNetwork.ecpmInfo(slot)
    private var listener: CSJSplashAd.SplashAdListener? = null
    private var shown = false
    private var closed = false

    override val splashView: View =
        AdBox.create(context, "Splash ad", closeText = "Skip", onClose = { close(CLOSE_SKIPPED) }).apply {
            setOnClickListener { if (!closed) listener?.onSplashAdClick(this@StandInSplashAd) }
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (shown) return
                    shown = true
                    StandInNetwork.post(0L) { if (!closed) listener?.onSplashAdShow(this@StandInSplashAd) }
                    StandInNetwork.post(StandInNetwork.splashShowMs) { close(CLOSE_COUNTDOWN_OVER) }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

    override val mediationManager: MediationSplashManager = object : MediationSplashManager {
        override fun getShowEcpm(): MediationAdEcpmInfo? = if (shown) ecpm else null

        override fun getBestEcpm(): MediationAdEcpmInfo = ecpm

        override fun destroy() {
            closed = true
            listener = null
        }
    }

    override fun setSplashAdListener(listener: CSJSplashAd.SplashAdListener) {
        this.listener = listener
    }

    private fun close(closeType: Int) {
        if (closed) return
        closed = true
        listener?.onSplashAdClose(this, closeType)
    }
}
