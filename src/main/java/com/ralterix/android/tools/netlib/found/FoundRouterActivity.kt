/*
 * Shows a ranked list of FoundRouterSpModel rows. initView sets up the back button and a vertical
 * RecyclerView with a FoundRouterAdapter, and then asks the view model to load with getData().
 * initDataObserver hands each list emitted by foundRouterLiveData to the adapter. Because the
 * observer uses mAdapter?., a list that arrives while mAdapter is still null is dropped.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.getDp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FoundRouterActivity : BaseLibActivity<FoundRouterViewModel>() {
    var mAdapter: FoundRouterAdapter? = null

    companion object {
        /**
         * The nullable flag, false by default, is put in the Intent under "darkID".
         */
        fun startActivity(context: Context, b: Boolean? = false) {
            val intent = Intent(context, FoundRouterActivity::class.java)
            intent.putExtra("darkID", b)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_found_router
    }

    override fun getViewModel(): Class<FoundRouterViewModel> {
        return FoundRouterViewModel::class.java
    }

    override fun initDataObserver() {
        // setList replaces the whole list on each emission, and observe(this) ties delivery to
        // this activity's lifecycle.
        mViewModel.foundRouterLiveData.observe(this) { foundRouter ->
            mAdapter?.setList(foundRouter)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).statusBarView(R.id.stateBar).init()
        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }
        val rcv = findViewById<RecyclerView>(R.id.must_rcv)
        rcv.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // A transparent colour makes the divider pure spacing: 18 converted through getDp between
        // rows.
        val builder = HorizontalDividerItemDecoration.Builder(this)
        builder.size(18.getDp())
        builder.color(Color.TRANSPARENT)
        rcv.addItemDecoration(builder.build())
        mAdapter = FoundRouterAdapter()
        rcv.adapter = mAdapter

        // Called last, after the adapter is attached to the RecyclerView.
        mViewModel.getData()
    }
}
