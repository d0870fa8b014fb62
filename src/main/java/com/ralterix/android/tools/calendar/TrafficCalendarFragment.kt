package com.ralterix.android.tools.calendar

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.m_2
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.f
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
import q7.a0_2
import q7.a_2
import q7.h
import q7.i
import q7.j_2
import q7.x_2

/**
 * Shows mobile and Wi-Fi traffic for a chosen day next to the day before it. The time windows are
 * recomputed whenever a date is picked.
 */
class TrafficCalendarFragment : BaseFragment<BaseViewModel<*>>() {
    private var mBeforeDayStartTime = 0L //更改选中日期时，记录前一天，用于对比流量
    private var mBeforeDayEndTime = 0L

    private var mSelectDayStartTime = 0L //更改选中日期时，记录选中那天
    private var mSelectDayEndTime = 0L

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
     * Replaced only through setConfig from newInstance. It must be set before initView, which
     * reads it.
     */
    private var mConfig: TrafficCalendarConfig = TrafficCalendarConfig()

    private fun setConfig(mConfig: TrafficCalendarConfig) {
        this.mConfig = mConfig
    }

    override fun getLayoutId(): Int = R.layout.fragment_traffic_calendar

    override fun initView() {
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

        // The header starts from the calendar's current year and month. The month-change listener
        // keeps it in step afterwards.
        must_year_tv?.text = must_calendar_view?.curYear.toString()
        must_month_tv?.text = must_calendar_view?.curMonth.toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val now = Date()
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, giving local
        // midnight. If parsing yields null, initView stops here. The calendar listeners and click
        // handlers below are then never attached.
        val dateTime = sdf.parse(sdf.format(now)) ?: return

        // 86400 * 1000 is computed as Int, and 86,400,000 stays below Int.MAX_VALUE, so it widens
        // to Long safely. The previous-day window starts exactly 24 hours before midnight.
        mBeforeDayStartTime = dateTime.time - 86400 * 1000
        // The previous-day window ends one second before midnight, at 23:59:59 of that day, so it
        // does not overlap the selected day.
        mBeforeDayEndTime = dateTime.time - 1 * 1000

        mSelectDayStartTime = dateTime.time
        mSelectDayEndTime = System.currentTimeMillis() //如果是今日，就把结束时间赋值为当前时间

        getData()

        must_calendar_view?.apply {
            setOnCalendarSelectListener(object : CalendarView.e {
                override fun onCalendarOutOfRange(calendar: f?) {
                }

                override fun onCalendarSelect(calendar: f?, isClick: Boolean) {
                    // The permission prompt runs on every selection, before the null check. So a
                    // null calendar still triggers it, and a missing permission is offered again
                    // each time a date is tapped.
                    openPermission(requireActivity())
                    calendar ?: return
                    val calendarStr = "${calendar.a}-${calendar.b}-${calendar.c}"
                    // If the "a-b-c" string cannot be parsed, the time is built from the same
                    // three fields. Calendar.MONTH is zero-based, hence b - 1. The other Calendar
                    // fields keep the values from Calendar.getInstance().
                    val time = sdf.parse(calendarStr)?.time ?: kotlin.run {
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, calendar.a)
                            set(Calendar.MONTH, calendar.b - 1)
                            set(Calendar.DAY_OF_MONTH, calendar.c)
                        }
                        calendar.timeInMillis
                    }

                    mBeforeDayStartTime = time - 86400 * 1000
                    mBeforeDayEndTime = time - 1000

                    mSelectDayStartTime = time
                    // When calendar.e is true the window ends at the current time, like the
                    // initial window set in initView. Otherwise it spans the whole selected day.
                    mSelectDayEndTime = if (calendar.e) {
                        System.currentTimeMillis()
                    } else {
                        // 23 h + 59 min + 59 s = 82,800,000 + 3,540,000 + 59,000 = 86,399,000 ms.
                        // A day starting at 00:00:00 therefore ends at 23:59:59.000.
                        time + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000
                    }
                    getData()
                }
            })

