/*
 * Shows a ranked list and lets the user change two filters, network type and download-or-upload,
 * through small dropdown popups. initView sets up the list, triggers the first load and registers
 * the filter listeners. Results arrive through foundUserSpLiveData, which replaces the adapter's
 * whole list. Choosing a popup option writes the label into the tapped TextView, passes it to the
 * view model setter and then reloads. The label each filter TextView currently shows also decides
 * which popup option is highlighted.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FoundUserSpActivity : BaseLibActivity<FoundUserSpViewModel>() {

    /**
     * Stays null until initView runs, so the observer's safe call skips any update delivered
     * before then.
     */
    var mAdapter: FoundUserSpAdapter? = null
    override fun getLayoutId() = R.layout.activity_found_user_sp

    override fun getViewModel() = FoundUserSpViewModel::class.java

    override fun initDataObserver() {
        // Each emission replaces the adapter contents instead of appending to them.
        mViewModel.foundUserSpLiveData.observe(this) { data ->
            mAdapter?.setList(data)
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(darkFront)
            .statusBarView(R.id.stateBar)
            .init()
        findViewById<View>(R.id.iv_back).clickDelay { finish() }

        val mRcv = findViewById<RecyclerView>(R.id.must_rcv)
        // The divider added next uses color 0, which is fully transparent, so it only puts 15dp of
        // empty space between rows.
        mRcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //添加间隔线
        mRcv.addItemDecoration(
            HorizontalDividerItemDecoration
                .Builder(this)
                .size(15.dp)
                .color(0)
                .build()
        )
        mAdapter = FoundUserSpAdapter()
        mRcv.adapter = mAdapter
        // The initial load uses whatever filter values the view model starts with; later reloads
        // come from the popup clicks.
        mViewModel.getData()
        initListener()
    }

    private fun initListener() {
        val mNetTv = findViewById<TextView>(R.id.must_net_tv)
        mNetTv.clickDelay {
            // true selects the network-type popup; the chosen label is shown on this TextView
            // before the view model is told about it.
            showPopWindow(true, it) { netType ->
                mNetTv.text = netType
                mViewModel.setFoundUserSpNet(netType)
            }
        }

        val mDlAndUpTv = findViewById<TextView>(R.id.must_dl_up_tv)
        mDlAndUpTv.clickDelay {
            showPopWindow(false, it) { dlOrUpType ->
                mDlAndUpTv.text = dlOrUpType
                mViewModel.setFoundUserSpDlAndUp(dlOrUpType)
            }
        }

    }

    /*
    判断flag设置为true为修改网络类型，flag设置为false为修改下载或上传
    flag为true的时候将弹窗设置为“宽带网络”和“移动网络”
    flag为false的时候将弹窗设置为“下载榜”和“上传榜”
     */
    private fun showPopWindow(
        flag: Boolean,
        view: View,
        block: ((String) -> Unit)
    ) {
        // A new popup is inflated on every tap, so nothing carries over between openings.
        val overView: View =
            LayoutInflater.from(this).inflate(R.layout.popupwindow_net, null)
        val popWindow = PopupWindow(overView)
        popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true
        val mTopTv = overView.findViewById<TextView>(R.id.must_top_tv)
        val mBtmTv = overView.findViewById<TextView>(R.id.must_btm_tv)
        if (flag) {
            mTopTv.text = "宽带网络"
            mBtmTv.text = "移动网络"
            val mNetTv = findViewById<TextView>(R.id.must_net_tv)
            // Only an exact label match turns an option black; any other text leaves both options
            // in the layout's color.
            when (mNetTv.text.toString()) {
                "宽带网络" -> {
                    mTopTv.setTextColor(Color.BLACK)
                }
                "移动网络" -> {
                    mBtmTv.setTextColor(Color.BLACK)
                }
            }
        } else {
            mTopTv.text = "下载榜"
            mBtmTv.text = "上传榜"
            val mDlAndUpTv = findViewById<TextView>(R.id.must_dl_up_tv)
            when (mDlAndUpTv.text.toString()) {
                "下载榜" -> {
                    mTopTv.setTextColor(Color.BLACK)
                }
                "上传榜" -> {
                    mBtmTv.setTextColor(Color.BLACK)
                }
            }
        }
        // The order matters: block updates the label and the view model filter first, so the
        // getData call after dismissing loads with the new choice. Picking the option that is
        // already selected still reloads.
        mTopTv.clickDelay {
            block.invoke(mTopTv.text.toString())
            popWindow.dismiss()
            mViewModel.getData()
        }
        mBtmTv.clickDelay {
            block.invoke(mBtmTv.text.toString())
            popWindow.dismiss()
            mViewModel.getData()
        }
        // Shown below the tapped view and shifted 10dp to the right.
        popWindow.showAsDropDown(view, 10.dp, 0)
    }

    companion object {
        /**
         * The nullable flag is stored under the "darkID" extra, which this class does not read
         * itself.
         */
        fun startActivity(context: Context, showDarkFont: Boolean? = false) {
            val intent = Intent(context, FoundUserSpActivity::class.java)
            intent.putExtra("darkID", showDarkFont)
            context.startActivity(intent)
        }
    }

}
