/*
 * Fills the sport record screen once, from the step count stored on the device. Today's distance,
 * walking time and calories are all derived from that one count with fixed ratios, and the chart
 * gets the stored daily records.
 */
package com.jallenia.walke.ui.activity

import android.view.ViewGroup
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivitySportRecordBinding
import com.ralterix.android.tools.date.ClickActionListener
import step.StepStore

/** Today's walk (distance, time, calories, from the steps on this device) and the steps of the days kept. */
class SportRecordActivity : BaseActivity<BaseViewModel<*>, ActivitySportRecordBinding>() {

    override fun getLayoutId() = R.layout.activity_sport_record

    override fun initView() {
        val steps = StepStore.getStep(this)
        // Walking time assumes a fixed pace: 5000 steps give 50 minutes, which shows as 0 hours
        // and 50 minutes below.
        val minutes = steps / STEPS_PER_MINUTE
        // Kilometres come from a fixed stride: 5000 × 0.6 / 1000 shows 3.00, and the calories line
        // below shows 200.0.
        binding.tvTodayStepCourse.text = "%.2f".format(steps * STRIDE_METRES / 1000)
        binding.tvTodayHour.text = (minutes / 60).toString()
        binding.tvTodayMin.text = (minutes % 60).toString()
        binding.tvTodayStepPower.text = "%.1f".format(steps * KCAL_PER_STEP)
        binding.scrollChartMain.records = StepStore.loadRecords(this)
        loadAd(findViewById<ViewGroup>(R.id.ll_ad_content))
        binding.ivBack.setOnClickListener(ClickActionListener(this, 6))
    }

    override fun initDataObserver() {
    }

    private companion object {
        const val STRIDE_METRES = 0.6
        const val STEPS_PER_MINUTE = 100
        const val KCAL_PER_STEP = 0.04
    }
}
