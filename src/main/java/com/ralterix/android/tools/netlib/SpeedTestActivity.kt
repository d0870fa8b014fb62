package com.ralterix.android.tools.netlib

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Another version's speed test screen, known here only by its name and the click handler that
 * date/ClickActionListener (code 2) calls: nothing in this version opens it or tells what its
 * views are (the device screen runs the speed test), so the handler does nothing.
 */
class SpeedTestActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun onSpeedTestViewClick(activity: SpeedTestActivity, view: View) {
        }
    }
}
