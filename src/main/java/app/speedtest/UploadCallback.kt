/*
 * Collects the download phase's speed samples into tester.result.downloadSamples, reporting code 1
 * for each sample. On completion it stores the truncated average, reports code 2 on success or 3
 * on failure, and after 2 s on the main thread starts phase 4 either way.
 */
package app.speedtest

import app.model.SpeedTestResult
import com.ralterix.android.tools.downloader.AriaDownloadCallback
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadCallback(
    private val tester: SpeedTester,
    private val listener: (SpeedTestResult, Int) -> Unit
) : AriaDownloadCallback {


    override fun onDownloadComplete(success: Boolean) {

        if (tester.result == null) {
            tester.result = SpeedTestResult()
        }

        if (success) {
            if (tester.result!!.downloadSamples.isNotEmpty()) {
                // Integer division, so samples 5, 6 and 8 average to 19 / 3 = 6.
                val avgDownload =
                    tester.result!!.downloadSamples.sumOf { it } / tester.result!!.downloadSamples.size
                tester.result?.downloadAverage = avgDownload
            }
            listener(tester.result!!, 2)
        } else {
            listener(tester.result!!, 3)
        }

        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)

            tester.runPhase(4, listener)
        }
    }

    override fun onDownloadProgress(progress: Int, speed: Long) {
        if (tester.result == null) {
            tester.result = SpeedTestResult()
        }
        tester.result!!.downloadSamples.add(speed)
        listener(tester.result!!, 1)
        // There is no sample limit here; the download runs until it completes or testing is
        // cleared.
        if (!tester.testing) {
            AriaDownloadManagement.getInstance().stopAllDownloadFile(true)
            onDownloadComplete(true)
            return
        }

    }

}
