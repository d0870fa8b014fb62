/*
 * Shows the current time in three fixed zones (GMT+8, GMT and GMT-4) on a screen opened through
 * the companion's startActivity, which packs its arguments into intent extras. initView sets up
 * the immersive status bar, wires the back button and logs every available zone ID. It then fills
 * each time view once, so the text is not refreshed while the screen stays open. Any view missing
 * from the layout is skipped through a safe call.
 */
package com.ralterix.android.tools.date

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WorldTimeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        /**
         * The layoutResID extra is added only when layoutID is non-null; the ad_type and darkID
         * extras are always added, with defaults 0 and false.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutID: Int? = null,
            type: Int = 0,
            darkID: Boolean = false
        ) {
            val intent = Intent(context, WorldTimeActivity::class.java)
            layoutID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra(AD_TYPE, type)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val mustTop = findViewById<View>(R.id.must_top_any)
        // The title bar is applied only if must_top_any exists, and init() comes last so the title
        // bar and font settings take effect.
        ImmersionBar.with(this).apply {
            mustTop?.let { titleBar(it) }
            statusBarDarkFont(getDarkFront())
            init()
        }
        val mustBack = findViewById<View>(R.id.must_back_any)
        val mustCnTv = findViewById<TextView>(R.id.must_cn_time_tv)
        val mustStandardTv = findViewById<TextView>(R.id.must_standard_time_tv)
        val mustUsaTv = findViewById<TextView>(R.id.must_usa_time_tv)

        mustBack?.clickDelay {
            finish()
        }
        // Walks the whole available-ID list on every initView call, logging each ID with its
        // display name at error level.
        TimeZone.getAvailableIDs().forEach {
            val zoneID = it
            val displayName = TimeZone.getTimeZone(it).displayName
            Log.e("xgx", "AvailableIDs -> ${zoneID ?: ""} ${displayName}")
        }
        // Etc/GMT 时区 ID 的符号与 UTC 偏移相反
        mustCnTv?.let {
            // Etc/GMT-8 is UTC+8, so 12:00 UTC is shown as 20:00 with the GMT+08:00 suffix.
            val timeZoneID = "Etc/GMT-8"
            val timeZone = TimeZone.getTimeZone(timeZoneID)
            it.text = "${getTime(timeZone)} GMT+08:00"
        }
        mustStandardTv?.let {
            val timeZoneID = "Etc/GMT"
            val timeZone = TimeZone.getTimeZone(timeZoneID)
            it.text = "${getTime(timeZone)} GMT+00:00"
        }
        mustUsaTv?.let {
            // Etc/GMT+4 is a fixed UTC-4 offset with no daylight saving, so 12:00 UTC is shown as
            // 08:00 in every season.
            val timeZoneID = "Etc/GMT+4"
            val timeZone = TimeZone.getTimeZone(timeZoneID)
            it.text = "${getTime(timeZone)} GMT-04:00"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_world_time
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    /**
     * Formats the current instant in the given zone with the 24-hour pattern yyyy年MM月dd日 HH:mm. A
     * new formatter is built on each call, so setting its zone cannot affect the other views'
     * output.
     */
    private fun getTime(zone: TimeZone): String {
        val date = Date()
        val format: DateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        format.timeZone = zone
        return format.format(date)
    }

}
