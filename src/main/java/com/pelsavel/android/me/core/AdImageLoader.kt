/*
 * Ad image hooks: fetch a bitmap by url while suspended, then show it, GIF or not.
 */
package com.pelsavel.android.me.core

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

interface AdImageLoader {
    fun displayImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean)

    suspend fun loadAdBitmap(context: Context?, url: String?): Bitmap?
}
