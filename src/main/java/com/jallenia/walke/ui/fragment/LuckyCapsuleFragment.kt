/*
 * Runs a lucky-capsule draw screen with eight number slots and one start button. initView looks up
 * the views and must run before any rendering, and every resume requests capsule info. The request
 * results go to handler objects that are given this fragment. capsuleInfoLiveData caches the info
 * and redraws the slots and the button, while rewardsLiveData plays the Lottie animation and
 * barrierLiveData opens the reward dialog. The start button starts a draw, opens a rewarded video,
 * or requests the info again, depending on the cached status.
 */
package com.jallenia.walke.ui.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.LuckyCapsuleInfoBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.walke.databinding.FragmentLuckyCapsuleBinding
import com.csxh.health.R
import com.ralterix.android.tools.common.ext.toColor
import app.dialog.DialogSizeListener
import app.dialog.AppHolder
import tools.setClickDelay
import app.dortevia.coroutine.LaunchWithErrorHandler2
import com.jallenia.base.data.net.Result
import app.dortevia.coroutine.LuckyCapsuleInfoErrorHandler
import app.dortevia.coroutine.LuckyCapsuleInfoRequest
import app.dortevia.coroutine.LuckyCapsuleInfoSuccessHandler
import app.dortevia.coroutine.LuckyCapsuleRewardsErrorHandler
import app.dortevia.coroutine.LuckyCapsuleRewardsRequest
import app.dortevia.coroutine.LuckyCapsuleRewardsResultHandler
import r7.ToastUtil
import app.activity.UserManager

class LuckyCapsuleFragment : BaseLazyFragment<BaseViewModel<*>, FragmentLuckyCapsuleBinding>() {

    /**
     * Set in initView and null until then; every use goes through ?. so a missing id only skips
     * that update.
     */
    var lottieView:LottieAnimationView? = null
    var startButton: View? = null
    var startAdView:View? = null
    var startTextView:TextView? = null
    var multipleTextView:TextView? = null

    var item1Layout:View? = null
    var item2Layout:View? = null
    var item3Layout:View? = null
    var item4Layout:View? = null
    var item5Layout:View? = null
    var item6Layout:View? = null
    var item7Layout:View? = null
    var item8Layout:View? = null

    var adContainer:FrameLayout?=null
    var backView:View?=null

    /**
     * Slots in layout order item1 to item8, so slot i shows drawValue[i]; cleared before refilling
     * so a repeated initView does not add duplicates.
     */
    val itemViews = ArrayList<View>()

    /**
     * Latest info from capsuleInfoLiveData, read by the click handler and the dialog; null means
     * no info has arrived yet.
     */
    var capsuleInfo:LuckyCapsuleInfoBean?=null

    /**
     * Observed in initDataObserver; each emission drives one UI reaction.
     */
    val capsuleInfoLiveData = MutableLiveData<LuckyCapsuleInfoBean>()
    val rewardsLiveData = MutableLiveData<LuckyCapsuleRewardsBean>()
    val barrierLiveData = MutableLiveData<BarrierBean>()

    override fun getLayoutId(): Int = R.layout.fragment_lucky_capsule

    override fun initDataObserver() {
        // Caches the info first so a click arriving after this render sees the same status that
        // the button shows.
        capsuleInfoLiveData.observe(this) { info ->
            capsuleInfo = info

            if (info != null) {

                // 描述
                multipleTextView?.text = if (info.multiple == 0) "获得金币=数字总和 × 50(倍数)" else "获得金币=数字总和 × 随机倍数"

                // 状态
                when (info.status) {
                    // Status 0 shows the plain start label with the ad icon hidden, and status 1
                    // shows the ad icon with a watch-a-video-to-replay label.
                    0 -> {
                        startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button)
                        startAdView?.visibility = View.GONE
                        startTextView?.text = "开始"
                    }
                    1 -> {
                        startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button)
                        startAdView?.visibility = View.VISIBLE
                        startTextView?.text = "看视频再玩一次"
                    }
                    else -> {
                        // Any other status greys the button; the click handler has no branch for
                        // such values, so clicks do nothing.
                        startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button_gray)
                        startAdView?.visibility = View.GONE
                        startTextView?.text = "明天继续"
                    }
                }

