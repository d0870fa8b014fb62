package com.ralterix.android.tools.downloader

/** What AriaDownloadManagement reports of a download: its progress in percent, then its result. */
interface AriaDownloadNewCallback {
    fun onDownloadProgress(progress: Int)

    fun onDownloadComplete(success: Boolean)
}
