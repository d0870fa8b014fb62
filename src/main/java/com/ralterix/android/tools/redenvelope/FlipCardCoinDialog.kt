/*
 * Builds and drives a coin reward dialog for a FlipRedPacketFragment. Construction inflates the
 * layout into a CoinAdBottomDialog, caches its views, arranges them by mType and wires the click
 * handlers. showDialog fills in the coin texts, locks the main button, hides the close icon and
 * starts a one-second Timer with a FlipCardCoinDialogTimerTask that holds this dialog, a shared
 * counter and the timer. At zero, countDownTick unlocks the button, shows the close icon and
 * cancels the timer. setRewardListener must be called before the top button can be tapped.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class FlipCardCoinDialog(val mContext: FlipRedPacketFragment, var mType: Int) {

    /**
     * Called by the topSign click handler; because it is lateinit, a tap before setRewardListener
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rewardListener: () -> Unit

    private var closeImageView: ImageView? = null
    private var centerImageView: ImageView? = null
    private var bottomImageView: ImageFilterView? = null
    private var goldBalanceTv: TextView? = null
    private var happyTv: TextView? = null
    private var widfirmTv: TextView? = null

    private var coinTv: TextView? = null
    private var allTv: TextView? = null

    private var addnumTv: TextView? = null
    private var totalCoinLl: LinearLayout? = null
    private var playVieoTv: TextView? = null
    private var commonSign: FrameLayout? = null
    private var topSign: FrameLayout? = null
    private var adView: ViewGroup? = null
    /**
     * Assigned at the end of initDialog, which runs from init, so it is set before any public
     * method can use it.
     */
    private lateinit var mDialog: CoinAdBottomDialog
    private val animator: AnimatorSet by lazy { AnimatorSet() }

    init {
        initDialog()
    }

    //初始化弹窗
    private fun initDialog() {
        val dialog = CoinAdBottomDialog(mContext.requireActivity())
        dialog.setCustomView(R.layout.dialog_sign_flip)
        dialog.getContentView()?.let {
            adView = it.findViewById(R.id.must_ad_view)
            bottomImageView = it.findViewById(R.id.must_bottom_iv)
            centerImageView = it.findViewById(R.id.must_center_iv)
            closeImageView = it.findViewById(R.id.must_close_iv)
            goldBalanceTv = it.findViewById(R.id.must_gold_balance)
            commonSign = it.findViewById(R.id.must_common_sign)
            topSign = it.findViewById(R.id.must_top_sign)
            widfirmTv = it.findViewById(R.id.must_widfirm)
            totalCoinLl = it.findViewById(R.id.must_total_ll)
            allTv = it.findViewById(R.id.must_all_tv)
            coinTv = it.findViewById(R.id.must_coin_tv)
            addnumTv = it.findViewById(R.id.must_addnum_tv)
            playVieoTv = it.findViewById(R.id.must_play_txt)
            happyTv = it.findViewById(R.id.must_happy_tv)
            // Types 1 and the default both show topSign and hide commonSign. Type 1 keeps the
            // layout's images and coin rows. Any value other than 1 or 2 swaps both images, hides
            // the balance, total and coin texts and shows addnumTv. Type 2 shows only commonSign,
            // so the reward button is hidden.
            when (mType) {
                1 -> {
                    commonSign?.visibility = View.GONE
                    topSign?.visibility = View.VISIBLE
                    playVieoTv?.text = "奖励翻倍"

                }

                2 -> {
                    commonSign?.visibility = View.VISIBLE
                    topSign?.visibility = View.GONE
                }

                else -> {
                    bottomImageView?.setImageResource(R.mipmap.icon_sign_tips_long)
                    centerImageView?.setImageResource(R.mipmap.icon_slip_sign)
                    goldBalanceTv?.visibility = View.GONE
                    commonSign?.visibility = View.GONE
                    topSign?.visibility = View.VISIBLE
                    totalCoinLl?.visibility = View.GONE
                    coinTv?.visibility = View.GONE
                    addnumTv?.visibility = View.VISIBLE
                    playVieoTv?.text = "去获取"
                }

            }

            closeImageView?.clickDelay {
                dialog.dismiss()
            }
            commonSign?.clickDelay {
                dialog.dismiss()
            }
            widfirmTv?.clickDelay {
                dialog.dismiss()
                LibProjectListener.listener?.toWithDrawActivity()
            }
            // Unlike the other buttons this handler does not dismiss; closing is left to the
            // listener or to dismissDialog.
            topSign?.clickDelay {
                rewardListener()
            }

        }
        // With cancel turned off, the dialog is closed through the button handlers above or
        // through dismissDialog.
        dialog.setCancelable(false)
        mDialog = dialog
    }


    private fun startButtonAnim(v: View) {
        val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.1f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(scaleX, scaleY)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }


    /**
     * 关闭弹窗
     */
    public fun dismissDialog() {
        mDialog.dismiss()
    }

    /**
     * 奖励按钮点击回调
     */
    fun setRewardListener(listener: () -> Unit) {
        rewardListener = listener
    }

    fun showCloseView() {
        closeImageView?.visibility = View.VISIBLE
    }

    /**
     * 显示弹窗
     */
    fun showDialog(yuan: Double, goldBalance: Int, earnedCoins: Int) {
        coinTv?.text = "恭喜获得${earnedCoins}金币"
        // 3000 coins is the withdrawal threshold. For example, goldBalance 1200 shows 1800 still
        // needed and hides widfirmTv, while 3000 or more shows the withdraw entry.
        if (goldBalance >= 3000) {
            allTv?.text = "金币数已够3000,"
            widfirmTv?.visibility = View.VISIBLE
        } else {
            allTv?.text = "还差${3000 - goldBalance}金币,即可提现"
            widfirmTv?.visibility = View.GONE
        }

        // commonSign stays greyed and disabled, and the close icon stays hidden, until
        // countDownTick reaches zero.
        commonSign?.setBackgroundResource(R.drawable.shape_c3c3c3)
        commonSign?.isEnabled = false
        closeImageView?.visibility = View.GONE

        // This mutable counter is shared with the timer task. It starts at 4 because each tick
        // decrements before it is displayed, giving 3, 2 and 1, then the unlock at 0.
        val countDownNum = Ref.IntRef()
        countDownNum.element = 4

        val dialogTimer = Timer()
        // The first run comes with no delay and later runs come every 1000 ms.
        dialogTimer.schedule(FlipCardCoinDialogTimerTask(this, countDownNum, dialogTimer), 0, 1000)

        goldBalanceTv?.text = "金币余额$goldBalance≈" + "${yuan}元"
        mDialog.show()
    }

    /** One second of the unlock countdown, on the main thread (FlipCardCoinDialogTimerTask's tick). */
    fun countDownTick(countDownNum: Ref.IntRef, task: TimerTask, timer: Timer) {
        --countDownNum.element
        happyTv?.text = "开心收下(${countDownNum.element})"
        // At zero the label drops the count and the action text is reset by mType: type 1 gets the
        // doubling text and every other type gets the other label.
        if (countDownNum.element == 0) {
            happyTv?.text = "开心收下"
            if (mType == 1) {
                playVieoTv?.text = "奖励翻倍"
            } else {
                playVieoTv?.text = "去获取"
            }
            commonSign?.setBackgroundResource(R.drawable.common_btn_enable_bg_shape)
            commonSign?.isEnabled = true
            closeImageView?.visibility = View.VISIBLE

            // Cancelling both the task and the Timer stops further ticks and ends the Timer's
            // thread.
            task.cancel()
            timer.cancel()
        }
    }
}
