/*
 * Renders three kinds of earn-gold task rows into one shared row layout: daily point tasks (video
 * and invite), sports clock-in tasks and newbie tasks, with convert choosing the branch by the
 * item's runtime type. Each branch gets the displayed reward from GoldConverter.doubleGold using
 * the current user's info. It then sets icon, title and button state from the item's type and
 * counters, and attaches a click listener that receives the item and this adapter. Countdowns are
 * posted on the button TextView, and the pending Runnable is kept in a view tag, so bindCountdown
 * and startVideoCountdown cancel the previous tick before posting a new one. This matters because
 * row views are recycled.
 */
package com.jallenia.walke.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.GoldConverter
import util.ViewClickDelay
import app.earn.tasks.EarnTaskClickListener
import app.earn.tasks.InviteCodeDialogClickListener
import app.earn.tasks.NewbieBindMobileClickListener
import app.earn.tasks.NewbieBindWechatClickListener
import app.earn.tasks.NewbieWithdrawClickListener
import app.earn.tasks.SportsClockInClickListener
import anim.ViewAnimHelper
import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.csxh.health.R
import com.ralterix.android.tools.redenvelope.DoubleShakeTaskRunnable
import com.ralterix.android.tools.redenvelope.TaskRunnable

/**
 * 赚钱的适配器
 */
