/*
 * Builds the festivals screen on top of BaseLibActivity. initView sets up the immersive status
 * bar, the back button and the festival list, and puts a SolarTermFragment into its container.
 * loadData asks the view model for the festivals. Their LiveData, observed in initDataObserver,
 * fills the adapter. The base class runs initDataObserver before loadData, so the first result is
 * never missed.
 */
package com.ralterix.android.tools.calendar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.pelsavel.android.me.activity.ToolClickListener
import com.ralterix.android.tools.base.BaseLibActivity

/** The coming festivals, each with the days left ("N天"), above this year's solar terms. */
class FestivalAndSolarTermActivity : BaseLibActivity<FestivalAndSolarTermViewModel>() {
    private val festivalAdapter = FestivalAdapter(R.layout.item_festival, mutableListOf())

    override fun getLayoutId(): Int = R.layout.activity_festival_and_solar_term

    override fun getViewModel(): Class<FestivalAndSolarTermViewModel> = FestivalAndSolarTermViewModel::class.java

    override fun initView() {
        ImmersionBar.with(this).apply {
            // Pushes the top bar below the status bar. darkFront comes from the caller's darkID
            // extra and is false when the extra is absent.
            titleBarMarginTop(findViewById<View>(R.id.must_top_any))
            statusBarDarkFont(darkFront)
            init()
        }
        findViewById<View>(R.id.must_back_any).setOnClickListener(ToolClickListener(this, 1))
        findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FestivalAndSolarTermActivity)
            adapter = festivalAdapter
        }
        // After the activity is recreated, the fragment manager restores the fragment itself.
        // Adding a fragment only when the container is empty avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.must_solar_term_fl) == null) {
            supportFragmentManager.beginTransaction().add(R.id.must_solar_term_fl, SolarTermFragment.newInstance()).commit()
        }
    }

    override fun initDataObserver() {
        mViewModel.festivalLiveData.observe(this) { festivalAdapter.setList(it) }
    }

    override fun loadData() {
        mViewModel.doGetFestivalData()
    }

    companion object {
        /** The back button. */
        @JvmStatic
        fun onFestivalClick(activity: FestivalAndSolarTermActivity, view: View?) {
            activity.finish()
        }
    }
}
