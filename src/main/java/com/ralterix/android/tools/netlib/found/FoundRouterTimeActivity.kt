/*
 * Shows a vertical list of FoundRouterTimeSpModel rows fed by FoundRouterTimeViewModel. initView
 * sets up the status bar, back button and list, creates the adapter, then calls getData.
 * initDataObserver hands each emitted list to the adapter.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FoundRouterTimeActivity : BaseLibActivity<FoundRouterTimeViewModel>() {
    companion object {
        /**
         * Puts b into the "darkID" extra, false by default.
         */
        fun startActivity(context: Context, b: Boolean? = false) {
            val starter = Intent(context, FoundRouterTimeActivity::class.java).apply {
                putExtra("darkID", b)
            }
            context.startActivity(starter)
        }
    }

    override fun getLayoutId() = R.layout.activity_found_router_time

    override fun getViewModel() = FoundRouterTimeViewModel::class.java

    /**
     * Null until initView creates it, so the safe call in the observer drops any list emitted
     * before then.
     */
    var mAdapter: FoundRouterTimeAdapter? = null

    override fun initDataObserver() {
        mViewModel.foundRouterTimeLiveData.observe(this) {
            // setList replaces all current rows rather than appending.
            mAdapter?.setList(it)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            // ImmersionBar sizes the stateBar view to the status bar height.
            statusBarDarkFont(darkFront)
            statusBarView(R.id.stateBar)
            init()
        }
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        val mustRcv = findViewById<RecyclerView>(R.id.must_rcv)
        mustRcv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // Colour 0 is fully transparent, so the 18dp divider only adds space between rows.
        mustRcv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).size(18.dp).color(0).build()
        )
        mAdapter = FoundRouterTimeAdapter()
        mustRcv.adapter = mAdapter
        // Called after the adapter is attached, so results from this load have an adapter to fill.
        mViewModel.getData()
    }
}
