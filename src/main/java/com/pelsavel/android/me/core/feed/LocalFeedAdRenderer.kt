/*
 * Builds and shows one local feed ad inside the given container. `render` inflates the ad layout,
 * stores it on the ad, and attaches click and close listeners. It then loads two bitmaps at the
 * same time on the IO dispatcher, in a coroutine tied to the process lifetime. On the main thread
 * it puts the layout into the container, shows both images, fills the template area, and reports
 * the show after a short delay. Closing goes through a feedback dialog, which clears the container
 * and reports the close.
 */
package com.pelsavel.android.me.core.feed

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RestrictTo
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.core.template.LocalFeedAdTemplate
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DialogHelper
import com.pelsavel.android.me.utils.DisplayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalFeedAdRenderer(
    private val activity: Activity,
    private val adContainer: ViewGroup,
) : AdRenderer<LocalFeedAd, AdRenderCallback> {

    /**
     * Process-wide scope, so the image loading started in `render` is not cancelled when
     * `activity` finishes.
     */
    private val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * True only when the view's context is some Activity and this renderer's own `activity` is
     * finishing.
     */
    private fun isOnDestroy(view: View): Boolean = view.context is Activity && activity.isFinishing

    override fun render(ad: LocalFeedAd, renderCallback: AdRenderCallback) {
        val context = activity
        // Inflated without a parent so it can be attached later; it is stored on the ad before any
        // image has loaded.
        val feedAdView = LayoutInflater.from(context).inflate(R.layout.fragment_local_feed, null)
        ad.feedAdView = feedAdView
        val adBean = ad.adBean

        val iv1: ImageView = feedAdView.findViewById(R.id.iv_1)
        val iv2: ImageView = feedAdView.findViewById(R.id.iv_2)
        val templateContainer: FrameLayout = feedAdView.findViewById(R.id.layout_template)

        val ivClose: View = feedAdView.findViewById(R.id.iv_close)

        feedAdView.setOnClickListener {
            renderCallback.onAdClicked(ad)
        }
        ivClose.setOnClickListener {
            // 展示关闭广告反馈弹窗
            DialogHelper.showAdFeedbackDialog(context) {
                // When the activity is finishing, the container is left alone and `onAdClosed` is
                // not sent.
                if (isOnDestroy(adContainer)) {
                    return@showAdFeedbackDialog
                }
                adContainer.removeAllViews()
                renderCallback.onAdClosed(ad)
            }
        }

        // Both images are downloaded in parallel on IO, then shown on the main thread.
        appScope.launch(Dispatchers.Main) { supervisorScope {
            // Both loads start before `awaitAll`, so they run at the same time. Under
            // `supervisorScope`, one failed load does not cancel the other, but `awaitAll` still
            // rethrows that failure into the catch below.
            val iv1Def = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(context, adBean.topUrl)
            }
            val iv2Def = async(Dispatchers.IO) {
                AdSdk.adImageLoader.loadAdBitmap(context, adBean.url)
            }
            try {
                AdLog.d(TAG, "start to download images from FeedAdBean.")
                // Results keep argument order: index 0 is the `topUrl` image and index 1 is the
                // `url` image.
                val list: List<Bitmap?> = awaitAll(iv1Def, iv2Def)
                AdLog.d(TAG, "download images from FeedAdBean completed .")

                adContainer.visibility = View.VISIBLE
                adContainer.removeAllViews()
                // Detaches the layout from any earlier parent first, because `addView` throws if
                // the child already has a parent.
                DisplayHelper.removeFromParent(feedAdView)
                adContainer.addView(feedAdView)

                AdSdk.adImageLoader.displayImage(
                    list.getOrNull(0),
                    iv1,
                    adBean.topUrl?.endsWith(".gif") == true
                )
                AdSdk.adImageLoader.displayImage(
                    list.getOrNull(1),
                    iv2,
                    adBean.url?.endsWith(".gif") == true
                )

                val renderer = LocalFeedAdTemplate()
                val temView: View =
                    renderer.createView(LayoutInflater.from(context), adBean.layoutRes)
                renderer.bindTemplate(context, adBean)
                templateContainer.addView(temView)

                // Width and height are read when the delayed task runs, 350 ms after attaching,
                // not at attach time.
                adContainer.postDelayed({
                    renderCallback.onAdShow(
                        ad,
                        adContainer.width,
                        adContainer.height
                    )
                }, 350)
            } catch (e: Exception) {
                // Any failure in loading, attaching or template binding is only logged, and no
                // render callback is sent.
                AdLog.e(TAG, e)
            }
        } }
    }

    companion object {
        private val TAG = "CJAdSdk.AdLoad.Feed"
    }
}
