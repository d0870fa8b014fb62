package com.ralterix.android.tools.downloader

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.AbsTask
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.core.task.UploadTask
import com.arialyy.aria.core.upload.UploadTaskListener
import com.ralterix.android.tools.common.LogUtil
import com.ralterix.android.tools.common.Tools
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import fileutil.FileListFilter
import fileutil.FileUtil

/** The manager under its earlier name. */
typealias AriaDownloadNewManagement = AriaDownloadManagement

/**
 * Downloads and uploads through Aria. Aria reports a task to the listener registered for it: this
 * object for downloads (keyed by URL), [uploadListener] for uploads (keyed by file path).
 */
class AriaDownloadManagement : AptNormalTaskListener<DownloadTask>(), DownloadTaskListener {

    private val TAG = "AriaDownloadManagement"

    companion object {
        /**
         * Single shared instance, because Aria callbacks reach the object that was registered in
         * initDownload. It is ready for use: initDownload runs when it is first reached.
         */
        val instance: AriaDownloadManagement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AriaDownloadManagement().apply { initDownload(Tools.app) }
        }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    var DOWNLOAD_ONE_DIR_PATH: String = ""//单机的默认下载路径
    var DOWNLOAD_DIR_PATH: String = ""
    var DOWNLOAD_SELECT_DIR_PATH: String = ""
    var DOWNLOAD_SELECT_DYNAMIC_DIR_PATH: String = ""
    /**
     * Keyed by URL (downloads) or file path (uploads), so there is one callback per key. Starting
     * the same URL again replaces the earlier callback.
     */
    private val backHashMap = HashMap<String, AriaDownloadNewCallback>()

    private val uploadListener = UploadListener(this)

    /** The background cleanup of the cache folder; downloads into that folder wait for it. */
    private var clearJob: Job? = null

    /**
     * Passes the upload events on to the manager. A class of its own: Aria takes an anonymous or
     * inner listener's outer object in its place.
     */
    private class UploadListener(private val manager: AriaDownloadManagement) : AptNormalTaskListener<UploadTask>(), UploadTaskListener {
        override fun onTaskComplete(task: UploadTask?) = manager.onTaskComplete(task)
        override fun onTaskFail(task: UploadTask?, e: Exception?) = manager.onTaskFail(task)
        override fun onTaskRunning(task: UploadTask?) = manager.onTaskRunning(task)
    }

    /**
     * 初始化Aria下载
     */
    fun initDownload(context: Context) {
        // Must run before Aria.download(this).register() below.
        Aria.init(context)
        DOWNLOAD_DIR_PATH =
            "${context.cacheDir.absolutePath}${File.separator}download_file${File.separator}"
        var rootFile = File(DOWNLOAD_DIR_PATH)
        FileUtil.ensureDir(rootFile)
        // Clears old cached downloads in the background.
        clearJob = CoroutineScope(Dispatchers.IO).launch {
            clearFile()
        }
        // Registers the listeners that receive the events of the tasks they create.
        Aria.download(this).register()
        Aria.upload(uploadListener).register()

        DOWNLOAD_SELECT_DIR_PATH =
            "${context.filesDir.absolutePath}${File.separator}selectWallpaperImage${File.separator}"
        DOWNLOAD_SELECT_DYNAMIC_DIR_PATH =
            "${context.filesDir.absolutePath}${File.separator}selectWallpaperVideo${File.separator}"
        FileUtil.ensureDirPath(DOWNLOAD_SELECT_DIR_PATH)
        FileUtil.ensureDirPath(DOWNLOAD_SELECT_DYNAMIC_DIR_PATH)
    }

