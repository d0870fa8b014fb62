package com.ralterix.android.tools.downloader

/**
 * A download or upload callback that also takes the speed, in bytes per second: AriaDownloadManagement
 * gives it the two-argument progress.
 */
interface AriaDownloadCallback : AriaDownloadNewCallback {
    fun onDownloadProgress(progress: Int, speed: Long)

    override fun onDownloadProgress(progress: Int) {}
}
