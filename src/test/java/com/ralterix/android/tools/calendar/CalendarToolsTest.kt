/*
 * Robolectric tests of the calendar tools. The holiday calendar and the V2 calendar draw holiday
 * marks fetched from the tools server. The festival screen counts the days to each festival and
 * lists the 24 solar terms. The traffic calendar compares today's usage, seeded into TestApp, with
 * yesterday's and asks for phone and usage-access permissions. Months are paged with synthetic
 * swipes counted from the current date, so the tests hold in any month they run.
 */
package com.ralterix.android.tools.calendar

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import com.necer.calendar.Miui10Calendar
import com.jallenia.walke.TestApp
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.redenvelope.hostLaidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs

/** The calendar tools: holidays, festivals and solar terms from the tools stand-in, and the traffic calendar. */
@RunWith(RobolectricTestRunner::class)
class CalendarToolsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()

    private fun Fragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Sends DOWN for the first point, UP for the last and MOVE for any between, 10 ms apart on one
     * down time. Two equal points make a tap.
     */
    private fun touch(view: View, vararg points: Pair<Float, Float>) {
        val start = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L * i, action, x, y, 0))
        }
    }

    /** Swipes view's months until it shows month of year. */
    private fun swipeTo(view: View, year: Int, month: Int) {
        // Number of months to move: from March 2025 to 2026, month 2 it is 2026*12+2 − (2025*12+3)
        // = 24314 − 24303 = 11 swipes.
        val months = year * 12 + month - (today.year * 12 + today.monthValue)
        // Each swipe runs between 90% and 10% of the width through the midpoint; right to left
        // pages forward.
        val (from, to) = view.width * 0.9f to view.width * 0.1f
        val y = view.height / 2f
        repeat(abs(months)) {
            // A negative count swipes left to right, paging back; zero sends no swipe.
            if (months > 0) touch(view, from to y, (from + to) / 2 to y, to to y) else touch(view, to to y, (from + to) / 2 to y, from to y)
        }
    }

    /**
     * Takes the CalendarView's second child as its MonthView; any other layout makes the cast
     * throw.
     */
    private fun monthView(fragment: Fragment, id: Int) =
        (fragment.requireView().findViewById<CalendarView>(id).getChildAt(1) as MonthView)

    @Test
    fun theHolidayCalendarDrawsTheHolidaysItKeeps() {
        // Clears the stored holidays, so the page first draws with none and the wait below sees
        // only this run's fetch.
        MMKVUtil.save("holiday", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calendar = CalendarFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, calendar).commitNow()
        assertEquals("${today.year}年${today.monthValue}月", calendar.shown(R.id.tv_title))
        // Laid out and paged at once, before the server's holidays are taken in.
        val root = calendar.requireView()
        // A fixed 1080-wide layout gives the swipes real coordinates; the height is capped at 2000
        // and taken from the measure.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        val grid = root.findViewById<Miui10Calendar>(R.id.miui10Calendar).getChildAt(0) as ViewGroup
        swipeTo(grid, 2026, 2)
        assertEquals("2026年2月", calendar.shown(R.id.tv_title))
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) as ViewGroup }
        // Finds the one cell tagged with that Joda date and reads its second child, the holiday
        // note; single throws on zero or several matches.
        fun note(day: Int) = (cells.single { it.tag == org.joda.time.LocalDate(2026, 2, day) }.getChildAt(1) as TextView).text.toString()
        assertEquals("", note(15))

        // The fetched holidays are saved under the "holiday" key, so a non-empty value means the
        // refresh has arrived.
        waitFor { (MMKVUtil.get("holiday", "") as String).isNotEmpty() }
        assertTrue((MMKVUtil.get("holiday", "") as String).contains("\"startDay\":\"2026-02-15\""))
        // Drawn on the refresh itself, with no paging after it: the Spring Festival of 2026, 15 to 23 February.
        assertEquals(listOf("", "春节", "春节", ""), listOf(14, 15, 23, 24).map(::note))
    }

    @Test
    fun holidayMarksCrossTheMonthsEnd() {
        // hostLaidOut returns the host and the fragment already laid out, so the month view has a
        // size to swipe across.
        val (_, calendar) = hostLaidOut(CalendarV2Fragment.newInstance())
        assertEquals("${today.year}年${today.monthValue}月", calendar.shown(R.id.must_calendar_title_tv))
        val month = monthView(calendar, R.id.must_calendar_view)
        swipeTo(month, 2025, 5)
        assertEquals("2025年5月", calendar.shown(R.id.must_calendar_title_tv))

        // Any day with a scheme means the holiday data has reached the shown month.
        waitFor { month.items.any { it.scheme != null } }
        // The shown month's items also hold days of the next month, which is why 1 to 3 June can
        // be looked up from May.
        fun mark(m: Int, d: Int) = month.items.single { it.month == m && it.day == d }.scheme
        // The Dragon Boat holiday of 2025: three days from 31 May.
        assertEquals(listOf(null, "假", "假", "假", null), listOf(5 to 30, 5 to 31, 6 to 1, 6 to 2, 6 to 3).map { (m, d) -> mark(m, d) })
    }

    @Test
    fun festivalsCountTheDaysLeftAboveTheSolarTerms() {
        val screen = Robolectric.buildActivity(FestivalAndSolarTermActivity::class.java).setup().get()
        val festivals = screen.findViewById<RecyclerView>(R.id.must_recycler_view)
        // Waits until three festival rows are bound.
        waitFor { festivals.findViewHolderForAdapterPosition(2) != null }
        for (i in 0..2) {
            val row = festivals.findViewHolderForAdapterPosition(i)!!.itemView
            // The first ten characters of the date text parse as an ISO date.
            val day = LocalDate.parse(row.findViewById<TextView>(R.id.must_data_tv).text.substring(0, 10))
            // The count is the days from today: on 1 May 2025 a festival on 31 May 2025 shows
            // "30天".
            assertEquals("${ChronoUnit.DAYS.between(today, day)}天", row.findViewById<TextView>(R.id.must_differ_day_tv).text.toString())
        }

        val terms = screen.findViewById<RecyclerView>(R.id.must_recycle_view)
        // Waits for all 24 terms and a bound first row; the list starts at 立春 on 4 February of the
        // current year.
        waitFor { terms.adapter!!.itemCount == 24 && terms.findViewHolderForAdapterPosition(0) != null }
        val first = terms.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("立春", first.findViewById<TextView>(R.id.must_name_tv).text.toString())
        assertEquals("${today.year}-02-04", first.findViewById<TextView>(R.id.must_data_tv).text.toString())
    }

    @Test
    fun theTrafficOfTheDayIsSetAgainstTheDayBefore() {
        // Today's midnight in the default zone, with yesterday 86,400,000 ms earlier.
        val midnight = java.text.SimpleDateFormat("yyyy-MM-dd").parse(today.toString())!!.time
        val mb = 1024L * 1024
        val yesterday = midnight - 86_400_000
        (app as TestApp).usage += listOf(
            TestApp.Usage(ConnectivityManager.TYPE_WIFI, midnight, 1024 * mb, 512 * mb), TestApp.Usage(ConnectivityManager.TYPE_WIFI, yesterday, 512 * mb, 0),
            TestApp.Usage(ConnectivityManager.TYPE_MOBILE, midnight, 60 * mb, 40 * mb), TestApp.Usage(ConnectivityManager.TYPE_MOBILE, yesterday, 100 * mb, 0)
        )
        // The two byte counts of a Usage add up for the day. Wi-Fi today is 1024+512 MB = 1.50GB
        // against 512 MB yesterday, so +1.00GB in the greater colour. Mobile today is 60+40 = 100
        // MB, the same as yesterday, so 0.00MB in the less colour.
        val (activity, traffic) = hostLaidOut(TrafficCalendarFragment.newInstance())

        assertEquals("1.50GB", traffic.shown(R.id.must_traffic_record_wifi_today_tv))
        assertEquals("+1.00GB", traffic.shown(R.id.must_traffic_record_wifi_contrast_tv))
        assertEquals(TrafficCalendarConfig().greaterTextColor, traffic.requireView().findViewById<TextView>(R.id.must_traffic_record_wifi_contrast_tv).currentTextColor)
        assertEquals("100.00MB", traffic.shown(R.id.must_traffic_record_phone_today_tv))
        assertEquals("0.00MB", traffic.shown(R.id.must_traffic_record_phone_contrast_tv))
        assertEquals(TrafficCalendarConfig().lessTextColor, traffic.requireView().findViewById<TextView>(R.id.must_traffic_record_phone_contrast_tv).currentTextColor)

        traffic.requireView().findViewById<View>(R.id.must_traffic_classroom_understand_2_any).performClick()
        // Robolectric only records the intent, so the classroom screen is built from it.
        val intent = shadowOf(activity).nextStartedActivity
        val classroom = Robolectric.buildActivity(TrafficClassroomActivity::class.java, intent).setup().get()
        assertEquals("流量单位如何换算", classroom.findViewById<TextView>(R.id.must_title_tv).text.toString())
        // The classroom opened from this button shows the unit-conversion section and hides the
        // exception one.
        assertEquals(View.VISIBLE, classroom.findViewById<View>(R.id.must_conversion_any).visibility)
        assertEquals(View.GONE, classroom.findViewById<View>(R.id.must_exception_any).visibility)
    }

    @Test
    fun aTurnedTrafficCalendarKeepsItsConfig() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A "yyyy" pattern makes the phone time label show only the year, which the wait below
        // checks.
        val config = TrafficCalendarConfig().apply { timePattern = "yyyy" }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TrafficCalendarFragment.newInstance(config = config)).commitNow()
        // The fragment is recreated with its activity, so only a config kept across recreation
        // still gives the year.
        screen.recreate()
        val traffic = screen.get().supportFragmentManager.fragments.filterIsInstance<TrafficCalendarFragment>().single()
        waitFor { traffic.view?.findViewById<TextView>(R.id.must_traffic_record_phone_time_tv)?.text == today.year.toString() }
    }

    @Test
    fun aDeniedPhonePermissionIsToldThenAGrantAsksForUsageAccess() {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Usage-stats access is left ungranted, so the grant later ends in the usage-access
        // dialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // With a rationale due, the first tap shows a dialog before the permission request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        val (activity, traffic) = hostLaidOut(TrafficCalendarFragment.newInstance())
        val month = monthView(traffic, R.id.must_calendar_view)
        // One DOWN and one UP at the month view's centre: a tap on a day.
        fun tapADay() = touch(month, month.width / 2f to month.height / 2f, month.width / 2f to month.height / 2f)
        // Checks that only READ_PHONE_STATE was asked for, passes the result to the activity and
        // runs the main looper so the fragment handles it.
        fun answer(result: Int) {
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
            shadowOf(Looper.getMainLooper()).idle()
        }

        tapADay()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A denial ends in the toast checked after the wait.
        answer(PackageManager.PERMISSION_DENIED)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("权限被拒绝，可能导致无法正常使用该功能", ShadowToast.getTextOfLatestToast())

        tapADay()
        // The grant is recorded before the result is delivered, so the app's own permission check
        // passes as well.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        answer(PackageManager.PERMISSION_GRANTED)
        val usage = ShadowDialog.getLatestDialog()
        // After the grant the latest dialog is the usage-access prompt, named by its title.
        assertTrue(usage.isShowing)
        assertEquals("开启使用情况访问权限", usage.findViewById<TextView>(com.ralterix.android.tools.base.R.id.tv_title).text.toString())
    }
}
