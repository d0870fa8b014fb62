/*
 * Checks the date duration screen. Each date row is tapped, the DatePickerDialog it shows is set
 * and confirmed, and the main looper is drained before the next step. The start date is picked
 * later than the end date, and the test expects the years, months and days between them whichever
 * way round they are.
 */
package com.ralterix.android.tools.date

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DurationCalculationActivityTest {

    @Test
    fun datesPickedEitherWayRoundGiveYearsMonthsAndDaysWithAMonthOnFromThe31stAtTheMonthsEnd() {
        val activity = Robolectric.buildActivity(DurationCalculationActivity::class.java).setup().get()
        fun pick(row: Int, year: Int, month: Int, day: Int) {
            activity.requireViewById<View>(row).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // DatePickerDialog months are zero-based. The calls below therefore set the start
                // to 1 March 2021 and the end to 31 January 2020.
                updateDate(year, month, day)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // The dialog's callback posts work to the main looper. Idling lets the row update
            // before the next row is tapped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

        pick(R.id.must_start_time_any, 2021, 2, 1)
        pick(R.id.must_end_time_any, 2020, 0, 31)
        activity.requireViewById<View>(R.id.must_but_select_duration_any).performClick()

        // The start row shows the picked month one-based and zero-padded.
        assertEquals("2021年03月01日", text(R.id.must_start_time_tv))
        // The dates are traced from 31 Jan 2020. One year on is 31 Jan 2021. One month on is
        // clamped to the month's end, 28 Feb 2021. One more day is 1 Mar 2021. That gives 1, 1 and
        // 1.
        assertEquals(listOf("1", "1", "1"), listOf(R.id.must_duration_year_tv, R.id.must_duration_month_tv, R.id.must_duration_day_tv).map(::text))
    }
}
