/*
 * Implements the SDK image loader on top of Glide. One path puts an already decoded bitmap into an
 * ImageView. The other fetches a URL as a bitmap through a suspend call that bridges Glide's
 * callback target to a coroutine. That call returns the bitmap on success and null on load
 * failure, on a clear, for an empty URL or for a destroyed activity.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GlideImageLoader : AdImageLoader {
    override fun displayImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean) {
        // A null bitmap leaves the ImageView as it is instead of clearing it.
        bitmap ?: return

        // Binding the request to the view ties it to the lifecycle of the view's host, so Glide
        // can cancel it when that host goes away.
        val requestManager = Glide.with(imageView)

        // GIF and static images take the same request options; a decoded bitmap carries no
        // GIF frames, so both are loaded as a Drawable.
        if (isGif) {
            requestManager.`as`(Drawable::class.java)
                .load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .fitCenter()
                .into(imageView)
        } else {
            requestManager.`as`(Drawable::class.java)
                .load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .fitCenter()
                .into(imageView)
        }
    }

    override suspend fun loadAdBitmap(context: Context?, url: String?): Bitmap? {
        // A null or empty URL returns at once, without starting a Glide request.
        if (url.isNullOrEmpty()) return null
        // A destroyed activity is rejected up front, because Glide.with throws for one.
        if (context is Activity && context.isDestroyed) return null
        return suspendCoroutine { continuation ->
            val requestBuilder =
                Glide.with(context!!)
                    .asBitmap()
                    .load(url)
            // Glide can still report a clear after a result was delivered; resume only once.
            var resumed = false
            // A CustomTarget built with no size asks for the image at its original size.
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (resumed) return
                    resumed = true
                    continuation.resume(null)
                }

                // A clear that comes before any result, such as a lifecycle cancelling the
                // request, resumes with null so the coroutine does not stay suspended.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(null)
                }
            }
            // The suspendCoroutine call stays suspended until one of the three target callbacks
            // resumes it, and cancelling the caller does not interrupt that wait.
            requestBuilder.into(target)
        }
    }
}
