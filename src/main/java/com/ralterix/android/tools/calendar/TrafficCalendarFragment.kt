/*
 * Shows a month calendar and, for the chosen day, the device's mobile and Wi-Fi data totals, each
 * beside its change from the day before. initView binds the views, sets today and the previous day
 * as the two time windows, and calls getData. Each calendar selection recomputes the four window
 * fields and calls getData again. getData reads NetworkStatsManager through getAllTraffic and
 * formats the numbers with getTrafficString. The stats need READ_PHONE_STATE and usage access,
 * which openPermission asks for in that order, and onResume refreshes the figures once both are
 * granted.
 */
package com.ralterix.android.tools.calendar

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.CalendarView
import com.permissionx.guolindev.PermissionX
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.base.PermissionTypeEnum
import com.ralterix.android.tools.calendar.utils.DialogUtils
import com.ralterix.android.tools.common.clickDelay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue
import permissioncheck.PermissionChecker
import toast.ToastUtil

/**
 * The view model type is left as a star projection, and initDataObserver is empty, so all state
 * lives in the window fields and the views.
 */
class TrafficCalendarFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Together with mBeforeDayEndTime this is the comparison window in epoch milliseconds: from
     * local midnight of the day before the selection up to one second before the selected day
     * starts.
     */
    private var mBeforeDayStartTime = 0L //更改选中日期时，记录前一天，用于对比流量
    private var mBeforeDayEndTime = 0L

    /**
     * Start of the selected day at local midnight; the end is either the current time for today or
     * the last second of that day.
     */
    private var mSelectDayStartTime = 0L //更改选中日期时，记录选中那天
    private var mSelectDayEndTime = 0L

    /**
     * The views below are nullable and looked up with view?.findViewById in initView, so every
     * later use goes through ?. and silently does nothing if an id is missing.
     */
    private var must_month_tv: TextView? = null
    private var must_year_tv: TextView? = null
    private var must_calendar_view: CalendarView? = null
    private var must_ad_fl: FrameLayout? = null
    private var must_traffic_record_phone_time_tv: TextView? = null
    private var must_traffic_record_phone_today_tv: TextView? = null
    private var must_traffic_record_phone_contrast_any: View? = null
    private var must_traffic_record_phone_contrast_tv: TextView? = null
    private var must_traffic_record_wifi_time_tv: TextView? = null
    private var must_traffic_record_wifi_today_tv: TextView? = null
    private var must_traffic_record_wifi_contrast_any: View? = null
    private var must_traffic_record_wifi_contrast_tv: TextView? = null
    private var must_traffic_classroom_understand_1_any: View? = null
    private var must_traffic_classroom_understand_2_any: View? = null
    private var must_traffic_classroom_understand_3_any: View? = null

    /**
     * Replaced only through setConfig from newInstance, which also keeps it in the arguments, where
     * initView reads it again after the system recreates the fragment. It must be set before
     * initView, which reads it.
     */
    private var mConfig: TrafficCalendarConfig = TrafficCalendarConfig()

    /**
     * Called only from newInstance, before the fragment is attached.
     */
    private fun setConfig(mConfig: TrafficCalendarConfig) {
        this.mConfig = mConfig
    }

    override fun getLayoutId(): Int = R.layout.fragment_traffic_calendar

    /**
     * Restores mConfig from the arguments first, so a fragment the system recreates uses the same
     * colours, pattern and classroom settings as the one built by newInstance.
     */
    override fun initView() {
        (arguments?.getSerializable("config") as? TrafficCalendarConfig)?.let { mConfig = it }
        must_month_tv = view?.findViewById(R.id.must_month_tv)
        must_year_tv = view?.findViewById(R.id.must_year_tv)
        must_calendar_view = view?.findViewById(R.id.must_calendar_view)
        must_ad_fl = view?.findViewById(R.id.must_ad_fl)
        must_traffic_record_phone_time_tv =
            view?.findViewById(R.id.must_traffic_record_phone_time_tv)
        must_traffic_record_phone_today_tv =
            view?.findViewById(R.id.must_traffic_record_phone_today_tv)
        must_traffic_record_phone_contrast_any =
            view?.findViewById(R.id.must_traffic_record_phone_contrast_any)
        must_traffic_record_phone_contrast_tv =
            view?.findViewById(R.id.must_traffic_record_phone_contrast_tv)
        must_traffic_record_wifi_time_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_time_tv)
        must_traffic_record_wifi_today_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_today_tv)
        must_traffic_record_wifi_contrast_any =
            view?.findViewById(R.id.must_traffic_record_wifi_contrast_any)
        must_traffic_record_wifi_contrast_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_contrast_tv)
        must_traffic_classroom_understand_1_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_1_any)
        must_traffic_classroom_understand_2_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_2_any)
        must_traffic_classroom_understand_3_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_3_any)

        // The header starts from the calendar's current year and month, and the month change
        // listener below keeps it in step.
        must_year_tv?.text = must_calendar_view?.curYear.toString()
        must_month_tv?.text = must_calendar_view?.curMonth.toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val now = Date()
        // Formatting now and parsing it back drops the time of day, leaving local midnight; if
        // parsing fails the method returns before any listener is set.
        val dateTime = sdf.parse(sdf.format(now)) ?: return

        // 86400 * 1000 is 86,400,000 ms, one day, which still fits in Int before it is widened to
        // Long. With midnight at M, the previous day spans M - 86,400,000 to M - 1,000.
        mBeforeDayStartTime = dateTime.time - 86400 * 1000
        mBeforeDayEndTime = dateTime.time - 1 * 1000

        mSelectDayStartTime = dateTime.time
        // The first load always shows today, so its window ends now and not at the end of the day.
        mSelectDayEndTime = System.currentTimeMillis() //如果是今日，就把结束时间赋值为当前时间

        getData()

        must_calendar_view?.apply {
            setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
                }

                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    // Asks for the missing permissions on every selection, but the query below
                    // runs anyway; without access getAllTraffic returns 0 and the day shows
                    // 0.00MB.
                    openPermission(requireActivity())
                    calendar ?: return
                    // The calendar's month is 1-based and unpadded, so month 3 and day 5 give
                    // "-3-5". SimpleDateFormat still parses fewer digits for MM and dd.
                    val calendarStr = "${calendar.year}-${calendar.month}-${calendar.day}"
                    val time = sdf.parse(calendarStr)?.time ?: kotlin.run {
                        // Fallback when parsing fails: Calendar.MONTH is zero-based, hence month -
                        // 1.
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, calendar.year)
                            set(Calendar.MONTH, calendar.month - 1)
                            set(Calendar.DAY_OF_MONTH, calendar.day)
                        }
                        calendar.timeInMillis
                    }

                    // Same one-day window as in initView, shifted to the day before the selection.
                    mBeforeDayStartTime = time - 86400 * 1000
                    mBeforeDayEndTime = time - 1000

                    mSelectDayStartTime = time
                    // When calendar.isCurrentDay is true the window ends at the current time, like
                    // the initial window set in initView. Otherwise it spans the whole selected day.
                    mSelectDayEndTime = if (calendar.isCurrentDay) {
                        System.currentTimeMillis()
                    } else {
                        // 23 h 59 min 59 s is 86,399,000 ms, so the window ends one second before
                        // the next midnight.
                        time + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000
                    }
                    getData()
                }
            })

            // Only updates the year and month labels; the traffic figures keep the last selected
            // day until another day is picked.
            setOnMonthChangeListener { year, month ->
                must_year_tv?.text = year.toString()
                must_month_tv?.text = month.toString()
            }
        }

        // The three entries differ only in the index passed (0, 1 or 2); layout, ad type and
        // status bar font all come from mConfig.
        must_traffic_classroom_understand_1_any?.apply {
            clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    0,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }

        must_traffic_classroom_understand_2_any?.apply {
            clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    1,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }

        must_traffic_classroom_understand_3_any?.apply {
            clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    2,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }
    }

    /**
     * Also runs on return from the settings screens opened by openPermission, so the figures
     * refresh as soon as both permissions are granted.
     */
    override fun onResume() {
        super.onResume()
        val immersionBar = ImmersionBar.with(this)
        // darkFront comes from BaseFragment and is not defined here.
        immersionBar.statusBarDarkFont(darkFront)
        immersionBar.init()

        if (PermissionChecker.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)) { //权限许可的，尝试获取一遍流量
            if (hasPermissionToReadNetworkStats(requireContext())) {
                getData()
            }
        }
    }

    /**
     * The first parameter is the start of the window even though it is named beforeDayEndTime;
     * getData passes a start and an end time.
     */
    private fun getAllTraffic(networkType: Int, beforeDayEndTime: Long, endTime: Long): Float {
        val NSM = requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        // Any exception from the query, for example when access is refused, gives 0f instead of
        // breaking the display.
        val bucket = try {
            NSM.querySummaryForDevice(
                networkType,
                "",
                beforeDayEndTime,
                endTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return 0f
        }
        // Sent plus received bytes, divided by 1024 twice to get MB; for example 5,242,880 bytes
        // gives 5.0.
        val temp =
            ((bucket.txBytes + bucket.rxBytes).toFloat() / 1024) / 1024
        // Rounds to two decimals. Locale.US keeps the decimal point a dot, so toFloat can read the
        // string back in any device locale.
        return String.format(Locale.US, "%.2f", temp).toFloat()
    }

    /**
     * Makes four stats queries, two per network type for each window, on the calling thread, which
     * here is always the main thread.
     */
    private fun getData() {
        // The contrast views are filled with append below, so they must be cleared first;
        // otherwise each refresh would add to the previous text.
        must_traffic_record_phone_contrast_tv?.text = ""
        must_traffic_record_wifi_contrast_tv?.text = ""

        // The date label uses mConfig.timePattern, separate from the fixed yyyy-MM-dd pattern used
        // to find midnight.
        val sdf = SimpleDateFormat(mConfig.timePattern, Locale.getDefault())
        val beforeWifiFl = getAllTraffic(ConnectivityManager.TYPE_WIFI, mBeforeDayStartTime, mBeforeDayEndTime)
        val beforeMobileFl = getAllTraffic(ConnectivityManager.TYPE_MOBILE, mBeforeDayStartTime, mBeforeDayEndTime)
        val currWifiFl = getAllTraffic(ConnectivityManager.TYPE_WIFI, mSelectDayStartTime, mSelectDayEndTime)
        val currMobileFl = getAllTraffic(ConnectivityManager.TYPE_MOBILE, mSelectDayStartTime, mSelectDayEndTime)
        // Positive when the selected day used more. For example, 120.50 against 100.25 gives 20.25
        // and is shown as "+20.25MB".
        val diffWifi = currWifiFl - beforeWifiFl
        val diffMobile = currMobileFl - beforeMobileFl
        must_traffic_record_phone_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_wifi_time_tv?.text = sdf.format(mSelectDayStartTime)

        must_traffic_record_phone_today_tv?.text = getTrafficString(currMobileFl)

        // Only a positive difference gets an explicit "+". A negative one carries its own "-" from
        // the formatting, and zero falls to the less colours with no sign.
        if (diffMobile > 0) {
            must_traffic_record_phone_contrast_tv?.append("+")
            must_traffic_record_phone_contrast_tv?.setTextColor(mConfig.greaterTextColor)
            must_traffic_record_phone_contrast_any?.setBackgroundResource(mConfig.greaterBgResId)
        } else {
            must_traffic_record_phone_contrast_tv?.setTextColor(mConfig.lessTextColor)
            must_traffic_record_phone_contrast_any?.setBackgroundResource(mConfig.lessBgResId)
        }
        must_traffic_record_phone_contrast_tv?.append(getTrafficString(diffMobile))


        must_traffic_record_wifi_today_tv?.text = getTrafficString(currWifiFl)

        if (diffWifi > 0) {
            must_traffic_record_wifi_contrast_tv?.append("+")
            must_traffic_record_wifi_contrast_tv?.setTextColor(mConfig.greaterTextColor)
            must_traffic_record_wifi_contrast_any?.setBackgroundResource(mConfig.greaterBgResId)
        } else {
            must_traffic_record_wifi_contrast_tv?.setTextColor(mConfig.lessTextColor)
            must_traffic_record_wifi_contrast_any?.setBackgroundResource(mConfig.lessBgResId)
        }
        must_traffic_record_wifi_contrast_tv?.append(getTrafficString(diffWifi))
    }

    override fun initDataObserver() {

    }



    /**
     * Switches to GB once the absolute value reaches 1024 MB, so large negative differences also
     * scale. For example, 1536 becomes "1.50GB" and -2048 becomes "-2.00GB". Unlike getAllTraffic,
     * this formatting uses the default locale, so the decimal separator follows the device.
     */
    private fun getTrafficString(trafficStrFl: Float): String {
        var trafficStr = if (trafficStrFl.absoluteValue >= 1024) {
            "${String.format("%.2f", trafficStrFl / 1024)}GB"
        } else {
            "${String.format("%.2f", trafficStrFl)}MB"
        }
        return trafficStr
    }


    companion object {
        @JvmStatic
        fun newInstance(
            @LayoutRes layoutResID: Int? = null,
            isDarkMode: Boolean = false,
            config: TrafficCalendarConfig = TrafficCalendarConfig()
        ): TrafficCalendarFragment {
            val fragment = TrafficCalendarFragment()
            val bundle = Bundle()
            // The "layoutResID" key is written only when a layout is given, so readers of the
            // arguments must treat it as optional.
            layoutResID?.run {
                bundle.putInt("layoutResID", layoutResID)
            }
            bundle.putBoolean("isDark", isDarkMode)
            // Kept in the arguments too, so a fragment recreated by the system from saved state
            // has the same config.
            bundle.putSerializable("config", config)
            fragment.arguments = bundle
            fragment.setConfig(config)
            return fragment
        }

        /**
         * Usage access is a special app op that cannot be requested like a runtime permission.
         * Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both return false.
         */
        fun hasPermissionToReadNetworkStats(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        }

        /**
         * Runs in two stages: first the READ_PHONE_STATE runtime permission, then usage access,
         * which can only be granted in system settings.
         */
        fun openPermission(activity: FragmentActivity) {
            if (!PermissionChecker.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) { //没有流量权限，弹权限框
                // The tips dialog stays open while the system prompt is shown, and each branch of
                // the result callback closes it.
                val permissionDialog =
                    CommonUtil.showPermissionTipsDialog(activity, PermissionTypeEnum.PHONE_STATUS)
                // PermissionX reports a denial "for good" (the system will not ask again) through
                // onForwardToSettings, just before the request's own callback.
                var neverAskAgain = false
                PermissionX.init(activity).permissions(Manifest.permission.READ_PHONE_STATE)
                    .onForwardToSettings { _, _ -> neverAskAgain = true }
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            permissionDialog.dismiss()

                            // Usage access is checked only after READ_PHONE_STATE is granted, so
                            // both prompts never appear at the same time.
                            if (!hasPermissionToReadNetworkStats(activity)) { //没有使用情况权限，弹权限框
                                DialogUtils.showAppUsagePermissionDialog(
                                    activity,
                                    clickConfirmBlock = {
                                        val intent: Intent
                                        intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                        activity.startActivity(intent)
                                    }
                                )
                            }
                        } else if (neverAskAgain) {
                            // The system will not show the prompt again. The only path left is
                            // this app's details page in settings.
                            //"不再提示"-去权限设置列表，跳转应用详情页
                            CommonUtil.showStateNeverDialog(activity, {
                                permissionDialog.dismiss()
                                val packageName = activity.packageName
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:$packageName")
                                activity.startActivity(intent)
                            }, {
                                permissionDialog.dismiss()
                            })
                        } else {
                            //拒绝
                            permissionDialog.dismiss()

                            ToastUtil.show("权限被拒绝，可能导致无法正常使用该功能")
                        }
                    }
                // Returns right away because the rest of the flow runs later inside the request
                // callback.
                return
            }
            // Reached only when READ_PHONE_STATE is already held; usage access is then the only
            // thing that may still be missing.
            if (!hasPermissionToReadNetworkStats(activity)) {
                DialogUtils.showAppUsagePermissionDialog(
                    activity,
                    clickConfirmBlock = {
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        activity.startActivity(intent)
                    }
                )
            }
        }
    }

}
