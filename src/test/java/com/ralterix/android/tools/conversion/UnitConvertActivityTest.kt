/*
 * Checks the time unit converter in two ways. The first test starts UnitConvertActivity the way a
 * caller would, through startTime with a layout id. It types an hour value and reads the value
 * that every other field then shows. The second test calls the static convert directly with input
 * that is not a number.
 */
package com.ralterix.android.tools.conversion

import android.app.Activity
import android.widget.EditText
import com.csxh.health.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class UnitConvertActivityTest {

    @Test
    fun hoursTypedShowInEveryOtherUnit() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnitConvertActivity.startTime(caller, R.layout.activity_unit_convert_flashearn)
        // The caller only records the intent that startTime sends. Building the activity from that
        // intent gives it whatever extras startTime put in.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(UnitConvertActivity::class.java, intent).setup().get()
        fun field(id: Int) = activity.requireViewById<EditText>(id)

        field(R.id.must_time_h_et).setText("1.5")

        // 1.5 h × 60 = 90 and 1.5 h × 3,600,000 = 5,400,000.
        assertEquals("90", field(R.id.must_time_m_et).text.toString())
        assertEquals("5400000", field(R.id.must_time_hm_et).text.toString())
        // 1.5 / 24 = 0.0625, and 1.5 / 8760 = 0.00017123287671…, which is shown rounded to twelve
        // decimal places.
        assertEquals("0.0625", field(R.id.must_time_t_et).text.toString())
        assertEquals("0.000171232877", field(R.id.must_time_n_et).text.toString())
    }

    @Test
    fun whatIsNoNumberClearsTheOtherUnits() {
        // A lone "." parses as no number, so the other units get an empty result.
        assertEquals("", UnitConvertActivity.convert(".", BigDecimal(3600), BigDecimal.ONE))
    }
}
