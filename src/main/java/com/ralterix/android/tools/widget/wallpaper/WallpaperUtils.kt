package com.ralterix.android.tools.widget.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import com.pelsavel.android.me.utils.MD5
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WallpaperUtils {

    /** The MD5 of text, as 32 lower-case hex digits (the name a download is saved under). */
    fun md5(text: String): String = MD5.md5(text)

    /**
     * Fetches the image at url and makes it the wallpaper of type. cb gets, on the main thread, ""
     * once it is set, or else what went wrong.
     */
    fun setDesktopImage(activity: Activity, url: String, type: WallpaperType, cb: (String) -> Unit) {
        val which = when (type) {
            WallpaperType.DesktopWallpaper -> WallpaperManager.FLAG_SYSTEM
            WallpaperType.LockWallpaper -> WallpaperManager.FLAG_LOCK
            WallpaperType.DesktopAndLockWallpaper -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }
        CoroutineScope(Dispatchers.Main).launch {
            val error = withContext(Dispatchers.IO) {
                try {
                    val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    when {
                        bitmap == null -> "图片无法解析"
                        WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which) == 0 -> "系统拒绝设置壁纸"
                        else -> ""
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
            cb(error)
        }
    }
}
