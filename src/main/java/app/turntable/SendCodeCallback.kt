package app.turntable

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.activity.ClockInActivity

/**
 * What runs after the video of the home's clock-in item (a floating item of h5Type 5): the clock-in
 * screen opens. kind is the code the home passes; this callback has one job.
 */
class SendCodeCallback(kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.startActivity(Intent(fragment.requireContext(), ClockInActivity::class.java))
}
