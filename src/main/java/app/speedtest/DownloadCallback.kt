/*
 * Collects the upload phase's speed samples, which phase 4 of SpeedTester registers this callback
 * for, into tester.result.uploadSamples and reports codes 4, 5, 6 and 9 to the listener. Progress
 * adds a sample and ends the run once sampleLimit samples exist or testing is cleared; completion
 * averages the samples and clears testing.
 */
package app.speedtest

import app.model.SpeedTestResult
import com.ralterix.android.tools.downloader.AriaDownloadCallback
import com.ralterix.android.tools.downloader.AriaDownloadManagement

class DownloadCallback(
    private val tester: SpeedTester,
    private val listener: (SpeedTestResult, Int) -> Unit
) : AriaDownloadCallback {

    override fun onDownloadComplete(success: Boolean) {
        if (tester.result == null) {
            tester.result = SpeedTestResult()
        }

        if (success) {
            if (tester.result!!.uploadSamples.isNotEmpty()) {
                // Integer average, truncated: samples 100, 150 and 201 give 451 / 3 = 150.
                val avgDownload =
                    tester.result!!.uploadSamples.sumOf { it } / tester.result!!.uploadSamples.size
                tester.result?.uploadAverage = avgDownload
            }
            listener(tester.result!!, 5)
        } else {
            // A failed transfer that still produced samples is finished as a success, and the
            // return keeps code 9 from being sent twice.
            if (tester.result!!.uploadSamples.isNotEmpty()) {
                onDownloadComplete(true)
                return
            } else {
                listener(tester.result!!, 6)
            }
        }
        tester.testing = false
        listener(tester.result!!, 9)
    }

    override fun onDownloadProgress(progress: Int, speed: Long) {
        if (tester.result == null) {
            tester.result = SpeedTestResult()
        }
        tester.result!!.uploadSamples.add(speed)
        listener(tester.result!!, 4)
        if (tester.result!!.uploadSamples.size >= tester.sampleLimit || !tester.testing) {
            AriaDownloadManagement.getInstance().stopAllDownloadFile(true)
            onDownloadComplete(true)
            return
        }

    }

}
