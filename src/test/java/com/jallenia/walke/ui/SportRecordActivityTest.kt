package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.openFromHome
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.view.weight.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import step.StepStore
import java.text.SimpleDateFormat
import java.util.Date

/** The sport record, opened from the home tab: today's walk worked out from the steps on the device, and the days kept; back closes it. */
@RunWith(RobolectricTestRunner::class)
class SportRecordActivityTest {
    @Test
    fun showsTodaysWalkAndTheDaysKept() {
        StepStore.setStepCount(RuntimeEnvironment.getApplication(), 6000) // as the step service counts them
        val screen = openFromHome(SportRecordActivity::class.java, R.id.tv_sport_record).get() // the home tab's 运动记录
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("3.60", text(R.id.tv_today_step_course))
        assertEquals("1", text(R.id.tv_today_hour))
        assertEquals("0", text(R.id.tv_today_min))
        assertEquals("240.0", text(R.id.tv_today_step_power))
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(listOf(StepDataBean(today, 6000)), screen.findViewById<LineChartView>(R.id.scroll_chart_main).records)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
