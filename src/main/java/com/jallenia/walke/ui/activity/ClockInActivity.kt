/*
 * Runs the daily clock-in screen from a detail the server returns, and claims the day's coins
 * through completeClockIn. initView wires the button and back icon and shows the stored balance.
 * initDataObserver shows a loading dialog and calls loadDetail, whose result handler hands the
 * detail to showDetail. On success, completeClockIn saves and shows the reward, then reloads the
 * detail, so the done state and streak are taken from the server rather than set locally.
 */
package com.jallenia.walke.ui.activity

import app.activity.UserManager
import app.dialog.DispatchClickListener
import app.dialog.LoadingDialogHolder
import app.dialog.MultiActionListener
import app.presenter.tasks.ClockInDetailFlow
import app.presenter.tasks.ClockInDetailResultHandler
import app.presenter.tasks.ClockInErrorHandler
import app.toast.ToastUtil
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.presenter.BasePresenter
import com.jallenia.walke.databinding.ActivityClockInBinding
import tools.setClickDelay

/** Daily clock-in: the days in a row, whether today is done and the coins today's clock-in gives. */
class ClockInActivity : BaseActivity<BaseViewModel<*>, ActivityClockInBinding>() {
    /**
     * An anonymous BasePresenter whose launch takes the request, the result handler and the error
     * handler, in that order.
     */
    val presenter = object : BasePresenter() {}
    /**
     * The last detail shown. Only showDetail can set it, and it stays null until the first load
     * returns.
     */
    var detail: ClockInInfoBean? = null
        private set

    override fun getLayoutId() = R.layout.activity_clock_in

    override fun initView() {
        binding.layoutButton.setClickDelay(2000L, MultiActionListener(3, this))
        binding.ivBack.setClickDelay(2000L, DispatchClickListener(2, this))
        showGold()
    }

    override fun initDataObserver() {
        LoadingDialogHolder.show(this, "加载中")
        loadDetail()
    }

    fun loadDetail() {
        presenter.launch({ ClockInDetailFlow()() }, { ClockInDetailResultHandler(::showDetail)(it) }, { ClockInErrorHandler().handle(it) })
    }

    private fun showDetail(detail: ClockInInfoBean) {
        this.detail = detail
        // Only a status of 1 counts as done; any other value shows the not-done labels on both the
        // status text and the button.
        val done = detail.status == 1
        binding.tvTodayDays.text = "已连续打卡${detail.days}天"
        binding.tvTodayStatus.text = if (done) "今日已打卡" else "今日未打卡"
        binding.tvPoint.text = "+${detail.point}金币"
        binding.tvButton.text = if (done) "今日已打卡" else "立即打卡"
        showGold()
    }

    /**
     * Reads the balance UserManager has stored. It is called again after each detail load, so a
     * balance saved by completeClockIn appears once the reload arrives.
     */
    private fun showGold() {
        binding.tvGold.text = "我的金币：${UserManager.getUserInfo(this).point}"
    }

    fun showToast(msg: String) = ToastUtil.show(msg)

    companion object {
        /** Claims today's clock-in coins at the server, shows them and the new days in a row. */
        @JvmStatic
        fun completeClockIn(activity: ClockInActivity) {
            // Sends an empty map, so the endpoint path alone selects the claim.
            activity.presenter.launch({ execute { api.completeTask("/point/receiveClockInPoint", HashMap()) } }, { result ->
                if (result is Result.Success) {
                    // The balance is saved before the detail is reloaded, so the showGold call
                    // inside showDetail reads the new balance.
                    showRewardKeepingBalance(activity, result.data.receivePoint, result.data.point, result.data.money)
                    activity.loadDetail()
                }
                if (result is Result.Failure) activity.showToast(result.errorMsg)
            }, { ClockInErrorHandler().handle(it) })
        }
    }
}
