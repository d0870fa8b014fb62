/*
 * Names the screens a wallpaper can be applied to: desktop, lock screen, or both.
 */
package com.ralterix.android.tools.widget.wallpaper

enum class WallpaperType(){
    /**
     * 桌面
     */
    DesktopWallpaper,

    /**
     * 锁屏
     */
    LockWallpaper,

    /**
     * 桌面和锁屏
     */
    DesktopAndLockWallpaper,
}