                // With drawValue [3, 5], slots 0 and 1 show 3 and 5 in blue on the drawn
                // background, and slots 2 to 7 show "?" in white; values past the eighth are never
                // shown.
                itemViews.forEachIndexed { index, view ->
                    //背景
                    val bgImageView = view.findViewById<ImageView>(R.id.must_bg_iv)
                    //数字
                    val numTextView = view.findViewById<TextView>(R.id.must_num_tv)
                    // Same as index < size; with an empty list the bound is -1, so every slot gets
                    // the "?" state.
                    if (index <= info.drawValue.size - 1) {
                        bgImageView.setImageResource(R.drawable.bg_lucky_capsule_item)
                        numTextView?.text = info.drawValue[index].toString()
                        numTextView?.setTextColor("#3C82C4".toColor())
                    } else {
                        bgImageView.setImageResource(R.drawable.bg_lucky_capsule_item_normal)
                        numTextView?.text = "?"
                        numTextView?.setTextColor("#FFFFFF".toColor())
                    }
                }
            }
        }
        // Each emission plays the animation and adds a new RewardAnimationListener holding the
        // fragment, the rewards and this view.
        rewardsLiveData.observe(this) { rewards ->
            lottieView?.apply {
                playAnimation()
                val listener = RewardAnimationListener(this@LuckyCapsuleFragment, rewards, this@apply)
                this.addAnimatorListener(listener)
            }
        }
        // Passes true as isTouch, so the dialog hides its ball, number and double views.
        barrierLiveData.observe(this) { barrier ->
            showRewardDialog(barrier,capsuleInfo,true)
        }
    }

    override fun initView() {
        // view? yields null if called before the fragment view exists, leaving the field null.
        lottieView = view?.findViewById(R.id.must_lottie_animation_view)

        // 底部按钮
        startButton = view?.findViewById(R.id.must_start_any)
        startAdView = view?.findViewById(R.id.must_start_ad_any)
        startTextView = view?.findViewById(R.id.must_start_tv)
        multipleTextView = view?.findViewById<TextView>(R.id.must_multiple_tv)

        // 道具
        item1Layout = view?.findViewById(R.id.must_item1_layout)
        item2Layout = view?.findViewById(R.id.must_item2_layout)
        item3Layout = view?.findViewById(R.id.must_item3_layout)
        item4Layout = view?.findViewById(R.id.must_item4_layout)
        item5Layout = view?.findViewById(R.id.must_item5_layout)
        item6Layout = view?.findViewById(R.id.must_item6_layout)
        item7Layout = view?.findViewById(R.id.must_item7_layout)
        item8Layout = view?.findViewById(R.id.must_item8_layout)

        adContainer = view?.findViewById(R.id.must_ad_fl)

        backView = view?.findViewById(R.id.must_back_any)

        // Only ids that were found are added, so itemViews can hold fewer than eight slots.
        itemViews.clear()
        item1Layout?.also { itemViews.add(it) }
        item2Layout?.also { itemViews.add(it) }
        item3Layout?.also { itemViews.add(it) }
        item4Layout?.also { itemViews.add(it) }
        item5Layout?.also { itemViews.add(it) }
        item6Layout?.also { itemViews.add(it) }
        item7Layout?.also { itemViews.add(it) }
        item8Layout?.also { itemViews.add(it) }

        // The back view is always hidden on this screen.
        backView?.visibility = View.GONE


        // Copies the field to a local so the status check and the branch see one value even if an
        // emission replaces capsuleInfo.
        startButton?.setClickDelay(2000L) {
            val capsuleInfoLocal = capsuleInfo
            if (capsuleInfoLocal != null){
                when(capsuleInfoLocal.status){
                    0->{
                        //开始
                        startCapsule()
                    }
                    1->{
                        // 看视频再开始一次
                        (requireActivity() as BaseActivity<*,*>).showRewardVideo(null, ShowAdCallback(this))
                    }
                }
            }else{
                //拉取一次信息，再次点击
                ToastUtil.showToast("读取幸运扭蛋信息失败")
                // Shows a toast, then fetches again; the user must click once more after the info
                // arrives.
                launchRequest({ LuckyCapsuleInfoRequest().request() },
                    success = { LuckyCapsuleInfoSuccessHandler(it as Result<*>, this).handle() },
                    error = { LuckyCapsuleInfoErrorHandler().handle(it) }
                )
            }
        }

    }

    /**
     * Loads an ad into the container only if the container id was found.
     */
    override fun lazyLoadData() {
        adContainer?.apply {
            (requireActivity() as BaseActivity<*,*>).loadAd(this)
        }
    }

    /**
     * Refetches on every resume so the status and slots reflect the latest draw count after
     * returning from a video.
     */
    override fun onResume() {
        super.onResume()
        launchRequest({ LuckyCapsuleInfoRequest().request() },
            success = { LuckyCapsuleInfoSuccessHandler(it as Result<*>, this).handle() },
            error = { LuckyCapsuleInfoErrorHandler().handle(it) }
        )
    }

    /**
     * 开始扭蛋
     */
    fun startCapsule() {
        // 防止重复点击
        startButton?.isEnabled = false
        // The result is passed as Result to LuckyCapsuleRewardsResultHandler, and any throwable
        // goes to the error handler, both given this fragment.
        launchRequest({ LuckyCapsuleRewardsRequest()() },
            success = { LuckyCapsuleRewardsResultHandler(this)(it as Result<*>) },
            error = { LuckyCapsuleRewardsErrorHandler(this)(it) }
        )
    }

    /**
     * Wraps the request, success and error lambdas in LaunchWithErrorHandler2 and invokes it
     * inside launch, so callers never handle coroutines directly.
     */
    fun launchRequest(request: suspend () -> Any?, success: suspend (Any?) -> Unit, error: suspend (Throwable) -> Unit) {
        launch { LaunchWithErrorHandler2(request, success, error)() }
    }

    /**
     * Builds a non-cancelable reward dialog from the barrier data; the slot count is read from the
     * field capsuleInfo, while the shown number comes from the parameter.
     */
    fun showRewardDialog(rewards: BarrierBean?,capsuleInfo: LuckyCapsuleInfoBean?,isTouch:Boolean){
        val mDialog = Dialog(requireContext(), R.style.RemoveRedDialog)
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_capsule_rewards, null)
        val closeView = view.findViewById<View>(R.id.must_close_any)
        val ballView = view.findViewById<View>(R.id.must_ball_any)
        val numView = view.findViewById<TextView>(R.id.must_num_tv)
        val pointView = view.findViewById<TextView>(R.id.must_point_tv)
        val contentView = view.findViewById<TextView>(R.id.must_content_tv)
        val doubleView = view.findViewById<View?>(R.id.must_double_any)
        val okView = view.findViewById<View>(R.id.must_ok_any)
        val adView = view.findViewById<View>(R.id.must_ad_any)
        val okTextView = view.findViewById<TextView>(R.id.must_ok_tv)

        // With isTouch set, the ball, number and double views start hidden regardless of the later
        // checks.
        if (isTouch){
            ballView?.visibility = View.GONE
            numView?.visibility = View.GONE
            doubleView?.visibility = View.GONE
        }

        val draws = this.capsuleInfo?.drawValue ?: arrayListOf()
        // With 8 or more draws, OK just dismisses the dialog; with, say, 5 draws it opens a
        // rewarded video through ShowCapsuleAdCallback holding the dialog.
        if (draws.size>=8) {
            adView?.visibility = View.GONE
            okTextView?.text = "开心收下"
            okView?.setClickDelay(2000L) {
                mDialog.dismiss()
            }
        }else{
            okView?.setClickDelay(2000L) {

                (requireActivity() as BaseActivity<*, *>).showRewardVideo(null, ShowCapsuleAdCallback(mDialog,this))
            }
        }

        // A null rewards also hides it, since null != 1.
        if (rewards?.accessDoublePoint != 1){
            doubleView?.visibility = View.GONE
        }
        // The listener is attached even when the view is hidden, and it only fires if the view is
        // visible.
        doubleView?.setClickDelay(2000L) {
            (requireActivity() as BaseActivity<*, *>).showRewardVideo(null, DoubleRewardAdCallback(mDialog,rewards,this))
        }
        // Shows the first draw value, or 0 when the list is empty or the info is null.
        numView?.text = ((capsuleInfo?.drawValue ?: arrayListOf()).firstOrNull() ?: 0).toString()
        pointView?.text = (rewards?.receivePoint ?: 0).toString()
        //保存用户信息
        if (rewards != null) {
            // Overwrites the stored point and money with the barrier's values, only when rewards
            // is non-null.
            val userInfo: UserBean = UserManager.getUserInfo(AppHolder.AppContextProvider.context())
            userInfo.point = rewards.point
            userInfo.money = rewards.money
            UserManager.saveUserInfo(AppHolder.AppContextProvider.context(), userInfo)
        }
        // point 1200 and money 0.12 yield "金币余额1200≈0.12元"; null rewards yield 0 and 0.0.
        contentView?.text = "金币余额" + (rewards?.point ?: 0) + "≈" + (rewards?.money ?: 0.0f) + "元"
        closeView?.setClickDelay(2000L) {
            mDialog.dismiss()
        }
        mDialog.setContentView(view)
        // DialogSizeListener receives the dialog and 2 and runs when the dialog is shown.
        mDialog.setOnShowListener(DialogSizeListener(mDialog, 2))
        // Outside touches and back presses cannot close it, so only the close, OK and callback
        // paths dismiss it.
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        // Skips showing when the activity is finishing, since the dialog is bound to it.
        if (!requireActivity().isFinishing){
            mDialog.show()
        }
    }

    /**
     * Static entry point that lets Java callers start a draw on a given fragment.
     */
    companion object {
        @JvmStatic
        fun startCapsule(fragment: LuckyCapsuleFragment) = fragment.startCapsule()
    }
}
