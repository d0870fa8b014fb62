package com.ralterix.android.tools.widget.net

import com.ralterix.android.tools.network.RetrofitFactory

val apiWallpaper: ApiWallpaperService by lazy {
    // Endpoint paths in ApiWallpaperService are relative, so they resolve against this base URL.
    RetrofitFactory.getInstance()
        .create(
            "https://wallpaper-api.example/",
            ApiWallpaperService::class.java
        )
}

@JvmName("apiWallpaperService")
fun getApiWallpaper(): ApiWallpaperService = apiWallpaper
