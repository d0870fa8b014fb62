/*
 * Runs a network speed test as a chain of phases on one shared instance: phase 1 checks
 * connectivity, phase 2 measures ping on an IO coroutine, phase 3 starts a download and phase 4 an
 * upload through the transfer library. Each phase starts the next itself, with phases 3 and 4
 * continuing through UploadCallback and DownloadCallback, and each step reports the shared result
 * object and a code to the listener. The testing flag is read at each step, so clearing it stops
 * the chain, and phases 1, 3 and 4 then report code 9.
 */
package app.speedtest

import android.content.Context
import android.net.ConnectivityManager
import app.dialog.AppConfig
import app.model.SpeedTestResult
import com.jallenia.walke.App
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetAddress

/**
 * 网速测试器
 */
class SpeedTester {

    /**
     * 伴生对象(Companion类)
     */
    companion object {

        /**
         * 获取SpeedTester单一实例
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpeedTester() }
    }

    /**
     * Both URLs are read once, when the singleton is built.
     */
    private val downloadUrl = AppConfig.speedDownloadUrl

    private val uploadUrl = AppConfig.speedUploadUrl

    var job: Job? = null

    /**
     * Cleared to stop a run; runPhase and both callbacks check it before continuing.
     */
    var testing = false

    var result: SpeedTestResult? = null

    /**
     * Only DownloadCallback checks this, ending the upload after 20 samples.
     */
    val sampleLimit = 20

    /**
     * Passed to both transfers; startTestCoroutine sets a fresh value for each run.
     */
    var taskId: String = ""

    /**
     * phase: 1 检测网络, 2 测延迟, 3 测下载, 4 测上传
     */
    fun runPhase(phase: Int, listener: (SpeedTestResult, Int) -> Unit) {
        when (phase) {
            1 -> {
                fun getActiveNetworkInfo(): Int {
                    val mConnectManager = App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    // Returns the ConnectivityManager type constant. It returns -1 when there is no
                    // manager, no active network, or the network is not connected.
                    return (mConnectManager?.activeNetworkInfo?.let { mNwInfo ->
                        if (!mNwInfo.isConnected) -1 else {
                            mNwInfo.type
                        }
                    } ?: -1)
                }

                val networkType = getActiveNetworkInfo()
                if (result == null) result = SpeedTestResult()
                result?.networkType = networkType
                listener(result!!, 7)

                // Phase 1 continues only if a run is already active and a network is connected.
                if (!testing || networkType == -1) {
                    testing = false
                    listener(result!!, 9)
                } else {
                    testing = true
                    runPhase(2, listener)
                }
            }
            2 -> {
                // Runs on the main thread after probing; if testing was cleared in the meantime it
                // returns without reporting anything.
                val reporter: (Long) -> Unit = reporter@{ timeMs ->
                    if (!testing) {
                        return@reporter
                    }
                    if (result == null) result = SpeedTestResult()
                    result?.pingMs = timeMs
                    listener(result!!, 8)
                    if (!testing || timeMs < 0L) {
                        listener(result!!, 9)
                        testing = false
                    } else {
                        runPhase(3, listener)
                    }
                }

                // 启动协程
                CoroutineScope(Dispatchers.IO).launch {
                    var avgPingTime = 0L
                    val count = 3
                    var index = 1
                    var available = 0
                    val ip = AppConfig.speedPingHost
                    while (index <= count) {
                        // Timing starts before name resolution, so lookup time is included in each
                        // sample.
                        val start = System.currentTimeMillis()
                        try {
                            val address = InetAddress.getByName(ip)
                            // A probe counts only if the host answers within 1000 ms; exceptions
                            // are swallowed and count as failed probes.
                            if (address.isReachable(1000)) {
                                available++
                                avgPingTime += System.currentTimeMillis() - start
                            }
                        } catch (e: Exception) {
                        }
                        index++
                    }

                    withContext(Dispatchers.Main) {
                        // Averages only the successful probes. For example, 40 ms and 60 ms with
                        // one failure gives 100 / 2 = 50. No successful probe is reported as -1.
                        if (available != 0) {
                            reporter(avgPingTime / available)
                        } else {
                            reporter(-1L)
                        }
                    }

                }
            }
            3 -> {
                if (!testing) {
                    listener(result!!, 9)
                    return
                }
                if (result == null) result = SpeedTestResult()
                // UploadCallback records this download's samples into downloadSamples and
                // schedules phase 4 when it completes.
                result?.downloadSamples?.clear()
                AriaDownloadManagement.getInstance().clearFile()
                AriaDownloadManagement.getInstance().startDownloadFile(
                    downloadUrl,
                    taskId,
                    UploadCallback(this, listener)
                )
            }
            4 -> {
                if (!testing) {
                    listener(result!!, 9)
                    return
                }
                if (result == null) result = SpeedTestResult()
                result?.uploadSamples?.clear()
                // DownloadCallback records this upload's samples into uploadSamples and ends the
                // run.
                AriaDownloadManagement.getInstance().startUploadFile(
                    uploadUrl,
                    taskId,
                    DownloadCallback(this, listener)
                )
            }

        }
    }
}
