/*
 * Lazily creates one shared wallpaper service from RetrofitFactory, pointed at
 * AppConfig.wallpaperHost.
 */
package com.ralterix.android.tools.widget.net

import app.dialog.AppConfig
import com.ralterix.android.tools.network.RetrofitFactory

val apiWallpaper: ApiWallpaperService by lazy {
    RetrofitFactory.getInstance()
        .create(
            AppConfig.wallpaperHost,
            ApiWallpaperService::class.java
        )
}

/**
 * Java callers reach this function as apiWallpaperService().
 */
@JvmName("apiWallpaperService")
fun getApiWallpaper(): ApiWallpaperService = apiWallpaper