            setOnMonthChangeListener { year, month ->
                must_year_tv?.text = year.toString()
                must_month_tv?.text = month.toString()
            }
        }

        // The three entries open the same screen with index 0, 1 or 2, plus the classroom settings
        // from mConfig at the time of the click.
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

    override fun onResume() {
        super.onResume()
        val immersionBar = m_2.a_2.a.b(this)
        immersionBar.i(darkFront)
        immersionBar.d()

        if (i.b(requireContext(), a0_2.b("android.permission.READ_PHONE_STATE"))) { //权限许可的，尝试获取一遍流量
            // Traffic is reloaded on resume only when both permission checks pass. Returning from
            // the settings screen after granting access therefore refreshes the numbers.
            if (hasPermissionToReadNetworkStats(requireContext())) {
                getData()
            }
        }
    }

    /**
     * Returns the device-wide bytes (sent plus received) for one network type between two
     * epoch-millisecond bounds, in MB rounded to two decimals.
     */
    private fun getAllTraffic(networkType: Int, beforeDayEndTime: Long, endTime: Long): Float {
        // querySummaryForDevice needs usage access. That is why callers first check
        // hasPermissionToReadNetworkStats.
        val NSM = requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bucket = try {
            // The second argument is the window start, whatever its parameter name says. Callers
            // pass either the previous day's or the selected day's start and end. The subscriber
            // id is passed as an empty string.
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
        val temp =
            ((bucket.txBytes + bucket.rxBytes).toFloat() / 1024) / 1024
        // Rounding goes through Locale.US so the decimal separator is always a dot. A locale that
        // writes "5,00" would make toFloat() throw NumberFormatException. Example: 1,572,864 bytes
        // / 1024 / 1024 = 1.5, formatted as "1.50" and parsed back as 1.5f.
        return String.format(Locale.US, "%.2f", temp).toFloat()
    }

    private fun getData() {
        // The contrast views are cleared first because they are filled with append() further down.
        // Without this, every call (including each onResume) would add another "+value" to the
        // previous text.
        must_traffic_record_phone_contrast_tv?.text = ""
        must_traffic_record_wifi_contrast_tv?.text = ""

        val sdf = SimpleDateFormat(mConfig.timePattern, Locale.getDefault())
        val beforeWifiFl = getAllTraffic(ConnectivityManager.TYPE_WIFI, mBeforeDayStartTime, mBeforeDayEndTime)
        val beforeMobileFl = getAllTraffic(ConnectivityManager.TYPE_MOBILE, mBeforeDayStartTime, mBeforeDayEndTime)
        val currWifiFl = getAllTraffic(ConnectivityManager.TYPE_WIFI, mSelectDayStartTime, mSelectDayEndTime)
        val currMobileFl = getAllTraffic(ConnectivityManager.TYPE_MOBILE, mSelectDayStartTime, mSelectDayEndTime)
        // Differences compare the selected day with the day before it, in MB. Example: 120.50
        // today minus 100.25 yesterday gives +20.25.
        val diffWifi = currWifiFl - beforeWifiFl
        val diffMobile = currMobileFl - beforeMobileFl
        // Both time labels show the start of the selected day, formatted with mConfig.timePattern
        // in the default locale.
        must_traffic_record_phone_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_wifi_time_tv?.text = sdf.format(mSelectDayStartTime)

        must_traffic_record_phone_today_tv?.text = getTrafficString(currMobileFl)

        // Only a strictly positive difference gets the "+" prefix and the "greater" styling. Zero
        // uses the "less" styling. A negative value already carries "-" from String.format.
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
     * Turns a megabyte amount into a two-decimal label, using GB from 1024 MB upward.
     */
    private fun getTrafficString(trafficStrFl: Float): String {
        // absoluteValue makes negative differences switch to GB at the same size as positive ones.
        // Example: 1536 gives "1.50GB", -2048 gives "-2.00GB", and 512.3 gives "512.30MB". This
        // formatting uses the default locale because it is display-only.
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
            // When layoutResID is null the "layoutResID" key is left out of the bundle entirely,
            // rather than stored as a placeholder.
            layoutResID?.run {
                bundle.putInt("layoutResID", layoutResID)
            }
            bundle.putBoolean("isDark", isDarkMode)
            fragment.arguments = bundle
            // mConfig is kept only on this instance and is not written into the arguments. A
            // fragment recreated by the system from saved state starts with the default
            // TrafficCalendarConfig.
            fragment.setConfig(config)
            return fragment
        }

        /**
         * Checks the usage-stats app op for this app's own uid and package. checkOpNoThrow reports
         * a mode instead of throwing.
         */
        fun hasPermissionToReadNetworkStats(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName
            )
            // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
            // return false.
            return mode == AppOpsManager.MODE_ALLOWED
        }

        /**
         * Two-stage flow. First READ_PHONE_STATE is requested through a runtime prompt. Once it is
         * granted, usage access is checked, which can only be turned on from the system settings
         * screen.
         */
        fun openPermission(activity: FragmentActivity) {
            if (!i.b(activity, a0_2.b("android.permission.READ_PHONE_STATE"))) { //没有流量权限，弹权限框
                val permissionDialog =
                    CommonUtil.showPermissionTipsDialog(activity, PermissionTypeEnum.PHONE_STATUS)
                val permissions = ArrayList<String>()
                if (!a0_2.e(permissions, "android.permission.READ_PHONE_STATE")) {
                    permissions.add("android.permission.READ_PHONE_STATE")
                }
                val callback = object : q7.f {
                    override fun onGranted(
                        grantedPermissions: MutableList<String>,
                        isAllGranted: Boolean
                    ) {
                        // The tips dialog is closed before anything else is shown. The
                        // usage-access dialog may follow straight after.
                        permissionDialog.dismiss()

                        // Usage access is a special access granted in settings, not through the
                        // runtime prompt. So it is checked separately after READ_PHONE_STATE
                        // succeeds.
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
                    }

                    override fun onDenied(
                        deniedPermissions: MutableList<String>,
                        neverAskAgain: Boolean
                    ) {
                        // With neverAskAgain the system will not show the prompt again. The only
                        // path left is this app's details page in settings.
                        if (neverAskAgain) {
                            //"不再提示"-去权限设置列表，跳转应用详情页
                            CommonUtil.showStateNeverDialog(activity, {
                                permissionDialog.dismiss()
                                val packageName = activity.packageName
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package:" scheme plus this package name makes the settings
                                // screen open this app's details.
                                intent.data = Uri.parse("package:$packageName")
                                activity.startActivity(intent)
                            }, {
                                permissionDialog.dismiss()
                            })
                        } else {
                            //拒绝
                            permissionDialog.dismiss()

                            ToastUtils.b("权限被拒绝，可能导致无法正常使用该功能")
                        }
                    }
                }

                // The shared interceptor and debuggable flag are filled only when null. The first
                // values computed stay in place for every later request.
                if (c1.c.a == null) {
                    c1.c.a = hb.f(1)
                }
                val interceptor = c1.c.a
                val requestList = ArrayList(permissions)
                if (c1.c.b == null) {
                    // The debuggable flag comes from FLAG_DEBUGGABLE in the manifest. All the
                    // throws below depend on it, and release builds return quietly instead.
                    c1.c.b = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                }
                val debugMode: Boolean = c1.c.b

                //从 Context 中找到所在的 Activity
                var context: Context? = activity
                var targetActivity: Activity? = null
                // Walks ContextWrapper.baseContext until an Activity is found. The argument here
                // is already a FragmentActivity, so the loop ends on its first pass.
                while (context != null) {
                    if (context is Activity) {
                        targetActivity = context
                        break
                    }
                    context = if (context is ContextWrapper) context.baseContext else null
                }
                // In release builds these guard checks return without calling the callback. No
                // grant or denial is reported for that request.
                if (targetActivity == null) {
                    if (debugMode) {
                        throw IllegalArgumentException("The instance of the context must be an activity object")
                    }
                    return
                }
                if (targetActivity.isFinishing) {
                    if (debugMode) {
                        throw IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
                    }
                    return
                }
                if (targetActivity.isDestroyed) {
                    if (debugMode) {
                        throw IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
                    }
                    return
                }
                if (requestList.isEmpty()) {
                    if (debugMode) {
                        throw IllegalArgumentException("The requested permission cannot be empty")
                    }
                    return
                }

                //调试模式下，只允许申请已声明的危险权限或特殊权限
                if (Build.VERSION.SDK_INT <= 33 && debugMode) {
                    // Collects the value of every String field declared on h via field.get(null).
                    // Requested permissions are then checked against that list. This runs only for
                    // debuggable builds on SDK 33 or lower.
                    val permissionNames = ArrayList<String>()
                    val declaredFields = h::class.java.declaredFields
                    // If reflection finds no fields at all, the check is skipped rather than
                    // rejecting every request.
                    if (declaredFields.isNotEmpty()) {
                        for (field in declaredFields) {
                            if (String::class.java == field.type) {
                                try {
                                    permissionNames.add(field.get(null) as String)
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        for (permission in requestList) {
                            if (!a0_2.e(permissionNames, permission)) {
                                throw IllegalArgumentException("The $permission is not a dangerous permission or special permission, please do not request dynamically")
                            }
                        }
                    }
                }

                //调试模式下，校验权限组合及清单文件配置
                if (debugMode) {
                    // Everything in this block only throws during development, to surface wrong
                    // permission combinations or manifest setup. Release builds skip it.
                    val manifestInfo: a_2? = a0_2.g(activity)
                    // ACCESS_MEDIA_LOCATION may only be combined with storage or media
                    // permissions. It also needs a matching read permission: on target SDK 33+ a
                    // media or MANAGE permission, below that READ_EXTERNAL_STORAGE or MANAGE.
                    if (a0_2.e(requestList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        for (permission in requestList) {
                            if (!a0_2.f(permission, "android.permission.ACCESS_MEDIA_LOCATION")
                                && !a0_2.f(permission, "android.permission.READ_MEDIA_IMAGES")
                                && !a0_2.f(permission, "android.permission.READ_MEDIA_VIDEO")
                                && !a0_2.f(permission, "android.permission.READ_EXTERNAL_STORAGE")
                                && !a0_2.f(permission, "android.permission.WRITE_EXTERNAL_STORAGE")
                                && !a0_2.f(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")
                            ) {
                                throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                            }
                        }
                        if (activity.applicationInfo.targetSdkVersion >= 33) {
                            if (!a0_2.e(requestList, "android.permission.READ_MEDIA_IMAGES")
                                && !a0_2.e(requestList, "android.permission.READ_MEDIA_VIDEO")
                                && !a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                            ) {
                                throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                            }
                        } else if (!a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                            && !a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        ) {
                            throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.READ_MEDIA_IMAGES")
                        || a0_2.e(requestList, "android.permission.READ_MEDIA_VIDEO")
                        || a0_2.e(requestList, "android.permission.READ_MEDIA_AUDIO")
                        || a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        || a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                        || a0_2.e(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")
                    ) {
                        if (activity.applicationInfo.targetSdkVersion >= 33
                            && a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                        ) {
                            throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE")
                        }
                        if (!a0_2.e(requestList, "android.permission.READ_MEDIA_IMAGES")
                            && !a0_2.e(requestList, "android.permission.READ_MEDIA_VIDEO")
                            && !a0_2.e(requestList, "android.permission.READ_MEDIA_AUDIO")
                        ) {
                            if (a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                                && (a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                                        || a0_2.e(requestList, "android.permission.WRITE_EXTERNAL_STORAGE"))
                            ) {
                                throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                            }
                            if (!a0_2.e(requestList, "android.permission.ACCESS_MEDIA_LOCATION") && manifestInfo != null) {
                                val manifestApplication = manifestInfo.c
                                if (manifestApplication != null) {
                                    val scopedStorage = try {
                                        val metaData = activity.packageManager
                                            .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData
                                        // A missing "ScopedStorage" meta-data entry, or a failed
                                        // package lookup, counts as false.
                                        if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                            metaData.getBoolean("ScopedStorage")
                                        } else {
                                            false
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        e.printStackTrace()
                                        false
                                    }
                                    val targetSdkVersion = activity.applicationInfo.targetSdkVersion
                                    val requestLegacyExternalStorage = manifestApplication.a
                                    // On target SDK 29+, requestLegacyExternalStorage must be set
                                    // unless the app declares ScopedStorage and does not request
                                    // MANAGE_EXTERNAL_STORAGE.
                                    if (targetSdkVersion >= 29 && !requestLegacyExternalStorage
                                        && (a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)
                                    ) {
                                        throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                                    }
                                    if (targetSdkVersion >= 30
                                        && !a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage
                                    ) {
                                        throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                                    }
                                }
                            }
                        } else {
                            if (a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")) {
                                throw IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                            }
                            if (a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                throw IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.")
                            }
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        if (a0_2.e(requestList, "android.permission.BODY_SENSORS_BACKGROUND")
                            && !a0_2.e(requestList, "android.permission.BODY_SENSORS")
                        ) {
                            throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                        }
                        for (permission in requestList) {
                            if (a0_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                            }
                            if (a0_2.f(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                            }
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        if (a0_2.e(requestList, "android.permission.ACCESS_COARSE_LOCATION")
                            && !a0_2.e(requestList, "android.permission.ACCESS_FINE_LOCATION")
                        ) {
                            throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                        }
                        for (permission in requestList) {
                            if (!a0_2.f(permission, "android.permission.ACCESS_FINE_LOCATION")
                                && !a0_2.f(permission, "android.permission.ACCESS_COARSE_LOCATION")
                                && !a0_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")
                            ) {
                                throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                            }
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.PICTURE_IN_PICTURE") && manifestInfo != null) {
                        if (manifestInfo.d.none { (it as a_2.a_3).a }) {
                            throw IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"" +
                                    targetActivity.javaClass.name.replace(targetActivity.packageName, "") +
                                    "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml")
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifestInfo != null) {
                        if (manifestInfo.e.none {
                                TextUtils.equals((it as a_2.d).b, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                            }) {
                            throw IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml")
                        }
                    }
                    if ((a0_2.e(requestList, "android.permission.BLUETOOTH_SCAN")
                                || a0_2.e(requestList, "android.permission.NEARBY_WIFI_DEVICES"))
                        && !a0_2.e(requestList, "android.permission.ACCESS_FINE_LOCATION") && manifestInfo != null
                    ) {
                        for (item in manifestInfo.b) {
                            val permissionInfo = item as a_2.c
                            if (!a0_2.f(permissionInfo.a, "android.permission.BLUETOOTH_SCAN")
                                && !a0_2.f(permissionInfo.a, "android.permission.NEARBY_WIFI_DEVICES")
                                || (permissionInfo.c and a_2.c.d) != 0
                            ) {
                                continue
                            }
                            // Int.MAX_VALUE is the value for "no maxSdkVersion", so the attribute
                            // is left out of the suggested manifest line.
                            val maxSdkVersionAttr = if (permissionInfo.b != Int.MAX_VALUE) {
                                "android:maxSdkVersion=\"${permissionInfo.b}\" "
                            } else {
                                ""
                            }
                            throw IllegalArgumentException("If your app doesn't use " + permissionInfo.a +
                                    " to get physical location, please change the <uses-permission android:name=\"" + permissionInfo.a +
                                    "\" " + maxSdkVersionAttr +
                                    "/> node in the manifest file to <uses-permission android:name=\"" + permissionInfo.a +
                                    "\" android:usesPermissionFlags=\"neverForLocation\" " + maxSdkVersionAttr +
                                    "/> node, if your app need use " + permissionInfo.a +
                                    " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions")
                        }
                    }
                    if (a0_2.e(requestList, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        && !a0_2.e(requestList, "android.permission.READ_MEDIA_IMAGES")
                        && !a0_2.e(requestList, "android.permission.READ_MEDIA_VIDEO")
                    ) {
                        throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
                    }
                    for (permission in requestList) {
                        // READ_MEDIA_VISUAL_USER_SELECTED and BLUETOOTH_SCAN use the fixed
                        // minimums 33 and 23. Every other permission takes its minimum from h.b.
                        val requiredSdkVersion = if (a0_2.f(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                            33
                        } else if (a0_2.f(permission, "android.permission.BLUETOOTH_SCAN")) {
                            23
                        } else {
                            h.b(permission)
                        }
                        if (activity.applicationInfo.targetSdkVersion < requiredSdkVersion) {
                            throw IllegalStateException("Request " + permission + " permission, The targetSdkVersion SDK must be " + requiredSdkVersion +
                                    " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission")
                        }
                    }
                    if (manifestInfo != null) {
                        val manifestPermissions = manifestInfo.b
                        // Any permission request fails in debug builds if the manifest declares no
                        // permissions at all.
                        if (manifestPermissions.isEmpty()) {
                            throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                        }
                        val minSdkVersion = activity.applicationInfo.minSdkVersion
                        for (permission in requestList) {
                            // These four names are handled without a manifest entry lookup.
                            if (a0_2.f(permission, "android.permission.NOTIFICATION_SERVICE")
                                || a0_2.f(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                                || a0_2.f(permission, "android.permission.BIND_VPN_SERVICE")
                                || a0_2.f(permission, "android.permission.PICTURE_IN_PICTURE")
                            ) {
                                continue
                            }
                            j_2.a(manifestPermissions, permission, Int.MAX_VALUE)
                            if (a0_2.f(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                j_2.a(manifestPermissions, "android.permission.BODY_SENSORS", Int.MAX_VALUE)
                            } else if (a0_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                if (activity.applicationInfo.targetSdkVersion >= 31) {
                                    j_2.a(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 30)
                                    j_2.a(manifestPermissions, "android.permission.ACCESS_COARSE_LOCATION", Int.MAX_VALUE)
                                } else {
                                    j_2.a(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", Int.MAX_VALUE)
                                }
                            } else if (a0_2.f(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                                j_2.a(manifestPermissions, "android.permission.QUERY_ALL_PACKAGES", Int.MAX_VALUE)
                            } else {
                                if (minSdkVersion >= h.b(permission)) {
                                    break
                                }
                                if (a0_2.f(permission, "android.permission.READ_MEDIA_IMAGES")
                                    || a0_2.f(permission, "android.permission.READ_MEDIA_VIDEO")
                                    || a0_2.f(permission, "android.permission.READ_MEDIA_AUDIO")
                                ) {
                                    j_2.a(manifestPermissions, "android.permission.READ_EXTERNAL_STORAGE", 32)
                                } else if (a0_2.f(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                                    j_2.a(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 32)
                                } else if (a0_2.f(permission, "android.permission.BLUETOOTH_SCAN")) {
                                    j_2.a(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30)
                                    j_2.a(manifestPermissions, "android.permission.ACCESS_FINE_LOCATION", 30)
                                } else if (a0_2.f(permission, "android.permission.BLUETOOTH_CONNECT")) {
                                    j_2.a(manifestPermissions, "android.permission.BLUETOOTH", 30)
                                } else if (a0_2.f(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                                    j_2.a(manifestPermissions, "android.permission.BLUETOOTH_ADMIN", 30)
                                } else if (a0_2.f(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    j_2.a(manifestPermissions, "android.permission.READ_EXTERNAL_STORAGE", 29)
                                    j_2.a(manifestPermissions, "android.permission.WRITE_EXTERNAL_STORAGE", 29)
                                } else if (a0_2.f(permission, "android.permission.READ_PHONE_NUMBERS")) {
                                    j_2.a(manifestPermissions, "android.permission.READ_PHONE_STATE", 25)
                                }
                            }
                        }
                    }
                }

                //低版本系统上补充对应的旧权限
                if (!q7.c.c()) {
                    if (a0_2.e(requestList, "android.permission.POST_NOTIFICATIONS")
                        && !a0_2.e(requestList, "android.permission.NOTIFICATION_SERVICE")
                    ) {
                        requestList.add("android.permission.NOTIFICATION_SERVICE")
                    }
                    if (a0_2.e(requestList, "android.permission.NEARBY_WIFI_DEVICES")
                        && !a0_2.e(requestList, "android.permission.ACCESS_FINE_LOCATION")
                    ) {
                        requestList.add("android.permission.ACCESS_FINE_LOCATION")
                    }
                    if ((a0_2.e(requestList, "android.permission.READ_MEDIA_IMAGES")
                                || a0_2.e(requestList, "android.permission.READ_MEDIA_VIDEO")
                                || a0_2.e(requestList, "android.permission.READ_MEDIA_AUDIO"))
                        && !a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                    ) {
                        requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
                val sdkInt = Build.VERSION.SDK_INT
                // Before API 31, Bluetooth scanning also needs fine location, so it is added when
                // missing.
                if (sdkInt < 31 && a0_2.e(requestList, "android.permission.BLUETOOTH_SCAN")
                    && !a0_2.e(requestList, "android.permission.ACCESS_FINE_LOCATION")
                ) {
                    requestList.add("android.permission.ACCESS_FINE_LOCATION")
                }
                // MANAGE_EXTERNAL_STORAGE is expanded into the read and write storage permissions
                // when q7.c.b() is false. Each one is added only if it is not already present, so
                // nothing is duplicated.
                if (a0_2.e(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") && !q7.c.b()) {
                    if (!a0_2.e(requestList, "android.permission.READ_EXTERNAL_STORAGE")) {
                        requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    if (!a0_2.e(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        requestList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
                if (!q7.c.a() && a0_2.e(requestList, "android.permission.ACTIVITY_RECOGNITION")
                    && !a0_2.e(requestList, "android.permission.BODY_SENSORS")
                ) {
                    requestList.add("android.permission.BODY_SENSORS")
                }
                // READ_PHONE_NUMBERS exists only from API 26. On older systems READ_PHONE_STATE is
                // added in its place.
                if (sdkInt < 26 && a0_2.e(requestList, "android.permission.READ_PHONE_NUMBERS")
                    && !a0_2.e(requestList, "android.permission.READ_PHONE_STATE")
                ) {
                    requestList.add("android.permission.READ_PHONE_STATE")
                }

                // If everything is already granted, onGranted runs at once with isAllGranted true.
                // The tips dialog is dismissed and no system prompt appears.
                if (i.b(activity, requestList)) {
                    callback.onGranted(requestList, true)
                    return
                }
                // Otherwise the request goes out on the resolved Activity, with the shared
                // interceptor and the callback above.
                x_2.a(targetActivity, requestList, interceptor, callback)
                return
            }
            // Reached only when READ_PHONE_STATE is already granted. In that case only usage
            // access still needs checking.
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
