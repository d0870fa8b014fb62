/*
 * Shows a daily step race screen where the user picks a 1000, 3000 or 8000 step tier, enrolls for
 * tomorrow and collects yesterday's reward. initView binds every view, wires the tier, enroll and
 * reward buttons, and then calls loadRaceData; each of these actions ends by calling loadRaceData
 * again. loadRaceData asks RaceActivityPresenter for the entry record of the current stepNumber.
 * When the RaceBean arrives, it redraws every panel from the bean, from the user's points and from
 * the estimates in calcReward and dailyJoinCount. stepNumber is the shared state all of these
 * read, and a one-second RaceTimerTask is restarted on each load and stopped in onDestroy.
 */
package com.jallenia.walke.ui.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import util.DateUtil

import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.walke.databinding.ActivityRaceBinding

import com.csxh.health.R

import app.dialog.LoadingDialogHolder
import app.dialog.GoldConverter
import tools.setClickDelay

import app.activity.UserManager

import app.presenter.tasks.getEntryRecord
import app.presenter.tasks.getEntryRecordResultHandler
import app.presenter.tasks.RaceEntryRecordErrorContinuation

import step.StepStore

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer

import kotlin.math.pow

import race.RaceTimerTask

class RaceActivity : BaseActivity<BaseViewModel<*>, ActivityRaceBinding>() {

    /**
     * Set once in initView from R.id.root; the load callback finds the two status labels through
     * it, and rootView?. skips them if it is still null.
     */
    var rootView: View? = null

    lateinit var tvRaceStep: TextView
    lateinit var tv1000: TextView
    lateinit var tv3000: TextView
    lateinit var tv8000: TextView
    lateinit var tvRaceAfterDay: TextView
    lateinit var tvRaceAfterDayDes: TextView
    lateinit var tvHour: TextView
    lateinit var tvMin: TextView
    lateinit var tvMill: TextView
    lateinit var tvFreeEnrollGold: TextView
    lateinit var rlFreeEnroll: RelativeLayout
    lateinit var tvRaceCurrentDay: TextView
    lateinit var tvRaceGoingCompleteNum: TextView
    lateinit var tvOngoingIncome: TextView
    lateinit var tvRaceGoingJoinNum: TextView
    lateinit var tvOngoingTotalRedWall: TextView
    lateinit var tvRaceBeforeDay: TextView
    lateinit var tvBeforeTotalIncome: TextView
    lateinit var tvBeforeJoinNum: TextView
    lateinit var tvGetReward: TextView
    lateinit var lavRun: LottieAnimationView
    lateinit var llGold: LinearLayout
    lateinit var rlToday: RelativeLayout
    lateinit var rlYesterday: RelativeLayout
    /**
     * Recreated with timerTask on every handled load and cancelled in onDestroy; both stay null
     * when no countdown runs.
     */
    var timer: Timer? = null
    var timerTask: RaceTimerTask? = null
    lateinit var tvRaceRule: TextView
    var llAdContent: LinearLayout? = null
    lateinit var ivRule: ImageView
    /**
     * Assigned near the end of initView, after the click listeners are registered; the listeners
     * only read it when clicked, but loadRaceData must not run before the assignment.
     */
    lateinit var presenter: RaceActivityPresenter


    override fun getLayoutId(): Int = R.layout.activity_race

    override fun initDataObserver() {}

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        rootView = findViewById(R.id.root)
        val root = rootView!!

