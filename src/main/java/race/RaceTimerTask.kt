package race

import com.jallenia.walke.ui.activity.RaceActivity
import java.util.Calendar
import java.util.TimerTask

/** Each second: the time left until tomorrow's race starts (midnight), in hours, minutes, seconds. */
class RaceTimerTask(private val activity: RaceActivity) : TimerTask() {
    override fun run() {
        val now = Calendar.getInstance()
        val left = 86400 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND))
        activity.runOnUiThread {
            activity.tvHour.text = "%02d".format(left / 3600)
            activity.tvMin.text = "%02d".format(left % 3600 / 60)
            activity.tvMill.text = "%02d".format(left % 60)
        }
    }
}
