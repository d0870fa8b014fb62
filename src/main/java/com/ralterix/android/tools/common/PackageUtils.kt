package com.ralterix.android.tools.common

import android.content.Context

/** Which of the wallpaper apps the tools run in, told by its package name. */
object PackageUtils {
    fun isMobileWallpaper(context: Context) = context.packageName.contains("mobilewallpaper", true)

    fun isFreewallpaper(context: Context) = context.packageName.contains("freewallpaper", true)

    fun isThemeWallpaper(context: Context) = context.packageName.contains("themewallpaper", true)
}
