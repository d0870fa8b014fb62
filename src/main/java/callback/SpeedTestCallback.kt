package callback

import android.text.format.Formatter
import app.model.SpeedTestResult
import com.jallenia.walke.ui.activity.DeviceDetailsActivity

/**
 * Shows the speed test on the device screen, code by code (SpeedTester.runPhase): download speed
 * in c, ping in e, upload speed in q. While a speed is being measured its field reads "测速中";
 * a field the run ends without reaching reads "--".
 */
class SpeedTestCallback(private val activity: DeviceDetailsActivity) : (SpeedTestResult, Int) -> Unit {
    private val network = NetworkTestCallback(activity)

    override fun invoke(result: SpeedTestResult, code: Int) {
        val binding = activity.mBinding
        when (code) {
            1 -> binding.c.text = speed(result.downloadSamples.last())
            2 -> binding.c.text = speed(result.downloadAverage)
            3 -> binding.c.text = FAILED
            4 -> binding.q.text = speed(result.uploadSamples.last())
            5 -> binding.q.text = speed(result.uploadAverage)
            6 -> binding.q.text = FAILED
            // SpeedTester goes on only over a network, type -1 being none
            7 -> if (result.networkType != -1) {
                binding.c.text = TESTING
                binding.q.text = TESTING
            }
            8 -> network.showPing(result.pingMs)
            9 -> for (field in listOf(binding.c, binding.q)) if (field.text == TESTING) field.text = "--"
        }
    }

    /** Bytes per second as "1.2 MB/s". */
    private fun speed(bytesPerSecond: Long) = Formatter.formatShortFileSize(activity, bytesPerSecond) + "/s"

    private companion object {
        const val TESTING = "测速中"
        const val FAILED = "测速失败"
    }
}
