/*
 * Shows meal-time subsidy slots, lets the user claim a slot after a rewarded ad, and counts down
 * to the next slot. initView asks the view model for the reward time and, only on success, loads
 * the slot list. The list observer picks the slot for the claim button and the slot for the
 * countdown. Reward results show a dialog and reload the list, and a finished countdown refetches
 * the time and the list. Countdown lengths are measured from the server time kept in
 * mLunchRewardBeans.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.pelsavel.android.me.core.AdLoaders
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LunchRewardBean
import interval.Interval
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LunchTimeActivity : BaseLibActivity<LunchTimeViewModel>() {


    /**
     * Holds the last reward-time data; its systemTime is the reference "now" for countdowns, and
     * while it is null the time calculations fall back to 0.
     */
    private var mLunchRewardBeans: LunchRewardBean? = null

    /**
     * Last slot list, passed to the record dialog; it is null until the first list arrives.
     */
    private var mTempLunchBeans: LunchBeans? = null

    companion object {
        fun startActivity(context: Context, showAd: Boolean, darkID: Boolean = false) {
            val intent = Intent(context, LunchTimeActivity::class.java)
            intent.putExtra("showAd", showAd)
            intent.putExtra("darkID", darkID)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_lunch_time
    }

    override fun getViewModel(): Class<LunchTimeViewModel> {
        return LunchTimeViewModel::class.java
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {


        // The first lambda opens the withdraw screen; the second pushes the received, total and
        // money amounts to the listener.
        mViewModel.mRedPacketCoinData.observe(this) {
            it?.also { data ->
                RewardDialogUtils.showRewardDialog(
                    this@LunchTimeActivity,
                    data.receivePoint.toString(),
                    data.point.toString(),
                    data.money.toString(),
                    { LibProjectListener.listener?.toWithDrawActivity() })
                { LibProjectListener.listener?.updateUserGold(data.receivePoint.toString(), data.point.toString(), data.money.toString()) }
            }
        }

        mViewModel.mRewardBeans.observe(this) {
            it?.also { data ->
                if (data.accessDoublePoint == 1) {
                    RewardDialogUtils.showDoubleRewardDialog(
                        this@LunchTimeActivity,
                        data.receivePoint.toString(),
                        data.point.toString(),
                        data.money.toString(),
                        { LibProjectListener.listener?.toWithDrawActivity() })
                    {
                        LibProjectListener.listener?.updateUserGold(
                            data.receivePoint.toString(),
                            data.point.toString(),
                            data.money.toString()
                        )
                        mViewModel.getDoubleGold(data.doublePointSecret)
                    }
                } else {
                    RewardDialogUtils.showRewardDialog(
                        this@LunchTimeActivity,
                        data.receivePoint.toString(),
                        data.point.toString(),
                        data.money.toString(),
                        { LibProjectListener.listener?.toWithDrawActivity() })
                    { LibProjectListener.listener?.updateUserGold(data.receivePoint.toString(), data.point.toString(), data.money.toString()) }
                }

            }
            // The list reloads on every emission, including null, so a claimed slot's status is
            // refreshed.
            mViewModel.getLunchTimeList()
        }


        mViewModel.mLunchBeans.observe(this) {
            it?.also { beans ->

                mTempLunchBeans = beans
                // Cleared first so the status 3 branch below can tell whether the in-progress
                // branch already filled the time range.
                findViewById<TextView>(R.id.tv_current_lunch_time_must).text = ""

                //查找正在进行中吧午餐奖励
                beans.find { bean -> bean.status == 2 }.apply {
                    // An in-progress slot (status 2) wins; otherwise findLast takes the latest
                    // unclaimed slot (status 0) as a make-up claim; with neither, the button is
                    // hidden.
                    if (this == null) {
                        //查找未领取的奖励
                        beans.findLast { bean -> bean.status == 0 }.apply {
                            if (this == null) {
                                findViewById<View>(R.id.ll_current_must).visibility =
                                    View.GONE
                            } else {
                                findViewById<TextView>(R.id.tv_current_must).text =
                                    "补签领取${convertString(filed)}补贴"
                                findViewById<View>(R.id.ll_current_must).clickDelay {

                                    // The claim is sent from the second ad callback, and from the
                                    // third only when it reports 200.
                                    AdLoaders.startRewardAd(
                                        this@LunchTimeActivity, {},
                                        { mViewModel.receiveReward(type.toString()) },
                                        {
                                            if (it == 200) {
                                                mViewModel.receiveReward(type.toString())
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_current_must).text =
                            "领取${convertString(filed)}补贴"
                        findViewById<View>(R.id.ll_current_must).clickDelay {

                            AdLoaders.startRewardAd(
                                this@LunchTimeActivity, {},
                                { mViewModel.receiveReward(type.toString()) },
                                {
                                    if (it == 200) {
                                        mViewModel.receiveReward(type.toString())
                                    }
                                }
                            )
                        }
                        // Only an in-progress slot sets the time range here; the countdown branch
                        // fills it only if it is still empty.
                        findViewById<TextView>(R.id.tv_current_lunch_time_must).text =
                            "饭点时间：${startTime}-$endTime"
                    }
                }

                //查找等待中的奖励
                beans.find { bean -> bean.status == 3 }.apply {
                    if (this == null) {
                        // No waiting slot (status 3) means the countdown runs to 05:00 on the next
                        // day.
                        countDown(getTomorrowRewardTime(), "morning")
                        // With no waiting slot and none in progress, the fixed range matches the
                        // next-day 05:00 countdown.
                        findViewById<TextView>(R.id.tv_current_lunch_time_must).apply {
                            if (text.isEmpty()) {
                                text = "饭点时间：05:00-09:00"
                            }
                        }
                    } else {
                        // A waiting slot counts down to its start hour on the server's current
                        // day.
                        countDown(getNextRewardTime(filed), filed)
                        findViewById<TextView>(R.id.tv_current_lunch_time_must).apply {
                            if (text.isEmpty()) {
                                text = "饭点时间：${startTime}-$endTime"
                            }
                        }
                    }
                }

            }
        }
        mViewModel.mLunchRewardBeans.observe(this) {
            it?.also { bean ->
                mLunchRewardBeans = bean
            }
        }
    }


    //倒计时是否已启动
    private var isSet = false
    /**
     * count is a length in seconds, and condition is the slot key that names the meal in the
     * label.
     */
    private fun countDown(count: Long, condition: String) {

        // While a countdown runs, later list updates keep it and its label; its end clears isSet,
        // so the reload it triggers starts the next one.
        if (isSet) return

        Interval(0, TimeUnit.SECONDS, count).also { handler ->
            handler.onTickListeners.add { _, l ->
                val hours = l / 3600
                // The tick value is split into h:m:s; for example, 3725 gives 1, 2 and 5, shown as
                // "01:02:05".
                val min = l % 3600 / 60
                val seconds = l % 60

                findViewById<TextView>(R.id.tv_next_lunch_must).text =
                    java.lang.String.format(
                        "%02d:%02d:%02d后领取${convertString(condition)}补贴",
                        hours,
                        min,
                        seconds
                    )

            }
            // When the countdown ends, the reward time is refetched, and the list is reloaded only
            // if that succeeds.
            handler.onEndListeners.add { _, _ ->
                isSet = false
                //刷新数据
                mViewModel.getLunchRewardTime {
                    if (it) {
                        mViewModel.getLunchTimeList()
                    }
                }
            }
            // Passes this activity to the timer as its lifecycle owner.
            handler.life(this@LunchTimeActivity)
            handler.start()
            // Set after start, so later list emissions return early until the end listener clears
            // it.
            isSet = true
        }

    }

    private fun convertString(string: String): String {

        // Any key other than the three meal names maps to the late-night meal.
        return when (string) {
            "morning" -> "早饭"
            "noon" -> "午饭"
            "night" -> "晚饭"
            else -> "宵夜"
        }
    }

    /**
     * Sets the server time to the slot's hour with minute and second zeroed, on the same day.
     * Milliseconds are left as they are, so the difference is whole seconds. For example, 09:30:20
     * with "noon" gives 11:00:00, which is 5380 s. If the hour has already passed, the result is
     * negative.
     */
    private fun getNextRewardTime(string: String): Long {
        val calendar = Calendar.getInstance().also {
            it.timeInMillis = mLunchRewardBeans?.systemTime ?: 0

            when (string) {
                "morning" -> {
                    //早饭
                    it.set(Calendar.HOUR_OF_DAY, 5)
                }

                "noon" -> {
                    // 午饭.
                    it.set(Calendar.HOUR_OF_DAY, 11)
                }

                "night" -> {
                    //晚饭
                    it.set(Calendar.HOUR_OF_DAY, 17)
                }

                else -> {
                    //宵夜
                    it.set(Calendar.HOUR_OF_DAY, 21)
                }
            }
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
        }
        return (calendar.timeInMillis - (mLunchRewardBeans?.systemTime ?: 0)) / 1000
    }

    private fun getTomorrowRewardTime(): Long {
        // 05:00 is set first and a day is added after it. For example, 22:15:00 gives 05:00 the
        // next day, which is 24300 s. A server time before 05:00 still targets the next day, so
        // the result is more than 24 h.
        val calendar = Calendar.getInstance().also { calendar ->
            calendar.timeInMillis = mLunchRewardBeans?.systemTime ?: 0
            calendar.set(Calendar.HOUR_OF_DAY, 5)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }


        return ((calendar.timeInMillis - (mLunchRewardBeans?.systemTime ?: 0)) / 1000)
    }

    override fun initView() {
        // top_view_must serves as both the title bar and the status bar view, and darkFront
        // chooses dark status bar text.
        ImmersionBar.with(this).titleBar(R.id.top_view_must)
            .statusBarView(R.id.top_view_must)
            .statusBarDarkFont(darkFront).init()

        initClickEvent()
        // The list is only requested once the reward-time call reports success.
        mViewModel.getLunchRewardTime {
            if (it) {
                mViewModel.getLunchTimeList()
            }
        }
    }

    private fun initClickEvent() {
        findViewById<View>(R.id.ll_record_must).clickDelay {
            // The dialog receives the cached list, which may be null before the first load, and
            // its callback's value is sent to receiveReward.
            RewardDialogUtils.showLunchTimeDialog(this, mTempLunchBeans) {
                mViewModel.receiveReward(it)
            }
        }
        findViewById<View>(R.id.tv_rule_must).clickDelay {
            RewardDialogUtils.showLunchRuleDialog(this)
        }
        findViewById<View>(R.id.iv_back_must).clickDelay {
            finish()
        }
    }

    /**
     * Left empty; loading starts in initView.
     */
    override fun loadData() {

    }

}