class EarnTaskAdapter(
    activity: FragmentActivity,
    layoutId: Int,
    val presenter: EarnFragmentPresenter,
    val onTaskClick: () -> Unit,
    val onExtraClick: () -> Unit
) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutId, ArrayList()) {
    val activity: Activity = activity
    /**
     * Controls the invite row (daily type 3): when true the row shows the claim state and marks
     * its bean with access = 1. The row only changes when it is bound again, for example after a
     * notifyDataSetChanged.
     */
    var hasInvited = false

    /**
     * Items form an untyped list, so the branch is chosen by runtime type. An item of any other
     * type leaves the recycled row exactly as its previous bind set it.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        var status: Int = 0
        if (item is EarnGoldBean.PointDailyTaskList) {
            val goldTaskList = item
            val goldTaskIconIv =
                holder.getView<ImageView>(R.id.iv_item_earn_task)
            val goldTaskNameTv =
                holder.getView<TextView>(R.id.tv_item_earn_name_task)
            val goldTaskCoinNumTv =
                holder.getView<TextView>(R.id.tv_task_gold_num)
            val goldGoldGetButTv =
                holder.getView<TextView>(R.id.tv_task_gold2_num)
            val goldDoneButTv =
                holder.getView<TextView>(R.id.but_earn_gold_ok)
            var descTv =
                holder.getView<TextView>(R.id.tv_item_earn_illustrate_task)
            var doneButLl =
                holder.getView<LinearLayout>(R.id.tv_item_earn_gold2_task)
            var processPb =
                holder.getView<ProgressBar>(R.id.pb_motion_process)
            var processTv =
                holder.getView<TextView>(R.id.tv_motion_process)
            // The reward is computed from the user's point and startDoublePoint together with the
            // task's own point, then shown with a plus sign; a result of 120 shows as "+120".
            val task = GoldConverter.doubleGold(
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).point,
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).startDoublePoint,
                goldTaskList.point
            )
            val point = "+$task"
            // A finished task (completeNumber equal to total) gets the reward in
            // tv_task_gold2_num, a pending one in tv_task_gold_num.
            if (goldTaskList.completeNumber == goldTaskList.total) {
                goldGoldGetButTv.setText(point)
            } else {
                goldTaskCoinNumTv.setText(point)
            }
            // Reset before the type switch because a recycled row may have been hidden by the else
            // branch of an earlier bind.
            holder.itemView.visibility = View.VISIBLE
            when (goldTaskList.type) {
                2 -> {
                    goldTaskIconIv.setImageResource(R.drawable.icon_earn_gold_video)
                    goldTaskNameTv.setText("看视频赚金币")
                    descTv.setText("看趣味视频，轻松把钱赚")
                    // Three states: done once completeNumber reaches total (>= also covers an
                    // overshoot), cooling down while timeSlot is positive, otherwise ready to
                    // watch.
                    if (goldTaskList.completeNumber >= goldTaskList.total) {
                        ViewAnimHelper.stopPulse(goldDoneButTv)
                        goldDoneButTv.setText("已完成")
                        goldDoneButTv.setTextColor(
                            context.getResources().getColor(R.color.c999999)
                        )
                    } else if (goldTaskList.timeSlot > 0) {
                        // Shows timeSlot as mm:ss and starts the per-second tick on the button.
                        startVideoCountdown(goldTaskList, goldDoneButTv, doneButLl)
                        goldDoneButTv.setTextColor(
                            context.getResources().getColor(com.kwad.sdk.R.color.white)
                        )
                        goldDoneButTv.setBackgroundResource(R.drawable.bg_earn_gold_red_button)
                    } else {
                        goldDoneButTv.setText("看一看")
                        goldDoneButTv.setTextColor(
                            context.getResources().getColor(com.kwad.sdk.R.color.white)
                        )
                        goldDoneButTv.setBackgroundResource(R.drawable.bg_earn_gold_red_button)
                    }
                }

                3 -> {
                    goldTaskIconIv.setImageResource(R.drawable.icon_earn_gold_friend)
                    goldTaskNameTv.setText("邀请赚金币")
                    descTv.setText("好友填写您的邀请码并提现")
                    // The button and its background switch to the claim state with a pulse;
                    // otherwise the pulse is stopped, since a recycled view may still be pulsing.
                    if (hasInvited) {
                        ViewAnimHelper.startPulse(goldDoneButTv)
                        // Written onto the bean itself, so EarnTaskClickListener, which receives
                        // this same bean below, sees the claim state.
                        goldTaskList.access = 1
                        goldDoneButTv.setText("立即领取")
                        goldDoneButTv.setTextColor(Color.parseColor("#ffffff"))
                        doneButLl.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                        val drawable =
                            context.getDrawable(R.drawable.icon_luck_watch_video)
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; a null drawable just leaves the left side
                        // empty.
                        if (drawable != null) drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()
                        )
                        goldDoneButTv.setCompoundDrawables(drawable, null, null, null)
                    } else {
                        ViewAnimHelper.stopPulse(goldDoneButTv)
                        goldDoneButTv.setText("去邀请")
                        goldDoneButTv.setTextColor(
                            context.getResources().getColor(com.kwad.sdk.R.color.white)
                        )
                        doneButLl.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                    }
                }

                else -> holder.itemView.visibility = View.GONE
            }
            // Progress is bound for every type, including hidden rows; completeNumber 2 with total
            // 5 gives a bar at 2 of 5 and the text "2/5".
            processPb.setMax(goldTaskList.total)
            processPb.setProgress(goldTaskList.completeNumber)
            processTv.setText(goldTaskList.completeNumber.toString() + "/" + goldTaskList.total)
            // Rebound on every bind so the button acts on the current bean, not the one the
            // recycled view showed before.
            ViewClickDelay.setClickListener(
                goldDoneButTv,
                EarnTaskClickListener(goldTaskList, this)
            )
        } else if (item is EarnGoldBean.SportsClockInList) {
            val goldTaskList = item as EarnGoldBean.SportsClockInList

            val taskIconIv = holder.getView<ImageView>(R.id.iv_item_earn_task)
            val taskTitleTv = holder.getView<TextView>(R.id.tv_item_earn_name_task)
            val taskGoldTv = holder.getView<TextView>(R.id.tv_task_gold_num)
            val taskGoldGetTv = holder.getView<TextView>(R.id.tv_task_gold2_num)
            val taskDescTv = holder.getView<TextView>(R.id.tv_item_earn_illustrate_task)
            val taskDoneTv = holder.getView<TextView>(R.id.but_earn_gold_ok)
            val processPb = holder.getView<ProgressBar>(R.id.pb_motion_process)
            val processTv = holder.getView<TextView>(R.id.tv_motion_process)
            val goldTaskDoneLl = holder.getView<LinearLayout>(R.id.tv_item_earn_gold2_task)
            val layoutItem = holder.getView<ShapeLinearLayout>(R.id.layout_item)

            // Visibility is set explicitly because the same row layout also serves daily and
            // newbie tasks.
            taskDescTv.setVisibility(View.VISIBLE)
            val tvItemEarnGoldTask = holder.getView<View>(R.id.tv_item_earn_gold_task)
            tvItemEarnGoldTask.setVisibility(View.GONE)
            val llItemEarnGold2TaskProcess =
                holder.getView<View>(R.id.ll_item_earn_gold2_task_process)
            llItemEarnGold2TaskProcess.setVisibility(View.VISIBLE)
            val task = GoldConverter.doubleGold(
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).point,
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).startDoublePoint,
                goldTaskList.point
            )
            val point = "+$task"
            if (goldTaskList.completeNumber == goldTaskList.total) {
                taskGoldGetTv.setText(point)
            } else {
                taskGoldTv.setText(point)
            }
            processPb.setMax(goldTaskList.total)
            processPb.setProgress(goldTaskList.completeNumber)
            // Only the completed count is colored; 1 of 3 renders as an orange 1 followed by "/3".
            processTv.setText(
                Html.fromHtml(
                    "<font color='#FF5B25'>" + goldTaskList.completeNumber + "</font>/" + goldTaskList.total
                )
            )
            holder.itemView.visibility = View.VISIBLE
            // Types 1 to 5 each pick an icon, two colors on the row's shape builder, a title and a
            // description. For types 1 to 4 the title depends on the running app's package name.
            // Any other type hides the row.
            when (goldTaskList.type) {
                1 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_basketball)
                    layoutItem.shapeBuilder?.p = Color.parseColor("#FFF1EF")
                    layoutItem.shapeBuilder?.r = Color.parseColor("#FFFDFC")
                    if (context.packageName == "com.day.walker") {
                        taskTitleTv.setText("仰卧起坐")
                    } else {
                        taskTitleTv.setText("平板支撑")
                    }
                    taskDescTv.setText("坚持1分钟，促进血液循环")
                }

                2 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_swim)
                    layoutItem.shapeBuilder?.p = Color.parseColor("#EFFAFF")
                    layoutItem.shapeBuilder?.r = Color.parseColor("#FFFDFC")
                    if (context.packageName == "com.day.walker") {
                        taskTitleTv.setText("走路")
                    } else {
                        taskTitleTv.setText("散步")
                    }
                    taskDescTv.setText("饭后百步走，提神醒脑")
                }

                3 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_pingpang)
                    layoutItem.shapeBuilder?.p = Color.parseColor("#FFF8EF")
                    layoutItem.shapeBuilder?.r = Color.parseColor("#FFFDFC")
                    if (context.packageName == "com.day.walker") {
                        taskTitleTv.setText("跑步")
                    } else {
                        taskTitleTv.setText("打乒乓球")
                    }
                    taskDescTv.setText("工作之余动一动，缓解压力")
                }

                4 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_badminton)
                    layoutItem.shapeBuilder?.p = Color.parseColor("#FFF1EF")
                    layoutItem.shapeBuilder?.r = Color.parseColor("#FFFDFC")
                    if (context.packageName == "com.day.walker") {
                        taskTitleTv.setText("游泳")
                    } else {
                        taskTitleTv.setText("打羽毛球")
                    }
                    taskDescTv.setText("坚持运动出汗，强身健体")
                }

                5 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_water)
                    layoutItem.shapeBuilder?.p = Color.parseColor("#ECFAED")
                    layoutItem.shapeBuilder?.r = Color.parseColor("#FFFDFC")
                    taskTitleTv.setText("喝水")
                    taskDescTv.setText("每天8杯水，多喝多健康")
                }

                else -> holder.itemView.visibility = View.GONE
            }
            // Completion takes priority over status. Otherwise status selects the button: 0 shows
            // the earn-N-gold prompt, 1 runs the countdown, 2 shows the claim button. Other values
            // leave the button as it was.
            if (goldTaskList.completeNumber >= goldTaskList.total) {
                ViewAnimHelper.stopPulse(taskDoneTv)
                taskDoneTv.setText("已完成")
                taskDoneTv.setTextColor(context.getResources().getColor(R.color.c999999))
            } else {
                status = goldTaskList.status
                when (status) {
                    0 -> {
                        ViewAnimHelper.stopPulse(taskDoneTv)
                        // Uses the bean's raw point, not the doubleGold result shown with the plus
                        // sign above.
                        taskDoneTv.setText("赚" + goldTaskList.point + "金币")
                        taskDoneTv.setTextColor(android.graphics.Color.parseColor("#FF5D29"))
                        goldTaskDoneLl.setBackgroundResource(R.drawable.shape_deep_orange)
                    }

                    1 -> {
                        ViewAnimHelper.stopPulse(taskDoneTv)
                        // bindCountdown may write status = 2 to the bean when timeSlot is no
                        // longer positive.
                        bindCountdown(goldTaskList, taskDoneTv, goldTaskDoneLl)
                    }

                    2 -> {
                        ViewAnimHelper.stopPulse(taskDoneTv)
                        taskDoneTv.setText("立即领取")
                        taskDoneTv.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
                        goldTaskDoneLl.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                        val drawable =
                            context.getDrawable(R.drawable.icon_luck_watch_video)
                        if (drawable != null) drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()
                        )
                        taskDoneTv.setCompoundDrawables(drawable, null, null, null)
                    }
                }
            }
            // Every sports row gets its own listener, so a recycled finished row cannot start
            // another row's task.
            ViewClickDelay.setClickListener(
                goldTaskDoneLl,
                SportsClockInClickListener(goldTaskList, this)
            )
        } else if (item is EarnGoldBean.NewbieTaskList) {
            val taskList = item as EarnGoldBean.NewbieTaskList
            val taskIconIv = holder.getView<ImageView>(R.id.iv_item_earn_task)
            val taskTitleTv =
                holder.getView<TextView>(R.id.tv_item_earn_name_task)
            val taskGoldTv = holder.getView<TextView>(R.id.tv_task_gold_num)
            val taskGetTv = holder.getView<TextView>(R.id.tv_task_gold2_num)
            val taskDoneTv = holder.getView<TextView>(R.id.but_earn_gold_ok)
            var taskBg = holder.getView<View>(R.id.tv_item_earn_gold2_task)
            val taskDescTv =
                holder.getView<TextView>(R.id.tv_item_earn_illustrate_task)

            // Recycled rows may carry white claim text or a pulse from an earlier bind, so these
            // are reset before the type branch sets the default orange text.
            taskDescTv.setVisibility(View.VISIBLE)
            taskDoneTv.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white))
            ViewAnimHelper.stopPulse(taskDoneTv)
            ViewAnimHelper.stopPulse(taskBg)
            val task = GoldConverter.doubleGold(
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).point,
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).startDoublePoint,
                taskList.point
            )
            val point = "+$task"
            // Both reward views get the same "+N", since newbie rows do not switch views on
            // completion.
            taskGoldTv.setText(point)
            taskGetTv.setText(point)
            holder.itemView.visibility = View.VISIBLE

            when (taskList.type) {
                1 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_wall)
                    taskTitleTv.setText("首次提现")
                    taskDescTv.setText("首次提现送大量金币")
                    taskDoneTv.setText("赚${taskList.point}金币")
                    taskDoneTv.setTextColor(Color.parseColor("#FF5D29"))
                    // Each newbie type binds its own listener, passing a 2000 ms interval to
                    // ViewClickDelay.
                    ViewClickDelay.setIntervalClickListener(
                        taskDoneTv, 2000L, (NewbieWithdrawClickListener(taskList, this))
                    )
                }

                2 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_phone)
                    taskTitleTv.setText("绑定手机号")
                    taskDescTv.setText("安全保障，赚得更安心")
                    taskDoneTv.setText("赚${taskList.point}金币")
                    taskDoneTv.setTextColor(Color.parseColor("#FF5D29"))
                    ViewClickDelay.setIntervalClickListener(
                        taskDoneTv, 2000L, (NewbieBindMobileClickListener(taskList, this))
                    )
                }

                3 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_wechat)
                    taskTitleTv.setText("绑定微信号")
                    taskDescTv.setText("绑定微信，福利领不停")
                    taskDoneTv.setText("赚${taskList.point}金币")
                    taskDoneTv.setTextColor(Color.parseColor("#FF5D29"))
                    ViewClickDelay.setIntervalClickListener(
                        taskDoneTv, 2000L, (NewbieBindWechatClickListener(taskList, this))
                    )
                }

                4 -> {
                    taskIconIv.setImageResource(R.drawable.icon_earn_gold_code)
                    taskTitleTv.setText("填写邀请码")
                    taskDescTv.setText("填入邀请人的邀请码得奖励")
                    taskDoneTv.setText("赚${taskList.point}金币")
                    taskDoneTv.setTextColor(Color.parseColor("#FF5D29"))
                    ViewClickDelay.setIntervalClickListener(
                        taskDoneTv, 2000L, (InviteCodeDialogClickListener(taskList, this))
                    )
                }

                else -> holder.itemView.visibility = View.GONE
            }
            // Runs after the type switch so a completed task replaces the earn-N-gold text with
            // the claim state and a pulsing background.
            if (taskList.isComplete == 1) {
                taskDoneTv.setText("立即领取")
                taskDoneTv.setTextColor(Color.parseColor("#ffffff"))
                taskBg.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
                ViewAnimHelper.startPulse(taskBg)
                val drawable =
                    context.getDrawable(R.drawable.icon_luck_watch_video)
                if (drawable != null) drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                )
                taskDoneTv.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    // 显示运动打卡倒计时，倒计时结束后切换为可领取状态（status = 2）
    fun bindCountdown(
        taskList: EarnGoldBean.SportsClockInList,
        doneTv: TextView,
        taskBg: LinearLayout
    ) {
        // Formats timeSlot seconds as zero-padded mm:ss: 125 gives "02:05", while 6000 keeps all
        // minute digits and gives "100:00".
        val timeSlot = taskList.timeSlot
        var minute = (timeSlot / 60).toString()
        var second = (timeSlot % 60).toString()
        if (minute.length == 1) minute = "0$minute"
        if (second.length == 1) second = "0$second"
        // A positive timeSlot keeps the countdown going. Zero or less switches the row to the
        // claim state and writes status = 2 back to the bean, so the next bind in convert takes
        // the status 2 branch.
        if (timeSlot > 0) {
            taskBg.setBackgroundResource(R.drawable.bg_earn_gold_green_do_sport_button)
            doneTv.setText("$minute:$second")
            doneTv.setTextColor(android.graphics.Color.WHITE)
            val taskRunnable =
                TaskRunnable(taskList, this, doneTv, taskBg, 1)
            // The tag holds the Runnable last posted on this view. Removing it first keeps a
            // rebound or recycled view to one pending tick; otherwise two countdowns would write
            // to the same TextView.
            val realTask: Any? = doneTv.getTag(R.id.gift_act_banner_view_tag)
            if (realTask is Runnable) {
                doneTv.removeCallbacks(realTask)
            }
            doneTv.setTag(R.id.gift_act_banner_view_tag, taskRunnable)
            // The first tick runs one second from now; the bean, adapter and both views go to
            // TaskRunnable.
            doneTv.postDelayed(taskRunnable, 1000)
        } else {
            taskList.status = 2
            doneTv.setText("立即领取")
            ViewAnimHelper.startPulse(doneTv)
            doneTv.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white))
            taskBg.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
            val drawable = context.getDrawable(R.drawable.icon_luck_watch_video)
            if (drawable != null) drawable.setBounds(
                0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()
            )
            doneTv.setCompoundDrawables(drawable, null, null, null)
        }

    }

    // 看视频任务的冷却倒计时，每秒递减一次
    @SuppressLint("SetTextI18n")
    fun startVideoCountdown(
        taskList: EarnGoldBean.PointDailyTaskList,
        doneTv: TextView,
        taskBg: LinearLayout
    ) {
        // Same mm:ss formatting as bindCountdown, but here the text is set before the check and
        // the bean's timeSlot is decremented, so each call uses up one second; 3 shows "00:03" and
        // leaves 2.
        val timeSlot = taskList.timeSlot
        var minute = (timeSlot / 60).toString()
        var second = (timeSlot % 60).toString()
        if (minute.length == 1) minute = "0$minute"
        if (second.length == 1) second = "0$second"
        doneTv.setText("$minute:$second")
        // timeSlot 0 still takes this branch: it shows "00:00", drops to -1 and posts another
        // runnable. Only a call made with a negative timeSlot reaches the else branch.
        if (timeSlot >= 0) {
            taskList.timeSlot--
            taskBg.setBackgroundResource(R.drawable.bg_earn_gold_green_do_sport_button)
            doneTv.setTextColor(Color.WHITE)
            // Uses the same tag as bindCountdown, so only one countdown of either kind stays
            // pending on a given view.
            val realTask: Any? = doneTv.getTag(R.id.gift_act_banner_view_tag)
            if (realTask is Runnable) {
                doneTv.removeCallbacks(realTask)
            }
            val taskRunnable = DoubleShakeTaskRunnable(this, taskList, doneTv, taskBg)
            doneTv.setTag(R.id.gift_act_banner_view_tag, taskRunnable)
            doneTv.postDelayed(taskRunnable, 1000)
        } else {
            // When the countdown is over, the button shows the doubled reward as "赚N金币" with the
            // claim background and icon.
            val task = GoldConverter.doubleGold(
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).point,
                UserManager.getUserInfo(AppHolder.AppContextProvider.provide()).startDoublePoint,
                taskList.point
            )
            val point = "赚" + task + "金币"
            doneTv.setText(point)
            taskBg.setBackgroundResource(R.drawable.shape_earn_gold_receive_reward_button)
            val drawable = context.getDrawable(R.drawable.icon_luck_watch_video)
            if (drawable != null) drawable.setBounds(
                0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()
            )
            doneTv.setCompoundDrawables(drawable, null, null, null)
        }
    }


}
