/*
 * Keeps the two picked dates as Calendars cleared to midnight. Taps arrive through
 * ClickActionListener at onDurationViewClick, which opens a picker or runs the calculation. The
 * calculation orders the two dates, then counts whole months from the earlier one. A whole month
 * is reached when its day of month is reached, and the whole months are split into years and
 * months. The days left over are counted from the date that many months on.
 */
package com.ralterix.android.tools.date

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date tools' duration calculation: a start and an end date, each picked in a date dialog, and
 * the years, months and days from the earlier to the later (a month on from the 31st is the month's
 * last day).
 */
class DurationCalculationActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The screen's clicks (date/ClickActionListener's code 0): back, the two dates, the calculation. */
        @JvmStatic
        fun onDurationViewClick(activity: DurationCalculationActivity, view: View) {
            when (view.id) {
                R.id.must_back_any -> activity.finish()
                // The picked date is saved through the lambda, and its label is updated in
                // pickDate's dialog callback.
                R.id.must_start_time_any -> activity.pickDate(activity.startDate, R.id.must_start_time_tv) { activity.startDate = it }
                R.id.must_end_time_any -> activity.pickDate(activity.endDate, R.id.must_end_time_tv) { activity.endDate = it }
                R.id.must_but_select_duration_any -> activity.calculate()
            }
        }
    }

    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    override fun getLayoutId(): Int = R.layout.activity_duration_calculation

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            findViewById<View?>(R.id.must_top_any)?.let { titleBar(it) }
            statusBarDarkFont(getDarkFront())
            init()
        }
        for (id in listOf(R.id.must_back_any, R.id.must_start_time_any, R.id.must_end_time_any, R.id.must_but_select_duration_any)) {
            findViewById<View?>(id)?.setOnClickListener(ClickActionListener(this, 0))
        }
    }

    /**
     * The dialog opens on the current choice, or on today's date when nothing is picked yet.
     */
    private fun pickDate(current: Calendar?, textId: Int, onPicked: (Calendar) -> Unit) {
        val shown = current ?: Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { clear(); set(year, month, day) }
            onPicked(picked)
            findViewById<TextView?>(textId)?.text = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(picked.time)
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun calculate() {
        // showToast returns Unit, so each elvis exits the calculation when a date is still
        // missing.
        val start = startDate ?: return showToast("请选择开始时间")
        val end = endDate ?: return showToast("请选择结束时间")
        // The dates are swapped when the start is after the end, so the result never goes
        // negative.
        val (from, to) = if (start.after(end)) end to start else start to end
        var months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH)
        // A month is not complete until its day is reached. For example, 2020-03-15 to 2023-01-10
        // gives 34 months, then 33, so 2 years and 9 months. Adding 33 months gives 2022-12-15,
        // which leaves 26 days. From Jan 31 to Mar 1 gives 1 month, and Jan 31 plus one month
        // gives Feb 28 in a non-leap year.
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) months--
        val monthsOn = (from.clone() as Calendar).apply { add(Calendar.MONTH, months) }
        // Rounding absorbs days that are not exactly 24 hours long in the default time zone.
        val days = Math.round((to.timeInMillis - monthsOn.timeInMillis) / 86_400_000.0)
        findViewById<TextView?>(R.id.must_duration_year_tv)?.text = (months / 12).toString()
        findViewById<TextView?>(R.id.must_duration_month_tv)?.text = (months % 12).toString()
        findViewById<TextView?>(R.id.must_duration_day_tv)?.text = days.toString()
    }
}
