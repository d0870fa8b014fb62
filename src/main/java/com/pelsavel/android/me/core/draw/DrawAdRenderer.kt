/*
 * Shows a loaded DrawAd inside a container view, and handles only express ads that the mediation
 * layer renders itself. render registers a dislike callback and an express render listener, then
 * calls nativeAd.render(). On success the listener places the ad view in the container, and it
 * forwards show, click and failure events to the AdRenderCallback. A companion set of request ids,
 * shared by all renderers, keeps the eCPM and show reports to one per request even when the SDK
 * signals a show more than once. Disliking the ad clears the container, drops its id from that set
 * and destroys the ad.
 */
package com.pelsavel.android.me.core.draw

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DrawAdRenderer(
    private val activity: Activity,
    private val adContainer: ViewGroup,
    private val onCpmCallback: (requestId: String, cpm: Int) -> Unit = { _, _ -> }
) : AdRenderer<DrawAd, AdRenderCallback> {

    companion object {
        /**
         * Shared by every DrawAdRenderer instance. An id is added only after a successful show
         * report and is removed when the user dislikes that ad.
         */
        private val reportedRequestIdSet = HashSet<String>()
    }

    override fun render(ad: DrawAd, renderCallback: AdRenderCallback) {
        val nativeAd: TTNativeAd = ad.nativeAd

        // Non-express ads go to the else branch and fail with code -1 without touching the
        // container.
        if (nativeAd.mediationManager.isExpress) {

            nativeAd.setDislikeCallback(activity,
                object : TTAdDislike.DislikeInteractionCallback{
                    override fun onShow() { }
                    override fun onCancel() { }
                    override fun onSelected(position: Int, message: String?, enforce: Boolean) {
                        AdLog.d("CJAdSdk.AdLoad.Feed", "DrawAd on dislike clicked ")
                        // The view is removed before destroy so the container never holds the view
                        // of a destroyed ad, and the callback is told last, once cleanup is done.
                        adContainer.removeAllViews()
                        reportedRequestIdSet.remove(ad.requestId)
                        ad.destroy()
                        renderCallback.onAdClosed(ad)
                    }
                })

            // expressAd ad display listener
            nativeAd.setExpressRenderListener(object : MediationExpressRenderListener {

                override fun onRenderSuccess(
                    view: View?,
                    width: Float,
                    height: Float,
                    halfRender: Boolean
                ) {
                    // The view argument from the SDK is not used; the view placed in the container
                    // is the one DrawAd exposes from the native ad.
                    val adView = ad.adView
                    if (adView != null) {
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Detaching first avoids the exception addView throws for a child that
                        // already has a parent, for example when the same ad view is rendered
                        // again.
                        DisplayHelper.removeFromParent(adView)
                        adContainer.removeAllViews()
                        // This listener only logs, once the view has a nonzero height, and then
                        // unregisters itself. Until then it stays attached and runs on every
                        // layout pass.
                        adView.viewTreeObserver
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    if (adView.measuredHeight > 0) {
                                        AdLog.d(
                                            "CJAdSdk.AdLoad.Feed",
                                            "DrawAd onRenderSuccess, adView.measuredHeight:${adView.measuredHeight} view is ready."
                                        )
                                        adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    }
                                }
                            })

                        adContainer.addView(adView, params)
                        AdLog.d(
                            "CJAdSdk.AdLoad.Feed",
                            "DrawAd onRenderSuccess width $width, height $height. "
                        )
                    } else {
                        AdLog.e(
                            "CJAdSdk.AdLoad.Feed",
                            "DrawAd onRenderSuccess, but adView is null"
                        )
                    }
                }

                override fun onRenderFail(view: View?, message: String?, code: Int) {
                    AdLog.e(
                        "CJAdSdk.AdLoad.Feed",
                        "DrawAd onRenderFail code $code, message $message`"
                    )
                    // Render failures pass the SDK code and message straight to the callback, and
                    // the container is left as it is.
                    renderCallback.onAdShowFail(code, message)
                }

                override fun onAdShow() {
                    // Example: the first onAdShow for a request that has a show eCPM reports the
                    // cpm and the AdShowed event, then records the id. A later onAdShow for the
                    // same id skips both reports but still notifies the callback below. If
                    // showEcpm is null nothing is recorded, so a later show can still report.
                    if (!reportedRequestIdSet.contains(ad.requestId)) {
                        ad.nativeAd.mediationManager?.showEcpm?.let { showEcpmInfo ->
                            val showCpm = ReportHelper.toCpmInt(showEcpmInfo.ecpm)
                            // onCpmCallback receives the same integer cpm that is sent in both
                            // reports.
                            onCpmCallback(ad.requestId, showCpm)
                            ReportHelper.reportCpm(
                                showEcpmInfo.sdkName ?: "",
                                ReportHelper.AdPositionType.DrawFeed,
                                showCpm,
                                ad.supplierId, ad.dramaId, ad.episodeId
                            )
                            ReportHelper.reportAdEvent(
                                requestId = ad.requestId,
                                eventType = ReportHelper.AdEventType.AdShowed,
                                platformId = showEcpmInfo.sdkName ?: "",
                                adPosition = ReportHelper.AdPositionType.DrawFeed,
                                cpm = showCpm
                            )
                            reportedRequestIdSet.add(ad.requestId)
                        }
                    }

                    // Posting to the container's message queue runs the callback later on the UI
                    // thread, which gives the container a chance to lay out before its width and
                    // height are read.
                    adContainer.post {
                        renderCallback.onAdShow(ad, adContainer.width, adContainer.height)
                    }
                }

                override fun onAdClick() {
                    renderCallback.onAdClicked(ad)
                }
            })

            // Render ad
            nativeAd.render()

        } else {
            // Self-rendered ads are not supported here, so the failure is reported at once with
            // -1.
            renderCallback.onAdShowFail(-1, "自渲染暂不支持")
        }
    }



}
