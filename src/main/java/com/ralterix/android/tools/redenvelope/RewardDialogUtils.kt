/*
 * Builds and shows full-screen modal dialogs for gold-coin rewards, shake-to-open red envelopes,
 * rule pages and a four-row lunch reward task. Each one inflates a layout, connects its click
 * listeners to caller callbacks and returns the shown Dialog. Every show method follows the same
 * order: create the Dialog with R.style.DialogStyle, inflate the layout with a null parent, fill
 * texts and listeners, set the content view, register a show listener that stretches the window to
 * MATCH_PARENT, turn off back-key and outside-touch cancelling, then call show(). Because
 * cancelling is off, a dialog closes only through the buttons set up here or when a caller
 * dismisses the returned Dialog. Reward paths either run the callback and dismiss at once, or
 * first start a reward ad through AdLoaders and run the same callback whether the ad is dismissed
 * or fails.
 */
package com.ralterix.android.tools.redenvelope

import spans.SpanUtils.buildSpan

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import anim.ViewAnimHelper
import com.jallenia.base.view.weight.RunHalfViewGroup
import com.pelsavel.android.me.core.AdLoaders
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.network.model.LunchBeans

import java.util.Timer
import java.util.TimerTask

/**
 * A Kotlin object with no fields, so every call builds a new, independent dialog and nothing
 * carries over between calls; lunch rows keep their claimed state only in their own views.
 */
