package n6

import android.app.Activity
import android.view.View

/** A login screen's close button by kind: 0 closes the screen. */
class CloseLoginClickListener(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