        tvRaceStep = root.findViewById(R.id.tv_race_step)
        llGold = root.findViewById(R.id.ll_gold)
        rlToday = root.findViewById(R.id.rl_today)
        rlYesterday = root.findViewById(R.id.rl_yesterday)
        ivRule = root.findViewById(R.id.iv_rule)
        tv1000 = root.findViewById(R.id.tv_1000)
        tv3000 = root.findViewById(R.id.tv_3000)
        tv8000 = root.findViewById(R.id.tv_8000)
        tvRaceAfterDay = root.findViewById(R.id.tv_race_after_day)
        tvRaceAfterDayDes = root.findViewById(R.id.tv_race_after_day_des)
        tvHour = root.findViewById(R.id.tv_hour)
        tvMin = root.findViewById(R.id.tv_min)
        tvMill = root.findViewById(R.id.tv_mill)
        tvFreeEnrollGold = root.findViewById(R.id.tv_free_enroll_gold)
        rlFreeEnroll = root.findViewById(R.id.rl_free_enroll)
        tvRaceCurrentDay = root.findViewById(R.id.tv_race_current_day)
        tvRaceGoingCompleteNum = root.findViewById(R.id.tv_race_going_complete_num)
        tvOngoingIncome = root.findViewById(R.id.tv_ongoing_income)
        tvRaceGoingJoinNum = root.findViewById(R.id.tv_race_going_join_num)
        tvOngoingTotalRedWall = root.findViewById(R.id.tv_ongoing_total_red_wall)
        tvRaceBeforeDay = root.findViewById(R.id.tv_race_before_day)
        tvBeforeTotalIncome = root.findViewById(R.id.tv_before_total_income)
        tvBeforeJoinNum = root.findViewById(R.id.tv_before_join_num)
        tvGetReward = root.findViewById(R.id.tv_get_reward)
        lavRun = root.findViewById(R.id.lav_run)
        // tvRaceRule is bound only for these two packages, and its listener below uses the same
        // check, so the lateinit field is never read where it was not assigned.
        if (packageName == "com.cssf.walkprofit" || packageName == "com.csszy.walk") {
            tvRaceRule = root.findViewById(R.id.tv_race_rule)
        }
        lavRun.setAnimation("racejson.json")
        lavRun.repeatCount = ValueAnimator.INFINITE
        lavRun.playAnimation()
        llAdContent = root.findViewById(R.id.ll_ad_content)
        llGold.visibility = View.VISIBLE
        rlToday.visibility = View.VISIBLE
        rlYesterday.visibility = View.VISIBLE
        tvRaceAfterDayDes.visibility = View.VISIBLE
        llAdContent!!.visibility = View.VISIBLE
        llAdContent?.let { BaseActivity.loadAd(this, it) }
        if (packageName == "com.csxx.walker") {
            root.findViewById<ImageView>(R.id.iv_free_enroll)
                .setImageResource(R.drawable.icon_free_enroll_ad)
        } else {
            root.findViewById<ImageView>(R.id.iv_free_enroll).visibility = View.VISIBLE
        }
        // The reward icon is attached with intrinsic bounds and then removed again by passing all
        // nulls, for every package except com.csxm.firewalk, whose branch is empty.
        tvHour.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.iv_reward_white, null
            ), null, null, null
        )
        when (packageName) {
            "com.csxm.firewalk" -> {
            }
            "com.csxa.show" -> {
                tvHour.setCompoundDrawables(null, null, null, null)
            }
            else -> {
                tvHour.setCompoundDrawables(null, null, null, null)
            }
        }

        // Each tier button marks itself selected, clears the other two, stores its tier in
        // stepNumber and reloads; every button here is given a 2000 ms click delay.
        setClickDelay(tv1000, 2000L) {
            tv1000.isSelected = true
            tv3000.isSelected = false
            tv8000.isSelected = false
            stepNumber = 1000
            loadRaceData()
        }
        setClickDelay(tv3000, 2000L) {
            tv1000.isSelected = false
            tv3000.isSelected = true
            tv8000.isSelected = false
            stepNumber = 3000
            loadRaceData()
        }
        setClickDelay(tv8000, 2000L) {
            tv1000.isSelected = false
            tv3000.isSelected = false
            tv8000.isSelected = true
            stepNumber = 8000
            loadRaceData()
        }
        // Enrollment and reward both send the current tier as stepNumber and pass loadRaceData as
        // the callback, so the screen redraws from a fresh entry record afterwards.
        setClickDelay(rlFreeEnroll, 2000L) {
            val hashMap = HashMap<String, Int>()
            hashMap["stepNumber"] = stepNumber
            presenter.enroll(this, hashMap) {
                loadRaceData()
            }
        }
        setClickDelay(tvGetReward, 2000L) {
            val hashMap = HashMap<String, Int>()
            hashMap["stepNumber"] = stepNumber
            presenter.receiveReward(this, hashMap) {
                loadRaceData()
            }
        }
        setClickDelay(ivRule, 2000L) {
        }
        if (packageName == "com.cssf.walkprofit" || packageName == "com.csszy.walk") {
            setClickDelay(tvRaceRule, 2000L) {
            }
        }

        // The presenter must exist before this first load, which uses the default tier of 1000.
        presenter = RaceActivityPresenter()
        loadRaceData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the task and the timer here ends the one-second ticks; the load callback checks
        // isDestroyed, so a late response does not start a new timer after this.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }


    /**
     * Last RaceBean received; the load callback assigns it before reading its status fields
     * through !!.
     */
    var raceBean: RaceBean? = null


    /**
     * Current tier. The buttons here only set 1000, 3000 or 8000; pointLimit, calcReward and
     * dailyJoinCount map any other value to 0.
     */
    var stepNumber = 1000

    // The names RaceOptionListener uses for the selected tier, its buttons and the reload.
    var selectedTarget by this::stepNumber
    val tv_1000 get() = tv1000
    val tv_3000 get() = tv3000
    val tv_8000 get() = tv8000
    fun onTargetChanged() = loadRaceData()
    /**
     * Point cap passed to GoldConverter and also used as a multiplier for the pool and income
     * figures. Example at 1000 steps: 5000 * 21338 / 10000.0 gives a pool shown as 10,669元.
     * Divided first by a join count of 19417 using integer division, the same product gives 5494,
     * which is shown as 0.55元.
     */
    fun pointLimit() = when (stepNumber) {
        1000 -> 5000
        3000 -> 6000
        8000 -> 7000
        else -> 0
    }

    //按基数与天数估算参与人数
    fun calcReward(i: Int, i1: Int): Int {
        // The base i is charged 0.1 per unit on the whole amount plus 0.2 per unit above 25,000,
        // then grown by 2% compounded per day through 1.02^i1, truncated to Int, and scaled by
        // tier: 1000 in full, 3000 by 0.83, 8000 by 0.67, any other tier to 0. Example: i = 86400
        // and i1 = 1 give (8640 + 12280) * 1.02 = 21338 at 1000 steps, or 17710 at 3000.
        var reward: Int
        val sLess = 25_000
        val v = 1.02
        var dFirst = 0.1
        var dSecond = 0.2
        reward = if (i <= sLess) {
            (i * dFirst * v.pow(i1.toDouble())).toInt()
        } else {
            ((i * dFirst + (i - sLess) * dSecond) * v.pow(i1.toDouble())).toInt()
        }
        when (stepNumber) {
            1000 -> return reward
            3000 -> return (reward * 0.83).toInt()
            8000 -> return (reward * 0.67).toInt()
        }
        return 0
    }

    /**
     * 预估 每日参与人数
     * 1k -> *0.91
     * 3k -> *0.81*0.87
     * 8k -> *0.61*0.81
     */
    fun dailyJoinCount(): Int {
        var userJoinCount = 1
        // Today's estimate uses DateUtil.secondsOfDay() as the base, unlike the pool figures in
        // loadRaceData, which use a fixed 86400.
        val calcReward =
            calcReward(DateUtil.secondsOfDay(), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

        // calcReward has already applied its tier factor, so these multipliers stack on it; at
        // 3000 steps the result is 0.83 * 0.81 * 0.87 of the unscaled value. Starting from 21338
        // at 1000 steps, this gives 19417.
        when (stepNumber) {
            1000 -> userJoinCount = (calcReward * 0.91).toInt()
            3000 -> userJoinCount = (calcReward * 0.81 * 0.87).toInt()
            8000 -> userJoinCount = (calcReward * 0.61 * 0.81).toInt()
            else -> userJoinCount = 0
        }
        // A result of 0, which includes any tier outside the three, is raised to 1; loadRaceData
        // divides by this count for the per-person income, so it must not be zero.
        if (userJoinCount == 0) {
            userJoinCount = 1
        }
        return userJoinCount
    }


    /**
     * Sends the current tier, shows the loading dialog, and hands three lambdas to
     * presenter.launch: the request, a result handler that receives onRaceLoaded, and the error
     * continuation. All drawing happens inside onRaceLoaded, which reads stepNumber when the
     * response is handled rather than the value that was sent.
     */
    fun loadRaceData() {
        val hashMap = HashMap<String, Int>()
        hashMap["stepNumber"] = stepNumber
        // Stores the bean and syncs the tier buttons' selection with stepNumber; a value outside
        // the three leaves them untouched. It then converts the user's point and startDoublePoint
        // through GoldConverter twice: once against pointLimit() for the expected income, and once
        // against a per-tier free-enrollment cap.
        val onRaceLoaded: (RaceBean) -> Unit = {
            this.raceBean = it
            when(stepNumber){
                1000->{
                    tv1000.isSelected = true
                    tv3000.isSelected = false
                    tv8000.isSelected = false
                }
                3000->{
                    tv1000.isSelected = false
                    tv3000.isSelected = true
                    tv8000.isSelected = false
                }
                8000->{
                    tv1000.isSelected = false
                    tv3000.isSelected = false
                    tv8000.isSelected = true
                }
            }
            val userCanReceiveMoney = GoldConverter.convert(
                UserManager.getUserInfo(this@RaceActivity).point,
                UserManager.getUserInfo(this@RaceActivity).startDoublePoint,
                pointLimit()
            ).toInt()
            var userFreeGold = GoldConverter.convert(
                UserManager.getUserInfo(this@RaceActivity).point,
                UserManager.getUserInfo(this@RaceActivity).startDoublePoint,
                when (stepNumber) {
                    // Free-enrollment caps are 300, 380 and 460 for the three tiers; any other
                    // tier passes 0.
                    1000 -> 300
                    3000 -> 380
                    8000 -> 460
                    else -> 0
                }
            ).toInt()
            if (raceBean!!.tomorrowStatus == 1) {
                //已报名
                rlFreeEnroll.visibility = View.GONE
            } else {
                // Any tomorrowStatus other than 1 shows the free-enroll block.
                rlFreeEnroll.visibility = View.VISIBLE
            }
            tvRaceStep.text = StepStore.getStep(this@RaceActivity).toString()
            tvRaceAfterDay.text = SimpleDateFormat("MM月dd日/明天").format(
                Calendar.getInstance().apply {
                    add(Calendar.DATE, 1)
                }.time
            )


            if (raceBean!!.tomorrowStatus == 0) {
                // setCompoundDrawables uses the drawable's own bounds, which start at zero size,
                // so they are set to its minimum size first; both tomorrowStatus branches set the
                // same icon.
                val drawable: Drawable = resources.getDrawable(R.drawable.icon_race_apply)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceAfterDay.setCompoundDrawables(null, null, drawable, null)
            } else {
                val drawable: Drawable = resources.getDrawable(R.drawable.icon_race_apply)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceAfterDay.setCompoundDrawables(null, null, drawable, null)
            }
            var colorFilter: String = when (packageName) {
                "com.cssf.walkprofit"-> {
                    "#FF1E00"
                }
                "com.csszy.walk"-> {
                    "#FF1E00"
                }
                else -> {"#4753EC"}
            }
            var formatStep = stepNumber
            var formatRandom = calcReward(DateUtil.secondsOfDay(),
            Calendar.getInstance().apply {
                // formatRandom is calcReward for tomorrow's day of the month and is shown as the
                // enrollment count. Money values in the description are divided by 10000.0, so a
                // converted 5000 reads as 0.5, while tvFreeEnrollGold below shows userFreeGold
                // undivided with a plus sign.
                add(Calendar.DATE, 1)
            }.get(Calendar.DAY_OF_MONTH))

            tvRaceAfterDayDes.text =
                Html.fromHtml("达到<font color='$colorFilter'>$formatStep</font>步即可瓜分红包<br>红包池=报名人数<font color='$colorFilter'>（$formatRandom）*${userCanReceiveMoney/10000.0}元</font><br>免费报名<font color='$colorFilter'>+${userFreeGold/10000.0}</font>元，预估收入<font color='$colorFilter'>+${(userCanReceiveMoney/10000.0)}</font>元")
            timer?.cancel()
            timer = null
            timerTask?.cancel()
            timerTask = null
            if (!isDestroyed) {
                // Any earlier timer and task were cancelled just above, so repeated loads keep a
                // single one-second RaceTimerTask whose first run is immediate. The isDestroyed
                // check stops a response that arrives after onDestroy from starting a timer that
                // nothing would cancel.
                timer = Timer()
                timerTask = RaceTimerTask(this@RaceActivity)
                timer?.schedule(timerTask, 0, 1000)
            }
            tvFreeEnrollGold.text = "+${userFreeGold.toString()}"
            tvRaceCurrentDay.text =
                SimpleDateFormat("MM月dd日/今天").format(Date())

            if (raceBean!!.todayStatus == 0) {
                // Both todayStatus branches set the same icon, and only the label text differs;
                // todayStatus 0 reads 未参加, and every other value reads 已参加.
                val drawable: Drawable = resources.getDrawable(R.drawable.icon_race_proceed)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.text = "未参加"
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceCurrentDay.setCompoundDrawables(null, null, drawable, null)
            } else {
                val drawable: Drawable = resources.getDrawable(R.drawable.icon_race_proceed)
                rootView?.findViewById<TextView>(R.id.tv_current_not_join)?.text = "已参加"
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceCurrentDay.setCompoundDrawables(null, null, drawable, null)
            }
            tvRaceGoingCompleteNum.text =
                DecimalFormat("#,###").format(dailyJoinCount())
            tvOngoingIncome.text =
                "${DecimalFormat("#,###.##").format(
                    pointLimit() * calcReward(86400, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) / dailyJoinCount() / 10000.0
                )}元"

            tvRaceGoingJoinNum.text =
                calcReward(86400, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).toString()
            tvOngoingTotalRedWall.text =
                "${DecimalFormat("#,###.##").format(
                    pointLimit() * calcReward(86400, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) / 10000.0
                )}元"

            val drawable: Drawable
            if (raceBean!!.yesterdayStatus == 0) {
                //未参加
                drawable =
                    resources.getDrawable(R.drawable.icon_race_end)
                // Only yesterdayStatus 0 gives the not-joined label, and every other value counts
                // as joined; the drawable chosen here is set on tvRaceBeforeDay again after its
                // date text.
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.text = "未参加"
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceBeforeDay.setCompoundDrawables(null, null, drawable, null)
            } else {
                drawable =
                    resources.getDrawable(R.drawable.icon_race_end)
                rootView?.findViewById<TextView>(R.id.tv_before_not_join)?.text = "已参加"
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvRaceBeforeDay.setCompoundDrawables(null, null, drawable, null)
            }
            //领取按钮
            val userStepFromBackend =
                StepStore.getServerStep(this@RaceActivity)
            when (stepNumber) {
                1000 -> {
                    // The reward button needs both a server-side step count at or above the tier
                    // and yesterdayStatus 1. The 3000 and 8000 branches apply the same rule with
                    // their own threshold, and any other tier leaves the button as it was.
                    if (userStepFromBackend >= 1000 && raceBean!!.yesterdayStatus == 1) {
                        tvGetReward.visibility = View.VISIBLE
                    } else {
                        tvGetReward.visibility = View.GONE
                    }
                    when (packageName) {
                        "com.csxa.show" -> {
                            // Only com.csxa.show swaps backgrounds and text colors to mark the
                            // chosen tier; other packages change nothing in this step.
                            tv1000.setBackgroundResource(R.drawable.shape_race_select)
                            tv3000.setBackgroundResource(R.drawable.shape_race_no)
                            tv8000.setBackgroundResource(R.drawable.shape_race_no)
                            tv1000.setTextColor(Color.parseColor("#2B8E8B"))
                            tv3000.setTextColor(Color.parseColor("#FFFFFF"))
                            tv8000.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        else -> {}
                    }
                }
                3000 -> {
                    if (userStepFromBackend >= 3000 && raceBean!!.yesterdayStatus == 1) {
                        tvGetReward.visibility = View.VISIBLE
                    } else {
                        tvGetReward.visibility = View.GONE
                    }
                    when (packageName) {
                        "com.csxa.show" -> {
                            tv1000.setBackgroundResource(R.drawable.shape_race_no)
                            tv3000.setBackgroundResource(R.drawable.shape_race_select)
                            tv8000.setBackgroundResource(R.drawable.shape_race_no)
                            tv1000.setTextColor(Color.parseColor("#FFFFFF"))
                            tv3000.setTextColor(Color.parseColor("#2B8E8B"))
                            tv8000.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        else -> {}
                    }
                }
                8000 -> {
                    if (userStepFromBackend >= 8000 && raceBean!!.yesterdayStatus == 1) {
                        tvGetReward.visibility = View.VISIBLE
                    } else {
                        tvGetReward.visibility = View.GONE
                    }
                    when (packageName) {
                        "com.csxa.show" -> {
                            tv1000.setBackgroundResource(R.drawable.shape_race_no)
                            tv3000.setBackgroundResource(R.drawable.shape_race_no)
                            tv8000.setBackgroundResource(R.drawable.shape_race_select)
                            tv1000.setTextColor(Color.parseColor("#FFFFFF"))
                            tv3000.setTextColor(Color.parseColor("#FFFFFF"))
                            tv8000.setTextColor(Color.parseColor("#2B8E8B"))
                        }
                        else -> {}
                    }
                }
            }
            tvRaceBeforeDay.text =
                SimpleDateFormat("MM月dd日/昨天").format(
                    Calendar.getInstance().apply {
                        // The label shows yesterday's date, and the figures below use yesterday's
                        // day of the month.
                        add(Calendar.DATE, -1)
                    }.time
                )

            tvRaceBeforeDay.setCompoundDrawables(null, null, drawable, null)
            tvBeforeTotalIncome.text =
                "${DecimalFormat("#,###.##").format(
                    pointLimit() * calcReward(
                        86400,
                        Calendar.getInstance()
                            .apply { add(Calendar.DATE, -1) }.get(Calendar.DAY_OF_MONTH)
                    ) / 10000.0
                )}元"
            tvBeforeJoinNum.text =
                calcReward(
                    86400,
                    Calendar.getInstance()
                        .apply { add(Calendar.DATE, -1) }.get(Calendar.DAY_OF_MONTH)
                ).toString()

            if (stepNumber == 1000 && raceBean!!.tomorrowStatus == 0) {
                //未报名状态
                val hashMap = HashMap<String, Int>()
                // Tier 1000 with tomorrowStatus 0 enrolls automatically. Its callback reloads,
                // which runs this check again with the newly returned tomorrowStatus.
                hashMap["stepNumber"] = stepNumber
                presenter.enroll(
                    this@RaceActivity,
                    hashMap
                ) {
                    //报名成功
                    loadRaceData()
                }
            }
        }
        // The dialog is shown before the request starts, and nothing in this method dismisses it.
        LoadingDialogHolder.show(this, "加载中")
        presenter.launch(
            { presenter.getEntryRecord(hashMap) },
            { getEntryRecordResultHandler(it, onRaceLoaded) },
            { RaceEntryRecordErrorContinuation()() }
        )
    }

}