object RewardDialogUtils {
    /**
     * 展示获得金币弹窗
     */
    fun showRewardDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit
    ): Dialog {
        // The activity is the dialog's context, and the DialogStyle theme supplies the dialog's
        // look.
        val dialog = Dialog(activity, R.style.DialogStyle)
        // Inflating with a null parent drops the root's layout_* attributes, so the full-screen
        // size comes from the window resize in the show listener instead.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_get_gold, null)
        // The close button dismisses without running onReward or onWithdraw.
        rootView.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        // The main button reports the reward first and then dismisses, so onReward runs while the
        // dialog is still showing.
        rootView.findViewById<View>(R.id.fl_button).setOnClickListener {
            rewardAndDismissRewardDialog(dialog, onReward, it)
        }
        // The safe call skips fl_ad_content when the layout has no such view instead of throwing.
        rootView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.setVisibility(View.VISIBLE)
        // getGold is inserted exactly as passed, with no number formatting; "50" shows as
        // 恭喜获得50金币.
        rootView.findViewById<TextView>(R.id.tv_get_gold_must).text =
            "恭喜获得${getGold}金币"
        // The balance line joins the coin count and the money amount with ≈ and ends with 元, for
        // example 金币余额1200≈0.12 元.
        rootView.findViewById<TextView>(R.id.tv_my_gold_must).text =
            "金币余额${currentGold}≈${currentMoney} 元"
        rootView.findViewById<TextView>(R.id.tv_current_gold_must).apply {
            // currentGold must be a plain integer string, because toInt() throws
            // NumberFormatException on text such as "12.5", and that happens before the dialog is
            // shown. "3000" or more takes the withdraw branch, and "2999" takes the plain-text
            // branch.
            text = if (currentGold.toInt() >= 3000) {
                buildSpan {
                    append("金币已满3000，")
                    // Only the 立即提现 part is clickable. Tapping it calls onWithdraw but leaves this
                    // dialog open.
                    append("立即提现", object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onWithdraw()
                        }
                    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                // Below 3000 there is no clickable span, so this line has no action.
                buildSpan {
                    append("金币满3000可提现，当前${currentGold}")
                }
            }
            // LinkMovementMethod routes touches on the text to ClickableSpan.onClick. Without it,
            // the span is drawn but taps do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.setContentView(rootView)
        // The window is resized once the dialog is showing, so it fills the screen in both
        // directions.
        dialog.setOnShowListener { setFullScreenRewardDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        // With cancelling turned off, the back key does not close the dialog either, so the close
        // and main buttons are the only ways out.
        dialog.setCancelable(false)
        dialog.show()
        // The dialog is returned already showing, so the caller can dismiss it early.
        return dialog
    }

    /**
     * Sets the dialog window to MATCH_PARENT in width and height. The window can be null, and then
     * nothing is changed.
     */
    private fun setFullScreenRewardDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The reward callback runs before dismiss, so it runs while the dialog is still on screen.
     */
    private fun rewardAndDismissRewardDialog(
        dialog: Dialog,
        onRewardSuccess: () -> Unit,
        view: View
    ) {
        onRewardSuccess.invoke()
        dialog.dismiss()
    }

    /**
     * 双倍奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showDoubleRewardDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        // Same structure as showRewardDialog, but with the double-gold layout and an ad step
        // before the reward.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_get_double_gold, null)
        rootView.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dialog.dismiss()
        }
        rootView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.setVisibility(View.VISIBLE)
        // The button keeps the dialog open while AdLoaders shows a reward ad. Each tap starts a
        // new ad request, and when that ad is dismissed or fails, onReward runs and the dialog
        // closes.
        rootView.findViewById<View>(R.id.fl_button).setOnClickListener {
            AdLoaders.startRewardAd(
                activity,
                onDismissed = rewardAdSuccess(onReward, dialog),
                onFailed = rewardAdFailed(onReward, dialog)
            )
        }
        rootView.findViewById<TextView>(R.id.tv_get_gold_must).text =
            "恭喜获得${getGold}金币"
        rootView.findViewById<TextView>(R.id.tv_my_gold_must).text =
            "金币余额${currentGold}≈${currentMoney}" + " 元"
        rootView.findViewById<TextView>(R.id.tv_current_gold_must).apply {
            // Uses the same 3000 threshold and toInt() parsing as showRewardDialog, so the same
            // NumberFormatException rule applies.
            text = if (currentGold.toInt() >= 3000) {
                buildSpan {
                    append("金币已满3000，")
                    append("立即提现", object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onWithdraw()
                        }
                    }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                buildSpan {
                    append("金币满3000可提现，当前${currentGold}")
                }
            }
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenDoubleRewardDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Returns a closure that captures the callback and the dialog. Calling it reports the reward,
     * then dismisses.
     */
    private fun  rewardAdSuccess(onRewardSuccess: () -> Unit, dialog: Dialog): () -> Unit =
        {
            onRewardSuccess.invoke()
            dialog.dismiss()
        }

    /**
     * The Int that AdLoaders passes on failure is not read, and the reward callback still runs, so
     * a failed ad ends the same way as a dismissed one.
     */
    private fun  rewardAdFailed(onRewardSuccess: () -> Unit, dialog: Dialog): (Int) -> Unit =
        {
            onRewardSuccess.invoke()
            dialog.dismiss()
        }

    /**
     * Same MATCH_PARENT resize as the other dialogs, run from this dialog's show listener.
     */
    private fun setFullScreenDoubleRewardDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 摇一摇弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showShakeRedDialog(
        context: Context,
        fragment: BaseFragment<*>,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        // Built from any Context rather than an activity; the layout is dialog_shake.
        val dialog = Dialog(context, R.style.DialogStyle);
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_shake, null)
        // Close reports onClose, then dismisses.
        rootView.findViewById<View>(R.id.iv_close).setOnClickListener {
            closeShakeRedDialog(dialog, onClose, it)
        }
        // Open grants the reward directly, with no ad step, then dismisses.
        rootView.findViewById<View>(R.id.iv_open).setOnClickListener {
            onReward.invoke()
            dialog.dismiss()
        }
        // ViewAnimHelper is started on the open button before the dialog is shown.
        ViewAnimHelper.startButtonAnim(rootView.findViewById(R.id.iv_open))
        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenShakeRedDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * onCloseClick runs before dismiss.
     */
    private fun closeShakeRedDialog(
        dialog: Dialog,
        onCloseClick: () -> Unit,
        view: View
    ) {
        onCloseClick.invoke()
        dialog.dismiss()
    }

    private fun setFullScreenShakeRedDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 摇一摇奖励弹窗
     */
    fun showShakeRewardDialog(
        activity: FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle);
        // Uses dialog_reward_success_happy, whose text views are tv_gift_des and tv_my_gold
        // instead of the _must ids.
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success_happy, null)

        // Close reports onClose, then dismisses.
        rootView.findViewById<View>(R.id.iv_close).setOnClickListener {
            closeShakeRewardDialog(dialog, onClose, it)
        }
        // The main button reports onReward, then dismisses; no ad is started here.
        rootView.findViewById<View>(R.id.fl_button).setOnClickListener {
            rewardAndDismissShakeRewardDialog(dialog, onReward, it)
        }

        val rewardContainerButton =
            rootView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        // Unlike the reward dialogs, there is no 3000-coin line here, so currentGold is only shown
        // and never parsed.
        rootView.findViewById<TextView>(R.id.tv_gift_des).text = "恭喜获得${getGold}金币"
        rootView.findViewById<TextView>(R.id.tv_my_gold).text =
            "金币余额${currentGold}≈${currentMoney}" + " 元"

        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenShakeRewardDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun setFullScreenShakeRewardDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * onCloseClick runs before dismiss.
     */
    private fun closeShakeRewardDialog(
        dialog: Dialog,
        onCloseClick: () -> Unit,
        view: View
    ) {
        onCloseClick.invoke()
        dialog.dismiss()
    }


    /**
     * onRewardSuccess runs before dismiss.
     */
    private fun rewardAndDismissShakeRewardDialog(
        dialog: Dialog,
        onRewardSuccess: () -> Unit,
        view: View
    ) {
        onRewardSuccess.invoke()
        dialog.dismiss()
    }

    /**
     * 摇一摇获得双倍奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showDoubleShakeRewardDialog(
        activity: FragmentActivity,
        fragment: BaseFragment<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onReward: () -> Unit,
        onClose: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle);
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success, null)

        // The close view is kept in a local because the timer task below animates it later.
        val ivClose = rootView.findViewById<View>(R.id.iv_close);
        val flButton = rootView.findViewById<View>(R.id.fl_button);

        ivClose.setOnClickListener {
            closeDoubleShakeRewardDialog(dialog, onClose, it)
        }
        rootView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)?.setVisibility(View.VISIBLE)
        flButton.setOnClickListener {
            // The button reports onReward and dismisses directly, with no ad step.
            rewardAndDismissDoubleShakeDialog(dialog, onReward, it)
        }
        rootView.findViewById<TextView>(R.id.tv_gift_des).text = "恭喜获得${getGold}金币"
        rootView.findViewById<TextView>(R.id.tv_my_gold).text =
            "金币余额${currentGold}≈${currentMoney}" + " 元"

        // A countdown captured by the timer task. It starts at 4 and drops by one each tick.
        var duration = 4
        // java.util.Timer runs its task on its own background thread, which is why the view work
        // below is posted with runOnUiThread.
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // The counter is decremented before the UI block is posted, so that block sees the
                // new value.
                duration--
                activity.runOnUiThread {
                    // Tracing from 4, the ticks give 3, 2, 1 and then 0. The close button shakes
                    // on the first three ticks, and the fourth cancels the timer, so there are
                    // three shakes about a second apart.
                    if (duration <= 0) {
                        timer.cancel()
                    } else {
                        ivClose.startAnimation(
                            AnimationUtils.loadAnimation(
                                activity,
                                R.anim.shake_animation
                            )
                        )
                    }
                }
            }
        }
        // The first tick fires without delay, then again every 1000 ms until duration reaches
        // zero.
        timer.schedule(timerTask, 0, 1000)


        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenDoubleShakeDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun setFullScreenDoubleShakeDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * A public static form of the close step: it calls onCloseClick, then dismisses.
     */
    @JvmStatic
    fun closeDoubleShakeRewardDialog(
        dialog: Dialog,
        onCloseClick: () -> Unit,
        view: View
    ) {
        onCloseClick.invoke()
        dialog.dismiss()
    }

    /**
     * onRewardSuccess runs before dismiss.
     */
    private fun rewardAndDismissDoubleShakeDialog(
        dialog: Dialog,
        onRewardSuccess: () -> Unit,
        view: View
    ) {
        onRewardSuccess.invoke()
        dialog.dismiss()
    }

    /**
     * 展示规则弹窗
     */
    fun showSleepRuleDialog(activity: BaseLibActivity<*>): Dialog {
        // A rule page only; neither button runs a callback, and both just close the dialog.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_rule, null)

        rootView.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dismissSleepRuleDialog(dialog, it)
        }

        rootView.findViewById<View>(R.id.tv_button_must).setOnClickListener {
            dismissSleepRuleDialog(dialog, it)
        }

        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenSleepRuleDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * A public static helper that only dismisses. The view argument is not read.
     */
    @JvmStatic
    fun dismissSleepRuleDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun setFullScreenSleepRuleDialog(dialog: Dialog) {
        val window = dialog.window
        // WindowManager.LayoutParams extends ViewGroup.LayoutParams, so this MATCH_PARENT is the
        // same constant used by the other resize helpers.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 展示规则弹窗
     */
    fun showCarvePrizeRuleDialog(fragement: CarvePrizeFragment): Dialog {
        // requireActivity() throws IllegalStateException when the fragment is not attached. The
        // dialog and the inflater both use that activity.
        val dialog = Dialog(fragement.requireActivity(), R.style.DialogStyle)
        val rootView = LayoutInflater.from(fragement.requireActivity())
            .inflate(R.layout.dialog_carve_prize, null)

        // Both buttons on this rule page only dismiss.
        rootView.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dismissCarvePrizeRuleDialog(dialog, it)
        }
        rootView.findViewById<View>(R.id.tv_button_must).setOnClickListener {
            dismissCarvePrizeRuleDialog(dialog, it)
        }

        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenCarvePrizeRuleDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Public overload that resizes the given dialog to full screen. Its DialogInterface argument
     * is not read.
     */
    @JvmStatic
    fun setFullScreenCarvePrizeRuleDialog(dialog: Dialog, di: DialogInterface) = setFullScreenCarvePrizeRuleDialog(dialog)

    private fun setFullScreenCarvePrizeRuleDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Dismisses only; the view argument is not read.
     */
    private fun dismissCarvePrizeRuleDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * 展示午睡规则弹窗
     */
    fun showLunchRuleDialog(activity: BaseLibActivity<*>): Dialog {
        // A rule page whose two buttons close it through two separate helpers with the same
        // effect.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_lunch_rule, null)

        rootView.findViewById<View>(R.id.iv_close_must).setOnClickListener {
            dismissLunchRuleDialog(dialog, it)
        }
        rootView.findViewById<View>(R.id.tv_button_must).setOnClickListener {
            // Goes through the public Alt helper, which does the same dismiss as the close
            // button's private helper.
            dismissLunchRuleDialogAlt(dialog, it)
        }
        dialog.setContentView(rootView)

        dialog.setOnShowListener { setFullScreenLunchRuleDialog(dialog) }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Public copy of dismissLunchRuleDialog, so other callers can close the dialog the same way.
     */
    fun dismissLunchRuleDialogAlt(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun setFullScreenLunchRuleDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    private fun dismissLunchRuleDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * 展示午睡任务弹窗
     */
    fun showLunchTimeDialog(
        activity: BaseLibActivity<*>,
        beans: LunchBeans?,
        onReceiveReward: (String) -> Unit,
    ): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle);
        // A sheet with four reward rows, a to d. Each row has a status text, a gold text, a
        // container and an icon.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_lunch_bottom, null)

        // The cancel view only dismisses; no callback is reported.
        rootView.findViewById<View>(R.id.must_dm_cancle_any).setOnClickListener {
            dismissLunchTimeDialog(dialog, it)
        }

        // Each row's four views are looked up once here. The claim closures below capture them so
        // setDisable can update the right row later.
        val tv_status_a = rootView.findViewById<TextView>(R.id.tv_status_a_must)
        val tv_status_b = rootView.findViewById<TextView>(R.id.tv_status_b_must)
        val tv_status_c = rootView.findViewById<TextView>(R.id.tv_status_c_must)
        val tv_status_d = rootView.findViewById<TextView>(R.id.tv_status_d_must)

        val tv_gold_a = rootView.findViewById<TextView>(R.id.tv_gold_must)
        val tv_gold_b = rootView.findViewById<TextView>(R.id.tv_gold_must_b)
        val tv_gold_c = rootView.findViewById<TextView>(R.id.tv_gold_must_c)
        val tv_gold_d = rootView.findViewById<TextView>(R.id.tv_gold_must_d)

        val ll_status_a = rootView.findViewById<View>(R.id.ll_status_a_must)
        val ll_status_b = rootView.findViewById<View>(R.id.ll_status_b_must)
        val ll_status_c = rootView.findViewById<View>(R.id.ll_status_c_must)
        val ll_status_d = rootView.findViewById<View>(R.id.ll_status_d_must)

        val iv_status_a = rootView.findViewById<View>(R.id.iv_status_a_must)
        val iv_status_b = rootView.findViewById<View>(R.id.iv_status_b_must)
        val iv_status_c = rootView.findViewById<View>(R.id.iv_status_c_must)
        val iv_status_d = rootView.findViewById<View>(R.id.iv_status_d_must)

        // When beans is null, no row is filled and the layout defaults stay with no listeners. A
        // row with no matching bean also keeps its defaults. If two beans share a type, the later
        // one overwrites the earlier one's text and listener, but a color or background set by the
        // earlier one stays.
        beans?.forEach {
            // type 1 fills row a, 2 fills row b and 3 fills row c. Any other type, such as 0 or 5,
            // falls to row d.
            when (it.type) {
                1 -> {
                    // The gold text is point converted with toString(), with no formatting.
                    tv_gold_a.text = it.point.toString()
                    // The row container is selected for status 0, 2 or 3, and unselected for 1 or
                    // any other value, such as 4.
                    ll_status_a.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    // The icon shows only for the claimable statuses 0 and 2.
                    iv_status_a.visibility =
                        if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE
                    // Only status 0 and status 2 attach a click listener. Both run the same
                    // ad-then-claim steps and differ only in their label.
                    when (it.status) {
                        // 补签领补贴
                        0 -> {
                            // Row a's 补签 runs the reward ad first, like rows b, c and d.
                            tv_status_a.text = "补签领补贴"
                            // Each tap starts a new reward ad. Whether the ad is dismissed or
                            // fails, the row reports type "1" to onReceiveReward and then
                            // setDisable marks it 已领取, so it cannot be tapped again.
                            tv_status_a.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("1")
                                        setDisable(tv_status_a, ll_status_a, iv_status_a)
                                    },
                                    onFailed = {
                                        onReceiveReward("1")
                                        setDisable(tv_status_a, ll_status_a, iv_status_a)
                                    }
                                )
                            }
                        }
                        // 领取
                        2 -> {
                            // For status 2, the row claims through the same ad flow as status 0.
                            tv_status_a.text = "领取"
                            tv_status_a.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("1")
                                        setDisable(tv_status_a, ll_status_a, iv_status_a)
                                    },
                                    onFailed = {
                                        onReceiveReward("1")
                                        setDisable(tv_status_a, ll_status_a, iv_status_a)
                                    }
                                )
                            }
                        }
                        // 已领取
                        1 -> {
                            // No click listener is attached for an already-claimed row.
                            tv_status_a.text = "已领取"
                        }
                        // 待领取
                        else -> {
                            // Covers status 3 and every other value not matched above. A status-3
                            // row keeps the selected state set earlier, while a status-4 row is
                            // unselected.
                            tv_status_a.text = "待领取"
                            tv_status_a.setTextColor(Color.parseColor("#333333"))
                            // The wait-state background replaces the container's background
                            // resource for this row.
                            ll_status_a.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }

                2 -> {
                    tv_gold_b.text = it.point.toString()
                    // Row b follows the same status rules as row a and reports "2" when claimed.
                    ll_status_b.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    iv_status_b.visibility =
                        if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE
                    when (it.status) {
                        // 补签领补贴
                        0 -> {
                            tv_status_b.text = "补签领补贴"
                            tv_status_b.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("2")
                                        setDisable(tv_status_b, ll_status_b, iv_status_b)
                                    },
                                    onFailed = {
                                        onReceiveReward("2")
                                        setDisable(tv_status_b, ll_status_b, iv_status_b)
                                    }
                                )
                            }
                        }
                        // 领取
                        2 -> {
                            tv_status_b.text = "领取"
                            tv_status_b.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("2")
                                        setDisable(tv_status_b, ll_status_b, iv_status_b)
                                    },
                                    onFailed = {
                                        onReceiveReward("2")
                                        setDisable(tv_status_b, ll_status_b, iv_status_b)
                                    }
                                )
                            }
                        }
                        // 已领取
                        1 -> {
                            tv_status_b.text = "已领取"
                        }
                        // 待领取
                        else -> {
                            tv_status_b.text = "待领取"
                            tv_status_b.setTextColor(Color.parseColor("#333333"))
                            ll_status_b.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }

                3 -> {
                    tv_gold_c.text = it.point.toString()
                    // Row c follows the same status rules and reports "3" when claimed.
                    ll_status_c.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    iv_status_c.visibility =
                        if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE
                    when (it.status) {
                        // 补签领补贴
                        0 -> {
                            tv_status_c.text = "补签领补贴"
                            tv_status_c.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("3")
                                        setDisable(tv_status_c, ll_status_c, iv_status_c)
                                    },
                                    onFailed = {
                                        onReceiveReward("3")
                                        setDisable(tv_status_c, ll_status_c, iv_status_c)
                                    }
                                )
                            }
                        }
                        // 领取
                        2 -> {
                            tv_status_c.text = "领取"
                            tv_status_c.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("3")
                                        setDisable(tv_status_c, ll_status_c, iv_status_c)
                                    },
                                    onFailed = {
                                        onReceiveReward("3")
                                        setDisable(tv_status_c, ll_status_c, iv_status_c)
                                    }
                                )
                            }
                        }
                        // 已领取
                        1 -> {
                            tv_status_c.text = "已领取"
                        }
                        // 待领取
                        else -> {
                            tv_status_c.text = "待领取"
                            tv_status_c.setTextColor(Color.parseColor("#333333"))
                            ll_status_c.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }

                else -> {
                    tv_gold_d.text = it.point.toString()
                    // Row d takes every type other than 1, 2 or 3 and reports "4" when claimed.
                    ll_status_d.isSelected = it.status == 0 || it.status == 2 || it.status == 3
                    iv_status_d.visibility =
                        if (it.status == 0 || it.status == 2) View.VISIBLE else View.GONE
                    when (it.status) {
                        // 补签领补贴
                        0 -> {
                            tv_status_d.text = "补签领补贴"
                            tv_status_d.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("4")
                                        setDisable(tv_status_d, ll_status_d, iv_status_d)
                                    },
                                    onFailed = {
                                        onReceiveReward("4")
                                        setDisable(tv_status_d, ll_status_d, iv_status_d)
                                    }
                                )
                            }
                        }
                        // 领取
                        2 -> {
                            tv_status_d.text = "领取"
                            tv_status_d.setOnClickListener {
                                AdLoaders.startRewardAd(
                                    activity,
                                    onDismissed = {
                                        onReceiveReward("4")
                                        setDisable(tv_status_d, ll_status_d, iv_status_d)
                                    },
                                    onFailed = {
                                        onReceiveReward("4")
                                        setDisable(tv_status_d, ll_status_d, iv_status_d)
                                    }
                                )
                            }
                        }
                        // 已领取
                        1 -> {
                            tv_status_d.text = "已领取"
                        }
                        // 待领取
                        else -> {
                            tv_status_d.text = "待领取"
                            tv_status_d.setTextColor(Color.parseColor("#333333"))
                            ll_status_d.setBackgroundResource(R.drawable.shape_lunch_time_wait_reward)
                        }
                    }
                }
            }
        }


        // The rows are filled before the content view is set and the dialog shown, so the sheet
        // first appears in its final state.
        dialog.setContentView(rootView)
        dialog.setOnShowListener { setFullScreenLunchTimeDialog(dialog) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    // The other build's click classes (Dialog*ClickListener, LunchReward*, LunchTimeGold*) call these.
    @JvmStatic
    fun rewardAndDismissShakeRedDialog(dialog: Dialog, onReward: () -> Unit, view: View) = onReward().also { dialog.dismiss() }

    /**
     * Public static helper that only dismisses; no callback runs.
     */
    @JvmStatic
    fun dismissDoubleRewardDialog(dialog: Dialog, view: View) = dialog.dismiss()

    /**
     * Public static helper with the same dismiss-only effect as dismissSleepRuleDialog.
     */
    @JvmStatic
    fun dismissSleepRuleDialogAlt(dialog: Dialog, view: View) = dialog.dismiss()

    /** A lunch row's claim: reports its type, then marks the row claimed. */
    private fun lunchDoNext(type: String, onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) =
        onReceiveReward(type).also { setDisable(tv, ll, iv) }

    /**
     * Claims row a: reports "1", then marks the row's views claimed.
     */
    @JvmStatic
    fun lunchDoNextA(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNext("1", onReceiveReward, tv, ll, iv)

    /**
     * Claims row b: reports "2".
     */
    @JvmStatic
    fun lunchDoNextB(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNext("2", onReceiveReward, tv, ll, iv)

    /**
     * Claims row c: reports "3".
     */
    @JvmStatic
    fun lunchDoNextC(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNext("3", onReceiveReward, tv, ll, iv)

    /**
     * Claims row d: reports "4".
     */
    @JvmStatic
    fun lunchDoNextD(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNext("4", onReceiveReward, tv, ll, iv)

    /**
     * Forwards to lunchDoNextB, so it reports "2".
     */
    @JvmStatic
    fun doNextLunchGold41(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNextB(onReceiveReward, tv, ll, iv)

    /**
     * Forwards to lunchDoNextC, so it reports "3".
     */
    @JvmStatic
    fun doNextLunchGold44(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNextC(onReceiveReward, tv, ll, iv)

    /**
     * Forwards to lunchDoNextD, so it reports "4".
     */
    @JvmStatic
    fun doNextLunchGold46(onReceiveReward: (String) -> Unit, tv: TextView, ll: View, iv: View) = lunchDoNextD(onReceiveReward, tv, ll, iv)

    /**
     * Puts a row into its claimed state. The text becomes 已领取, the text view and container are
     * disabled and made non-clickable, the container is unselected and the icon is hidden. The
     * text color and background are left as they were. Callers report the reward before calling
     * this, so if onReceiveReward throws, the row is not disabled.
     */
    private fun setDisable(view: TextView, view1: View, view2: View) {
        view.text = "已领取"
        view.isEnabled = false
        view.isClickable = false
        view1.isSelected = false
        view2.visibility = View.GONE
        view1.isEnabled = false
        view1.isClickable = false
    }


    /**
     * Same MATCH_PARENT resize as the other dialogs, run from the lunch sheet's show listener.
     */
    private fun setFullScreenLunchTimeDialog(dialog: Dialog) {
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Dismisses only; nothing is reported to onReceiveReward.
     */
    private fun dismissLunchTimeDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
