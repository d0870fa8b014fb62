/*
 * Builds and shows rule and reward dialogs for an Activity or a CarvePrizeFragment, and each
 * builder returns as soon as show() is called. The rule-tips dialog and the reward dialog stretch
 * their windows to full screen from a show listener. The shake rule dialog instead sizes its
 * window through window attributes after show(). The reward dialog runs a one-second Timer whose
 * ticks are posted to the UI thread and count down a shared counter; at zero the close icon
 * appears, and in one mode the buttons become usable too. Clicking the close icon or any button
 * cancels the timer before calling onOK or onCancel.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.common.clickDelay

import toast.ToastUtil

import anim.ViewAnimHelper
import screen.getScreenWidth

import java.util.Timer
import java.util.TimerTask

object DialogUtils {

    /**
     * Runs after the dialog is shown and widens its window to match the parent in both directions.
     * The cast assumes the interface passed in is a Dialog.
     */
    private val onRuleTipsShow = DialogInterface.OnShowListener { di ->
        (di as Dialog).window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    private val onSignDialogShow = DialogInterface.OnShowListener { di ->
        (di as Dialog).window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Forwards only di to the listener, so the dialog argument is ignored; the wrapper below does
     * the same with the sign dialog's listener.
     */
    @JvmStatic
    fun onRuleTipsShow(dialog: Dialog, di: DialogInterface) = onRuleTipsShow.onShow(di)

    @JvmStatic
    fun onSignDialogShow(dialog: Dialog, di: DialogInterface) = onSignDialogShow.onShow(di)

    @SuppressLint("SetTextI18n")
    fun showRuleTipsDialog(context: Activity): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_flip_rule, null)
        dialogView.findViewById<ImageView>(R.id.must_rule_close)?.clickDelay {
            dialog.dismiss()
        }
        dialogView.findViewById<FrameLayout>(R.id.must_top_sign)?.clickDelay {
            dialog.dismiss()
        }
        dialog.apply {
            setContentView(dialogView)
            setOnShowListener(onRuleTipsShow)
            setCanceledOnTouchOutside(false)
            show()
        }
        return dialog
    }

    // 蛋蛋摇一摇 规则
    fun showShakeRuleDialog(context: Activity): Dialog {
        // Uses the default dialog theme, while the other two builders pass a style.
        val dialog = Dialog(context)
        val dialogView =
            context.layoutInflater.inflate(R.layout.dialog_shake_rule, null)
        val iv_close = dialogView.findViewById<View>(R.id.iv_close)
        iv_close.clickDelay {
            dialog.dismiss()
        }
        /**
         * 去掉背景
         */
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    com.ralterix.android.tools.base.R.color.transparent
                )
            )
        )
        /**
         * 变暗系数
         */
        dialog.window?.setDimAmount(0.5f)
        dialog.setContentView(dialogView)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            show()
        }
        // The attributes are changed after show(), when the window already exists. The width is
        // the screen width less 80, so 1080 gives 1000, and the dialog is centred.
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = getScreenWidth() - 80
        dialog.window?.attributes = params
        return dialog
    }

    //领取完摇一摇奖励弹框
    @SuppressLint("SetTextI18n")
    fun showSignCommonDialog(
        fragment: CarvePrizeFragment,
        accessDouble: Boolean,
        coins: Int,
        amount: Int,
        yuan: Float,
        extra: Int = 0,
        flag: Boolean = true,
        onOK: (Dialog) -> Unit = {},
        onCancel: () -> Unit = {}
    ): FragmentActivity {
        // If the activity is finishing, nothing is built and the activity is still returned, so
        // the return value does not show whether a dialog appeared.
        val activity = fragment.requireActivity()
        if (fragment.requireActivity().isFinishing) {
            return activity
        }

        val dialogLayout: Int = R.layout.dialog_tools_reward_success
        val dialog = Dialog(fragment.requireActivity(), R.style.ADDialogStyle)
        val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(dialogLayout, null)

        val iv_gift = dialogView.findViewById<ImageView>(R.id.iv_gift)
        val ll_btn = dialogView.findViewById<LinearLayout>(R.id.ll_btn)
        val iv_x2 = dialogView.findViewById<ImageView>(R.id.iv_x2)
        val ll_btn_2 = dialogView.findViewById<LinearLayout>(R.id.ll_btn_2)
        val tv_gift_des = dialogView.findViewById<TextView>(R.id.tv_gift_des)
        val tv_button = dialogView.findViewById<TextView>(R.id.tv_button)
        val tv_my_gold = dialogView.findViewById<TextView>(R.id.tv_my_gold)
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        /**
         * 激励视频广告
         */
        val ad_content = dialogView.findViewById<ViewGroup>(R.id.fl_ad_content)
        val iv_light = dialogView.findViewById<View>(R.id.iv_light)
        ViewAnimHelper.startLightAnim(iv_light)
        // The counter sits in a one-element array so the TimerTask bodies can change it. It starts
        // at 4 and the first tick has no delay, so the ticks give 3, 2, 1, 0 and the reveal comes
        // about three seconds after scheduling.
        val num = intArrayOf(4)
        // Only one of the two tasks below is ever scheduled on this timer, chosen by the when
        // block further down.
        val timer = Timer()
        val dialogTimerTask = object : TimerTask() {
            override fun run() {
                // Timer runs on its own thread, so the counter and views are only touched on the
                // UI thread. Once the fragment is detached the countdown stops.
                fragment.activity?.runOnUiThread {
                    num[0]--
                    if (num[0] == 0) {
                        tv_button.visibility = View.VISIBLE
                        tv_button.isClickable = true
                        ll_btn.isClickable = true
                        ll_btn_2.isClickable = true
                        ll_btn_2.visibility = View.VISIBLE
                        iv_close.visibility = View.VISIBLE
                        this.cancel()
                        timer.cancel()
                    }
                } ?: timer.cancel()
            }
        }

        // This task is used in the double-reward mode, where the buttons are already clickable, so
        // it only reveals the close icon.
        val dialogCloseIconTask = object : TimerTask() {
            override fun run() {
                fragment.activity?.runOnUiThread {
                    // Inside this lambda `this` is the close-icon task itself, so that is the task
                    // tickCloseIcon cancels through its dialogTimerTask parameter.
                    tickCloseIcon(num, iv_close, timer, this)
                } ?: timer.cancel()
            }

            private fun tickCloseIcon(
                num: IntArray,
                iv_close: ImageView,
                timer: Timer,
                dialogTimerTask: TimerTask
            ) {
                --num[0]
                if (num[0] == 0) {
                    iv_close.visibility = View.VISIBLE
                    dialogTimerTask.cancel()
                    timer.cancel()
                }
            }
        }

        // Cancelling the Timer stops whichever task was scheduled, even though only
        // dialogTimerTask is cancelled by name. requireActivity throws if the fragment is detached
        // by the time of the click.
        iv_close.clickDelay {
            dialogTimerTask.cancel()
            timer.cancel()
            dialog.dismiss()
            fragment.requireActivity()
            onCancel()
        }
        // The text is built from an HTML fragment so that only the coin count is drawn in the font
        // colour.
        tv_gift_des.text =
            Html.fromHtml("恭喜获得<font color='#CD3A00'>" + coins + "</font>金币")
        // Shows a toast, then either keeps the dialog open and passes it to onOK, or dismisses it
        // and calls onCancel. On the onOK path, dismissing is left to the callback.
        ll_btn_2.clickDelay {
            dialogTimerTask.cancel()
            timer.cancel()
            fragment.requireActivity()
            ToastUtil.show("领取成功~ ")
            if (accessDouble && Tools.isShowAd) {
                tv_button.visibility = View.VISIBLE
                iv_close.visibility = View.VISIBLE
                onOK(dialog)
            } else {
                dialog.dismiss()
                onCancel()
            }
        }
        fragment.requireActivity()
        // With accessDouble and ads on, the double button can be clicked at once and only the
        // close icon waits for the countdown. Otherwise every button starts unclickable, and the
        // countdown unlocks them together with the second button and the close icon.
        when {
            // Tools.isShowAd is checked again in each click handler. If it turns false after
            // showing, a click dismisses and calls onCancel.
            accessDouble && Tools.isShowAd -> {
                timer.schedule(dialogCloseIconTask, 0, 1000)
                ll_btn.isClickable = true
                tv_button.isClickable = true
                tv_button.visibility = View.VISIBLE
                ll_btn_2.visibility = View.GONE
                tv_button.text = "奖励翻倍"
                iv_x2.visibility = View.VISIBLE
                ViewAnimHelper.startButtonAnim(tv_button)

                // ll_btn and tv_button have the same handler body, so a change to one must be made
                // to the other.
                ll_btn.clickDelay {
                    dialogTimerTask.cancel()
                    timer.cancel()
                    fragment.requireActivity()
                    if (accessDouble && Tools.isShowAd) {
                        tv_button.visibility = View.VISIBLE
                        iv_close.visibility = View.VISIBLE
                        onOK(dialog)
                    } else {
                        dialog.dismiss()
                        onCancel()
                    }
                }
                tv_button.clickDelay {
                    dialogTimerTask.cancel()
                    timer.cancel()
                    fragment.requireActivity()
                    if (accessDouble && Tools.isShowAd) {
                        tv_button.visibility = View.VISIBLE
                        iv_close.visibility = View.VISIBLE
                        onOK(dialog)
                    } else {
                        dialog.dismiss()
                        onCancel()
                    }
                }
            }
            else -> {
                timer.schedule(dialogTimerTask, 0, 1000)

                val iv_reward = dialogView.findViewById<ImageView>(R.id.iv_reward)
                iv_reward.visibility = View.GONE
                tv_button.isClickable = false
                ll_btn.isClickable = false
                ll_btn_2.isClickable = false
            }
        }

        // This runs after the when block. With accessDouble true but ads off, the reward image
        // hidden in the else branch is shown again.
        if (accessDouble) {
            val iv_reward = dialogView.findViewById<ImageView>(R.id.iv_reward)
            iv_reward.visibility = View.VISIBLE
        }
        // The Float is joined with its default formatting: amount 1200 and yuan 0.12f give
        // 1200≈0.12 followed by the currency suffix.
        tv_my_gold.text = amount.toString() + "≈" + yuan + "元"
        fragment.requireActivity()
        // On any dismissal this stops the button's pulse animation, which is started only in the
        // double mode.
        dialog.setOnDismissListener { ViewAnimHelper.stopPulse(tv_button) }
        dialog.apply {
            setContentView(dialogView)
            setOnShowListener(onSignDialogShow)
            setCanceledOnTouchOutside(false)
            // Neither outside touches nor the back key close the dialog, so the close icon and the
            // buttons are the only ways out.
            setCancelable(false)
            show()
        }
        // Returns the fragment's activity rather than the dialog, so callers reach the dialog only
        // through onOK.
        return activity
    }

}
