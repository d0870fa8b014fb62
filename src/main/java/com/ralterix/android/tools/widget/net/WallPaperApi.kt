package com.ralterix.android.tools.widget.net

import app.dialog.CommonUtils
import com.ralterix.android.tools.network.RetrofitFactory

val apiWallpaper: ApiWallpaperService by CommonUtils.createUnsafeLazy {
    // Endpoint paths in ApiWallpaperService are relative, so they resolve against this base URL.
    RetrofitFactory.getInstance()
        .create(
            "https://wallpaper-api.example/",
            ApiWallpaperService::class.java
        )
}
