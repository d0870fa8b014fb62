/*
 * Shows a city ranking list that can be filtered by network type and by download or upload
 * ranking. Rows come from the view model's LiveData and go straight into the adapter. Each filter
 * label opens a two-choice popup. A choice writes the label's text, passes it to the view model's
 * setter, then asks for fresh data. The label text also serves as the current selection, which the
 * popup reads to highlight the active choice.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FoundCitySpActivity : BaseLibActivity<FoundCitySpViewModel>() {
    /**
     * Stays null until initView creates it.
     */
    var mAdapter: FoundCitySpAdapter? = null
    override fun getLayoutId() = R.layout.activity_found_city_sp

    override fun getViewModel(): Class<FoundCitySpViewModel> = FoundCitySpViewModel::class.java

    override fun initDataObserver() {
        mViewModel.getFoundCitySpLiveData().observe(this, Observer {
            // With the safe call, any list that arrives while mAdapter is still null is dropped
            // instead of shown.
            mAdapter?.setList(it)
        })
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(darkFront)
        immersionBar.statusBarView(R.id.stateBar)
        immersionBar.init()

        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }

        val mRcv = findViewById<RecyclerView>(R.id.must_rcv)
        mRcv.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        dividerBuilder.size(15.dp)
        // A color of 0 is fully transparent, so the divider works only as a 15dp gap between rows.
        dividerBuilder.color(0)
        mRcv.addItemDecoration(dividerBuilder.build())
        mAdapter = FoundCitySpAdapter()
        mRcv.adapter = mAdapter

        // Loads the first list before any filter has been picked.
        mViewModel.getData()
        initListener()
    }

    private fun initListener() {
        val mNetTv = findViewById<TextView>(R.id.must_net_tv)
        val mDlAndUpTv = findViewById<TextView>(R.id.must_dl_up_tv)

        mNetTv.clickDelay {
            showPopWindow(true, it) { type ->
                mNetTv.text = type
                mViewModel.setFoundCitySpNet(type)
            }
        }

        mDlAndUpTv.clickDelay {
            showPopWindow(false, it) { type ->
                mDlAndUpTv.text = type
                mViewModel.setFoundCitySpDlAndUp(type)
            }
        }
    }

    /**
     * When netId is true the popup offers the two network types, and when false the download and
     * upload rankings. The current label text decides which option turns black. If the text
     * matches neither option, for example a starting layout text, no option is highlighted.
     */
    private fun showPopWindow(netId: Boolean, view: View, sureListener: (type: String) -> Unit) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_net, null)
        val popSpeed = PopupWindow(contentView)
        popSpeed.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popSpeed.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        popSpeed.isFocusable = true
        popSpeed.isOutsideTouchable = true
        val mTopTv = contentView.findViewById<TextView>(R.id.must_top_tv)
        val mBtmTv = contentView.findViewById<TextView>(R.id.must_btm_tv)
        if (netId) {
            mTopTv.text = "宽带网络"
            mBtmTv.text = "移动网络"

            val select = this@FoundCitySpActivity.findViewById<TextView>(R.id.must_net_tv)
                .text
                .toString()

            if (select == "宽带网络") mTopTv.setTextColor(Color.BLACK)
            else if (select == "移动网络") mBtmTv.setTextColor(Color.BLACK)
        } else {
            mTopTv.text = "下载榜"
            mBtmTv.text = "上传榜"

            val select = this@FoundCitySpActivity.findViewById<TextView>(R.id.must_dl_up_tv)
                .text
                .toString()

            if (select == "下载榜") mTopTv.setTextColor(Color.BLACK)
            else if (select == "上传榜") mBtmTv.setTextColor(Color.BLACK)
        }

        // sureListener runs before getData, so the label and the view model filter hold the new
        // choice before the reload. Picking the current option again still reloads.
        mTopTv.clickDelay {
            sureListener(mTopTv.text.toString())
            popSpeed.dismiss()
            mViewModel.getData()
        }

        mBtmTv.clickDelay {
            sureListener(mBtmTv.text.toString())
            popSpeed.dismiss()
            mViewModel.getData()
        }

        // Shows the popup under the tapped label, moved 10dp to the right.
        popSpeed.showAsDropDown(view, 10.dp, 0)
    }

    companion object {
        /**
         * darkFront is stored under the "darkID" extra key, and the default is false.
         */
        fun startActivity(context: Context, darkFront: Boolean? = false) {
            val intent = Intent(context, FoundCitySpActivity::class.java)
            intent.putExtra("darkID", darkFront)
            context.startActivity(intent)
        }
    }
}
