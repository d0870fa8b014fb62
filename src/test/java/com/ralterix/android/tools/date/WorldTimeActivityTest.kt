/*
 * Checks the world clock screen by reading three of its time labels. Each label is parsed to whole
 * minutes, and the test compares the China and USA offsets from the Greenwich label.
 */
package com.ralterix.android.tools.date

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class WorldTimeActivityTest {

    @Test
    fun chinaIsEightHoursAheadOfGreenwichAndTheUsaFourBehind() {
        val activity = Robolectric.buildActivity(WorldTimeActivity::class.java).setup().get()
        // All labels are parsed in the same UTC zone. Their differences are then the differences
        // of the shown wall-clock times, whatever the machine's own zone is.
        val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The first 17 characters are exactly the "yyyy年MM月dd日 HH:mm" pattern:
        // 4+1+2+1+2+1+1+2+1+2. Dividing the epoch milliseconds by 60,000 gives whole minutes.
        fun minutes(id: Int) = format.parse(activity.requireViewById<TextView>(id).text.substring(0, 17))!!.time / 60_000
        val greenwich = minutes(R.id.must_standard_time_tv)

        // The one-minute tolerance covers a minute boundary passing between the two label reads.
        assertEquals(8 * 60.0, (minutes(R.id.must_cn_time_tv) - greenwich).toDouble(), 1.0)
        assertEquals(-4 * 60.0, (minutes(R.id.must_usa_time_tv) - greenwich).toDouble(), 1.0)
    }
}
