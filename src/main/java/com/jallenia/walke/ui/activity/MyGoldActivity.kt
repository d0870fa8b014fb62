/*
 * Shows the sign-in streak and lets the user double today's reward. initView loads the earn-gold
 * info and passes a success to showSignDays, which stores it in earnGoldBean and fills the six day
 * items, the seventh day and the double label. Tapping the status row asks the presenter to double
 * the sign-in, but only while doubleSigned is 0. SignCallback then saves the new balance, marks
 * the stored bean as doubled and redraws it.
 */
package com.jallenia.walke.ui.activity

import android.widget.TextView
import app.activity.UserManager
import app.toast.ToastUtil
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MyGoldActivityPresenter
import com.jallenia.walke.databinding.ActivityMyGoldBinding
import tools.setClickDelay

/**
 * My gold: the sign-in week and streak, and the day's sign-in reward doubled after a video
 * (the calendar tools' ClickActionListener 4 does the same with earnGoldBean and presenter).
 */
class MyGoldActivity : BaseActivity<BaseViewModel<*>, ActivityMyGoldBinding>() {
    val presenter = MyGoldActivityPresenter()
    /**
     * Null until the first load succeeds, and taps on the status row are ignored until then. It is
     * public and mutable because SignCallback changes it.
     */
    var earnGoldBean: EarnGoldBean? = null

    override fun getLayoutId() = R.layout.activity_my_gold

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.ll_sign_status).setClickDelay(2000L) {
            val bean = earnGoldBean ?: return@setClickDelay
            // Any doubleSigned other than 0 ignores the tap, so an already doubled day is not
            // requested again from this row.
            if (bean.doubleSigned == 0) presenter.doubleSign(this, bean.doubleSignedSecret, SignCallback(this), true)
        }
        loadAd(binding.flAd)
        presenter.getEarnGoldInfo { result ->
            when (result) {
                is Result.Success -> showSignDays(result.data)
                is Result.Failure -> ToastUtil.show(result.errorMsg)
                else -> ToastUtil.show("请求错误，请检查网络")
            }
        }
    }

    override fun initDataObserver() {
    }

    /** The streak, each day of the week signed or not, and whether today's reward is doubled. */
    fun showSignDays(bean: EarnGoldBean) {
        earnGoldBean = bean
        val days = bean.continuityDays
        binding.tvTotalSignDay.text = "已连续签到${days}天"
        // Item i (0-based) shows as signed when i is below the streak. For example, a streak of 3
        // marks days 1 to 3 signed and days 4 to 6 not.
        listOf(binding.signItem1, binding.signItem2, binding.signItem3, binding.signItem4, binding.signItem5, binding.signItem6)
            .forEachIndexed { i, item ->
                item?.rootLayout?.findViewById<TextView>(R.id.tv_seize_gold_des)?.text = "第${i + 1}天"
                item?.rootLayout?.findViewById<TextView>(R.id.tv_seize_gold_num)?.text = if (i < days) "已签" else "未签"
            }
        binding.tvLastDay.text = "第7天"
        // The seventh day has its own views and counts as signed from a streak of 7 up.
        binding.tvLastDayStatus.text = if (days >= 7) "已签" else "未签"
        findViewById<TextView>(R.id.tv_sign_des).text = if (bean.doubleSigned == 1) "今日已翻倍" else "看视频翻倍领取"
    }

    /** The doubled reward: the new balance saved and shown, or the server's message. */
    class SignCallback(private val activity: MyGoldActivity) : (Result<GetGoldBean>) -> Unit {
        override fun invoke(result: Result<GetGoldBean>) {
            when (result) {
                is Result.Success -> {
                    val user = UserManager.getUserInfo(activity)
                    user.point = result.data.point
                    user.money = result.data.money
                    UserManager.saveUserInfo(activity, user)
                    ToastUtil.show("翻倍成功，获得${result.data.receivePoint}金币")
                    // The bean is changed in place and redrawn rather than reloaded, so the streak
                    // stays the one from the last load.
                    activity.earnGoldBean?.let {
                        it.doubleSigned = 1
                        activity.showSignDays(it)
                    }
                }
                is Result.Failure -> ToastUtil.show(result.errorMsg)
                else -> ToastUtil.show("请求错误，请检查网络")
            }
        }
    }
}
