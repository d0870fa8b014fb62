package com.ralterix.android.tools.common

import android.content.Context

object DisplayHelper {
    /** The width of the screen, in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
