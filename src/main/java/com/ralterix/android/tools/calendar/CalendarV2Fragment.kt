/*
 * Shows a month calendar whose title follows the visible month and marks holiday days fetched
 * through the view model. initView binds the views and the month-change listener, then loadData
 * asks the view model for the year's holidays and observes holidaysLive. Each holiday becomes a
 * scheme calendar for its start day and for each following day up to dayCount, and the result goes
 * to the calendar view in one map. initView must run before the observer fires, because the
 * observer uses calendarView.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.haibin.calendarview.CalendarView
import com.ralterix.android.tools.base.BaseFragment
import util.CalendarUtils
import java.util.Calendar

class CalendarV2Fragment : BaseFragment<CalendarFragmentViewModel>() {

    private lateinit var calendarView: CalendarView
    private lateinit var dateTxt: TextView

    companion object {

        /**
         * The layout id is stored under "layoutResID" only when it is non-null, but a bundle is
         * always attached, so arguments are never null.
         */
        @JvmStatic
        fun newInstance(@LayoutRes layoutResID: Int? = null): CalendarV2Fragment {
            val fragment = CalendarV2Fragment()
            val bundle = Bundle()
            layoutResID?.let {
                bundle.putInt("layoutResID", it)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Builds one library calendar day tagged with the given scheme text; callers use it both as
     * the map value and, through toString, as its key.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        text: String
    ): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.scheme = text
        return calendar
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_v2
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        calendarView = requireView().findViewById(R.id.must_calendar_view)
        dateTxt = requireView().findViewById(R.id.must_calendar_title_tv)
        // At startup the title shows the selected day's year and month; the listener below keeps
        // it in step when the user changes month.
        dateTxt.text = "${calendarView.selectedCalendar.year}年${calendarView.selectedCalendar.month}月"
        calendarView.setOnMonthChangeListener { year, month ->
            dateTxt.text = "${year}年${month}月"
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getYearHoliday()
        mViewModel.holidaysLive.observe(this) { holidays ->
            val map: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()
            // A null list leaves the map empty, so setSchemeDate clears every mark.
            holidays?.forEach { holiday ->
                val dataArr: List<String> = holiday.startDay.split("-")
                val year = dataArr[0].toInt()
                val month = dataArr[1].toInt()
                val day = dataArr[2].toInt()
                CalendarUtils.getCalendar(
                    year,
                    month,
                    day,
                    0,
                    0,
                    0
                )
                map[getSchemeCalendar(
                    dataArr[0].toInt(),
                    dataArr[1].toInt(),
                    dataArr[2].toInt(),
                    "假"
                ).toString()] = getSchemeCalendar(
                    dataArr[0].toInt(),
                    dataArr[1].toInt(),
                    dataArr[2].toInt(),
                    "假"
                )
                // Mark the remaining days of a multi-day holiday as well
                if (holiday.dayCount.toInt() > 1) {
                    // idx runs from 1 to dayCount - 1, so a dayCount of 3 adds two more days; the
                    // start day was already added above.
                    for (idx in 1 until holiday.dayCount.toInt()) {
                        val calendar = CalendarUtils.getCalendar(year, month, day, 0, 0, 0)
                        if (idx != 0) {
                            // add rolls over month and year ends, so a holiday crossing into the
                            // next month still gets correct later days.
                            calendar.add(Calendar.DAY_OF_MONTH, idx)
                        }
                        calendar[Calendar.MILLISECOND] = 0
                        val year = calendar[Calendar.YEAR]
                        // Calendar.MONTH is zero-based, so adding 1 matches the one-based month
                        // parsed from startDay.
                        val month = calendar[Calendar.MONTH] + 1
                        val day = calendar[Calendar.DAY_OF_MONTH]
                        val hour = calendar[Calendar.HOUR_OF_DAY]
                        val minute = calendar[Calendar.MINUTE]
                        val second = calendar[Calendar.SECOND]
                        map[getSchemeCalendar(
                            year,
                            month,
                            day,
                            "假"
                        ).toString()] = getSchemeCalendar(year, month, day, "假")
                    }
                }
            }
            // The whole map is handed over at once, replacing any marks set on an earlier
            // emission.
            calendarView.setSchemeDate(map)
        }
    }

}
