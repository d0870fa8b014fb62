/*
 * Shows a Miui10Calendar whose adapter marks holidays read from the "holiday" MMKV entry, stored
 * as JSON. initView asks the view model for holidays, builds the adapter from whatever is already
 * cached, and passes it any item config set earlier. The refreshHoliday observer later re-reads
 * the cache and redraws the calendar. Date changes update the title with the shown year and month.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.CalendarTimeUtil
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.network.model.YearByHoliday
import com.necer.calendar.Miui10Calendar
import s8.b_2

class CalendarFragment : BaseFragment<CalendarFragmentViewModel>() {
    private var generalAdapter: GeneralAdapter? = null
    private var config :CalendarItemConfigInterface? = null

    /**
     * Each getter returns a resource id or null, and GeneralAdapter receives the whole object
     * through setConfig.
     */
    interface CalendarItemConfigInterface{
        fun getTodayBgShape(): Int?
        fun getSelectedBgShape(): Int?
        fun getHolidayBgShape(): Int?
        fun getTodayTextColor(): Int?
        fun getSelectedTextColor(): Int?
        fun getLunarTextColor(): Int?
        fun getLunarHolidayTextColor(): Int?
        fun getLunarWeekendTextColor(): Int?
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun initDataObserver() {
        mViewModel.refreshHoliday.observe(this){
            // Holidays are cached in MMKV as JSON
            val holiday = MMKVUtil.get("holiday", "") as? String
            if (!holiday.isNullOrEmpty()){
                val yearByHoliday = Gson().fromJson(holiday, YearByHoliday::class.java)
                generalAdapter?.setYearByHoliday(yearByHoliday)
                // notifyCalendar is called after the adapter gets the new holiday data so the
                // calendar redraws with it.
                view?.findViewById<Miui10Calendar>(R.id.miui10Calendar)?.notifyCalendar()
            }
        }
    }

    override fun initView() {
        mViewModel.getYearHoliday()

        // An empty or missing cache leaves yearByHoliday null, and the adapter starts without
        // holidays.
        val holiday = MMKVUtil.get("holiday", "") as? String
        val yearByHoliday: YearByHoliday? =
            if (!holiday.isNullOrEmpty()) {
                Gson().fromJson(holiday, YearByHoliday::class.java)
            } else {
                null
            }

        view?.findViewById<Miui10Calendar>(R.id.miui10Calendar)?.let {
            generalAdapter = GeneralAdapter(yearByHoliday)
            it.calendarAdapter = generalAdapter
            it.setOnCalendarChangedListener { _, _, _, dateTime, _ ->
                if(dateTime == null) return@setOnCalendarChangedListener
                val dateStringToDate =
                    CalendarTimeUtil.dateStringToDate(dateTime.toString())

                b_2(dateStringToDate)
                view?.findViewById<TextView>(R.id.tv_title)?.let {
                    // The title joins the year and month numbers with the 年 and 月 suffixes.
                    it.text = "${dateTime.year}年${dateTime.monthOfYear}月"
                }
            }
        }
        // Config reaches the adapter only here, so setConfig must run before initView, since later
        // calls never reach the adapter. If the calendar view was not found, generalAdapter is
        // null and this does nothing.
        generalAdapter?.setConfig(config)

    }

    fun setConfig(config: CalendarItemConfigInterface) {
        this.config = config
    }

    companion object {
        @JvmStatic
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }

        @JvmStatic
        fun newInstance(@LayoutRes layoutResID: Int?, config: CalendarItemConfigInterface?): CalendarFragment {
            val fragment = CalendarFragment()
            val args = Bundle()
            layoutResID?.let {
                args.putInt("layoutResID", it)
            }
            fragment.arguments = args
            config?.let {
                fragment.setConfig(config)
            }
            return fragment
        }
    }
}
