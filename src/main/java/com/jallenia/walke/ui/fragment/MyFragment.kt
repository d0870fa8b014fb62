/*
 * Shows the current user's profile: avatar, name, invite code and point and money totals,
 * switching between logged-in and logged-out layouts based on UserManager. initView binds the view
 * fields, fills them and attaches click handlers. onResume repeats that binding when the stored
 * token differs from the last recorded one. It then resets daily ad state on a date change and
 * requests a feed ad into adContainer when that container is empty. lastUserKey, lastDateKey,
 * adShowing and lastAdTime carry this state between resumes, and onStop records the token so a
 * login or logout made elsewhere triggers a rebind.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.csxh.health.R
import com.gyf.immersionbar.ImmersionBar
import com.pelsavel.android.me.core.AdLoaders
import app.dialog.AppConfig
import app.dialog.AppHolder
import app.dialog.DispatchClickListener
import app.dialog.MultiActionListener
import util.setClickDelay
import app.redpacket.ClearAndHideGroupAction
import app.redpacket.IgnoreAdCallback
import app.dortevia.coroutine.FragmentActionLambda
import app.dortevia.coroutine.UnitConvertClick
import app.dortevia.coroutine.ZipCodeClick
import app.activity.UserManager
import app.util.DateFormats
import app.counter.DailyCounter
import app.action.LoginClickAction
import app.action.CopyClickAction
import app.action.DoubleGoldClickAction
import app.action.GuaClickAction
import app.action.HeadClickAction
import app.action.NotLoginClickAction
import app.action.TimerClickAction
import java.text.DecimalFormat

class MyFragment : BaseFragment<BaseViewModel<*>, FragmentMyBinding>(){

    lateinit var tv_login: TextView
    lateinit var iv_setting: ImageView
    lateinit var iv_head: CircleImageView
    lateinit var ll_not_login:LinearLayout
    lateinit var ll_login:LinearLayout
    lateinit var tv_user_name:TextView
    lateinit var tv_invite_code:TextView
    lateinit var tv_copy:ShapeTextView
    lateinit var tv_before_total_income:TextView//金币
    lateinit var tv_before_join_num:TextView//现金

    /**
     * adShowing and lastAdTime throttle ad work in onResume: once adShowing is set, a resume
     * within 30 seconds of lastAdTime only refreshes user info and returns early.
     */
    private var adShowing = false
    private var lastAdTime = 0L
    private var adContainer: LinearLayout? = null
    private var lastUserKey = ""
    /**
     * Stays empty until the first onResume completes, so the day-change reset is skipped on the
     * first resume.
     */
    private var lastDateKey = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun initView() {
        MyFragmentPresenter()
        bindViews()
        refreshUserInfo()
        setClickListeners()
        lastUserKey = UserManager.getToken(requireContext())

        // On channel "003" the invite icon and coin block are hidden, though setClickListeners
        // still attaches a handler to the invite icon.
        if( AppConfig.channel == "003"){
            binding.ivInvite.visibility = View.GONE
            binding.llCoin.visibility = View.GONE
        }
    }

    /**
     * Must run before refreshUserInfo or setClickListeners, since both read these lateinit fields
     * and would throw UninitializedPropertyAccessException if they were unset.
     */
    private fun bindViews() {
        tv_login = binding.tvLogin
        iv_setting = binding.ivSetting
        iv_head = binding.ivHead
        ll_not_login = binding.llNotLogin
        ll_login = binding.llLogin
        tv_user_name = binding.tvUserName
        tv_invite_code = binding.tvInviteCode
        tv_copy = binding.tvCopy
        tv_before_total_income = binding.tvBeforeTotalIncome
        tv_before_join_num = binding.tvBeforeJoinNum
        adContainer = binding.llAdContent
        val llCoin = binding.llCoin
    }

    override fun initDataObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag means the first resume after the view is recreated is not throttled.
        adShowing = false
    }

    override fun onResume() {
        super.onResume()
        val currentUserKey = UserManager.getToken(requireContext())
        // The token changed since the last check, for example after a login or logout on another
        // screen, so views are rebound, refilled and given fresh listeners.
        if (currentUserKey != lastUserKey) {
            bindViews()
            refreshUserInfo()
            setClickListeners()
        }
        lastUserKey = UserManager.getToken(requireContext())
        val currentDateKey = DateFormats.today()
        // On a new day, as reported by DateFormats.today(), the throttle flag and
        // DailyCounter.count are reset.
        if (lastDateKey.isNotEmpty() && lastDateKey != currentDateKey) {
            adShowing = false
            DailyCounter.count = 0
        }
        // Example: an ad is loaded at t=0. A resume at t=20 s gives 20000 < 30000, so only user
        // info is refreshed. At t=40 s the code falls through and lastAdTime is renewed.
        if (adShowing) {
            val now = System.currentTimeMillis()
            if (now - lastAdTime < 30_000L) {
                refreshUserInfo()
                lastDateKey = DateFormats.today()
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        val container = adContainer
        if (isAdded && container != null) {
            adShowing = true
            lastAdTime = System.currentTimeMillis()
            // The cast requires the hosting activity to be MainActivity.
            var mainActivity = activity as MainActivity
            val originalVisibility = container.visibility
            // An ad is requested only when the container has no children, so one already shown
            // stays in place. ClearAndHideGroupAction receives the visibility captured before the
            // request.
            if (container.childCount <= 0) {
                AdLoaders.startFeedAd(
                    mainActivity,
                    container,
                    FragmentActionLambda(3, container),
                    IgnoreAdCallback.instance,
                    ClearAndHideGroupAction(container, originalVisibility)
                )
            }
        }
        refreshUserInfo()
        lastDateKey = DateFormats.today()
    }

    override fun onStop() {
        super.onStop()
        lastUserKey = UserManager.getToken(requireContext())
    }


    private fun setClickListeners() {
        // Every clickable view is registered through setClickDelay with 2000 and a handler object
        // that receives this fragment.
        tv_login.setClickDelay(2000, DoubleGoldClickAction(3, this))

        val ivInvite = binding.ivInvite
        ivInvite.setClickDelay(2000, DispatchClickListener(5, this))
        iv_setting.setClickDelay(2000, MultiActionListener(5, this))
        tv_copy.setClickDelay(2000, CopyClickAction(2, this))
        ll_not_login.setClickDelay(2000, NotLoginClickAction(2, this))
        ll_login.setClickDelay(2000, LoginClickAction(5, this))
        val rlKefu = binding.rlKefu
        rlKefu.setClickDelay(2000, TimerClickAction(3, this))
        val rlFankui = binding.rlFankui
        rlFankui.setClickDelay(2000, FragmentActionLambda(2, this))
        val llWithdraw = binding.llWithdraw
        llWithdraw.setClickDelay(2000, GuaClickAction(4, this))
        iv_head.setClickDelay(2000, HeadClickAction(2, this))
        val layoutMail = binding.layoutMail
        layoutMail.setClickDelay(2000, ZipCodeClick(this))
        val layoutTime = binding.layoutTime
        layoutTime.setClickDelay(2000, UnitConvertClick(this))

    }

    /**
     * The immersive bar is re-applied with iv_setting as the title-bar view on every refresh.
     */
    private fun refreshUserInfo() {
        //沉浸式体验
        ImmersionBar.with(requireActivity())
            .titleBar(R.id.iv_setting)
            .init()
        if (UserManager.getUserInfo(requireContext()).valid == 0) { // 如果用户未登录
            // 设置默认头像
            iv_head.setImageResource(R.drawable.icon_my_default_head)
            ll_login.visibility = View.GONE
            ll_not_login.visibility = View.VISIBLE
        } else {
            // A null or empty headimgurl falls back to the default drawable. Otherwise Glide loads
            // the URL, which is skipped while the fragment is detached.
            if (TextUtils.isEmpty(UserManager.getUserInfo(requireContext()).headimgurl)) {
                // 设置默认头像
                iv_head.setImageResource(R.drawable.icon_my_default_head)
            } else {
                if (!isDetached) {
                    Glide.with(requireContext())
                        .load(UserManager.getUserInfo(requireContext()).headimgurl)
                        .into(iv_head)
                }
            }
            ll_login.visibility = View.VISIBLE
            ll_not_login.visibility = View.GONE
            // A null nickname or invite code shows as empty text.
            tv_user_name.text = UserManager.getUserInfo( AppHolder.AppContextProvider.context()).nickname ?: ""
            tv_invite_code.text = "邀请码：" + (UserManager.getUserInfo( requireContext()).inviteCode ?: "")
        }
        // Point and money are written in both login states. "#,###" groups thousands, for example
        // 1234567 becomes 1,234,567, with the separator taken from the default locale, while money
        // is shown with plain toString.
        val totalIncome = DecimalFormat("#,###")
        this.tv_before_total_income.text = totalIncome.format(UserManager.getUserInfo(requireContext()).point)
        this.tv_before_join_num.text =
            UserManager.getUserInfo(requireContext()).money.toString()
    }

}