    /**
     * Deletes the cached downloads. Only plain files are deleted, not subfolders, and errors are
     * just printed.
     */
    fun clearFile() {
        try {
            val deleteFiles = FileUtil.listFilesWithFilter(File(DOWNLOAD_DIR_PATH), FileListFilter())
            if (deleteFiles.size > 0) {
                for (oldFile in deleteFiles) {
                    if (oldFile.isFile) {
                        oldFile.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //下载完成回调
    override fun onTaskComplete(task: DownloadTask?) = onTaskComplete(task as AbsTask<*>?)

    private fun onTaskComplete(task: AbsTask<*>?) {
        val url = task?.key
        if (url != null) {
            LogUtil.e(TAG,"下载${url} 成功!")
            // Removed after firing, so each callback gets exactly one final result.
            if (backHashMap.containsKey(url)) {
                backHashMap[url]?.onDownloadComplete(true)
                backHashMap.remove(url)
            }
        }
    }

    //下载失败回调
    override fun onTaskFail(task: DownloadTask?, e: Exception?) = onTaskFail(task as AbsTask<*>?)

    private fun onTaskFail(task: AbsTask<*>?) {
        val url = task?.key
        if (url != null) {
            LogUtil.e(TAG,"下载${url} 失败!")
            if (backHashMap.containsKey(url)) {
                backHashMap[url]?.onDownloadComplete(false)
                backHashMap.remove(url)
            }
        }
    }

    //下载进行中回调
    override fun onTaskRunning(task: DownloadTask?) = onTaskRunning(task as AbsTask<*>?)

    private fun onTaskRunning(task: AbsTask<*>?) {
        val url = task?.key
        // Progress is reported only for URLs that still have a callback.
        if (url != null && backHashMap.containsKey(url)) {
            val percent: Int = task.percent
            LogUtil.e(TAG,"下在下载：${url}   进度：$percent")
            val callback = backHashMap[url]
            // The speed test's callbacks also take the speed, in bytes per second.
            if (callback is AriaDownloadCallback) callback.onDownloadProgress(percent, task.speed)
            else callback?.onDownloadProgress(percent)
        }
    }

    /**
     * 使用Aria下载文件，下载到缓存目录
     */
    fun startDownloadFile(
        url: String, fileName: String, callback: AriaDownloadNewCallback
    ) {
        try {
            runBlocking { clearJob?.join() }
            val targetFile = File(DOWNLOAD_DIR_PATH, fileName)
            // Any file already at this name counts as done. No download is made and there is no
            // size check.
            if (targetFile.exists()) {
                callback.onDownloadComplete(true)
                return
            } else {
                val downloadTaskId = Aria.download(this).load(url)
                    .ignoreCheckPermissions().ignoreFilePathOccupy()
                    .setFilePath(targetFile.absolutePath).create()
                // -1 means Aria did not create the task, so we fall through to the failure
                // callback.
                if (downloadTaskId != -1L) {
                    backHashMap[url] = callback
                    return
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on an exception or when the task id is -1.
        callback.onDownloadComplete(false)
    }

    /**
     * 使用Aria下载文件，下载到公共下载路径
     */
    fun startOneDownloadFile(
        url: String, fileName: String, callback: AriaDownloadNewCallback
    ) {
        var fileDir =
            "${Environment.getExternalStorageDirectory().absoluteFile.absolutePath}${File.separator}Download${File.separator}"

        // The path is set only when storage is mounted. Once set, later calls reuse it even if
        // this check fails.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            DOWNLOAD_ONE_DIR_PATH = "${fileDir}Emote${File.separator}"
            FileUtil.ensureDirPath(DOWNLOAD_ONE_DIR_PATH)
        }
        if (TextUtils.isEmpty(DOWNLOAD_ONE_DIR_PATH)) {
            LogUtil.e("获取存储目录失败")
            callback.onDownloadComplete(false)
            return
        }
        try {
            val targetFile = File(DOWNLOAD_ONE_DIR_PATH, fileName)
            if (targetFile.exists()) {
                callback.onDownloadComplete(true)
                return
            } else {
                val downloadTaskId = Aria.download(this).load(url).ignoreFilePathOccupy()
                    .ignoreCheckPermissions().setFilePath(targetFile.absolutePath).create()
                if (downloadTaskId != -1L) {
                    backHashMap[url] = callback
                    return
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback.onDownloadComplete(false)
    }

    /**
     * 使用Aria上传缓存目录中的文件；上传任务以文件路径为键
     */
    fun startUploadFile(url: String, fileName: String, callback: AriaDownloadNewCallback) {
        val filePath = File(DOWNLOAD_DIR_PATH, fileName).absolutePath
        try {
            val uploadTaskId = Aria.upload(uploadListener).load(filePath).setUploadUrl(url)
                .option(HttpOption().setAttachment("file")).ignoreCheckPermissions().create()
            if (uploadTaskId != -1L) {
                backHashMap[filePath] = callback
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback.onDownloadComplete(false)
    }

    fun stopAllDownloadFile(removeFile: Boolean) {
        // Each task is removed by itself: Aria drops a remove-all that comes within 500 ms of another
        // (run on its own threads, the upload one could come first and keep the download running).
        // Uploads first: cancelling one checks that its file, the download's, is still there.
        Aria.upload(uploadListener).taskList?.forEach { Aria.upload(uploadListener).load(it.id).ignoreCheckPermissions().cancel(removeFile) }
        Aria.download(this).taskList?.forEach { Aria.download(this).load(it.id).ignoreCheckPermissions().cancel(removeFile) }
        // Dropped callbacks never receive a result for the removed tasks.
        backHashMap.clear()
    }
}
