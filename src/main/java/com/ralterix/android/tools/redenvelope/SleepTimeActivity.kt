/*
 * Shows a sleep-reward screen with a running clock seeded from the server time, a countdown to the
 * next 20:00 claim time, and a claim button. initView asks the view model for sleep data. The
 * mSleepBean observer stores the result in mSleepRewardBeans, restarts the clock and, depending on
 * status, either enables claiming or starts a countdown whose end fetches the data again. Claiming
 * calls apiLib on the IO dispatcher, then shows a single or double reward dialog on the main
 * thread, and confirming that dialog refreshes the sleep data.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.SleepRewardBean
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import interval.Interval

class SleepTimeActivity : BaseLibActivity<SleepTimeViewModel>() {

    companion object {
        /**
         * Opens this screen with extras under the keys "showAd" and "darkID"; any reader of the
         * dark flag must use the "darkID" spelling, not the parameter name.
         */
        fun startActivity(context: Context, showAd: Boolean, darkId: Boolean = false) {
            val intent = Intent(context, SleepTimeActivity::class.java)
            intent.putExtra("showAd", showAd)
            intent.putExtra("darkID", darkId)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }

    /**
     * Latest sleep data from the observer; both reward-time helpers read its systemTime, and a
     * null bean makes them count from epoch 0.
     */
    private var mSleepRewardBeans: SleepRewardBean? = null

    /**
     * Kept only so the next clock restart can close the previous clock.
     */
    private var mCurrentInterval: Interval? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sleep_time
    }

    override fun getViewModel(): Class<SleepTimeViewModel> {
        return SleepTimeViewModel::class.java
    }

    override fun initDataObserver() {
        // Shows a reward dialog for each coin result the view model publishes; a null value shows
        // nothing.
        mViewModel.mRedPacketCoinData.observe(this) {
            it?.apply {
                RewardDialogUtils.showRewardDialog(
                    this@SleepTimeActivity,
                    receivePoint.toString(),
                    point.toString(),
                    money.toString(),
                    onWithdraw = {
                        LibProjectListener.listener?.toWithDrawActivity()
                    },
                    onReward = {
                        LibProjectListener.listener?.updateUserGold(
                            receivePoint.toString(),
                            point.toString(),
                            money.toString()
                        )
                    })
            }
        }
        mViewModel.mSleepBean.observe(this) {
            // Stored before the branches below, because getNextRewardTime and
            // getTomorrowRewardTime read this field rather than the lambda argument.
            mSleepRewardBeans = it
            countCurrentDown(it?.systemTime ?: 0)
            when (it?.status) {
                // Status 2 makes the button selected and clickable to claim, and shows the ad
                // icon.
                2 -> {
                    findViewById<View>(R.id.ll_next_must).isSelected = true
                    findViewById<View>(R.id.ll_next_must).setOnClickListener { receiveReward() }
                    findViewById<View>(R.id.iv_ad_must).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_next_must).text = "领取睡觉补贴"
                }

                // Status 0 disables the button and counts down to 20:00 on the server's current
                // day.
                0 -> {
                    findViewById<View>(R.id.ll_next_must).isSelected = false
                    findViewById<View>(R.id.ll_next_must).setOnClickListener(null)
                    findViewById<View>(R.id.iv_ad_must).visibility = View.GONE
                    countDown(getNextRewardTime())
                }

                else -> {
                    // Any other status, including a null bean, marks the reward as claimed and
                    // counts down to 20:00 on the next day.
                    findViewById<View>(R.id.ll_next_must).isSelected = false
                    findViewById<View>(R.id.ll_next_must).setOnClickListener(null)
                    findViewById<View>(R.id.iv_ad_must).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_next_must).text = "已领取"
                    countDown(getTomorrowRewardTime())
                }
            }
        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.top_view_must)
        immersionBar.statusBarView(R.id.top_view_must)
        immersionBar.statusBarDarkFont(getDarkFront())
        immersionBar.init()
        initClickEvent()
        // The response arrives through the mSleepBean observer, which starts both timers.
        mViewModel.getSleepTime()
    }

    private fun initClickEvent() {
        findViewById<View>(R.id.tv_rule_must).clickDelay {
            RewardDialogUtils.showSleepRuleDialog(this)
        }
        findViewById<View>(R.id.iv_back_must).clickDelay {
            finish()
        }
    }

    override fun loadData() {}

    /**
     * 自定义时钟
     */
    private fun countCurrentDown(systemTime: Long) {
        // Each observer run calls this, so closing the old clock keeps two clocks from writing the
        // same TextView.
        mCurrentInterval?.close()
        val interval = Interval(-1, TimeUnit.SECONDS, systemTime)
        mCurrentInterval = interval
        interval.life(this)
        val calendar = Calendar.getInstance()
        // systemTime is taken as epoch milliseconds and shown in the device's default time zone.
        calendar.timeInMillis = systemTime
        interval.onTickListeners.add { _, _ ->
            calendar.timeInMillis += 1000
            val value = String.format(
                "现在是%s月%s日%02d:%02d:%02d",
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
            findViewById<TextView>(R.id.tv_current_time_must).text = value
        }
        // When the clock ends, the data is fetched again, which re-runs the observer and rebuilds
        // both timers.
        interval.onEndListeners.add { _, _ -> mViewModel.getSleepTime() }
        interval.start()
    }

    /**
     * 领取倒计时
     */
    private fun countDown(seconds: Long) {
        val interval = Interval(0, TimeUnit.SECONDS, seconds)
        interval.life(this)
        // The second tick argument is treated as seconds remaining; for example, 3725 gives 1 h, 2
        // min and 5 s, shown as "01:02:05".
        interval.onTickListeners.add { _, secondsLeft ->
            //时的计算方法
            val hour = secondsLeft / 3600
            //分的计算方法
            val minute = secondsLeft % 3600 / 60
            //秒的计算方法
            val second = secondsLeft % 60
            val value = String.format(
                "%02d:%02d:%02d后领取睡觉补贴", hour, minute, second
            )
            findViewById<TextView>(R.id.tv_next_must).text = value
        }
        // When the countdown ends, the status is fetched again, so the button can switch to
        // claimable.
        interval.onEndListeners.add { _, _ ->
            mViewModel.getSleepTime()
        }
        interval.start()
    }


    /**
     * 获取下个奖励时间
     * @return Long
     */
    private fun getNextRewardTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mSleepRewardBeans?.systemTime ?: 0
        // Only hour, minute and second are reset; milliseconds stay as in systemTime, so the
        // difference is a whole number of seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // For example, systemTime at 18:30:00 gives 20:00 − 18:30 = 5400 seconds.
        return (calendar.timeInMillis - (mSleepRewardBeans?.systemTime ?: 0)) / 1000
    }

    private fun getTomorrowRewardTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mSleepRewardBeans?.systemTime ?: 0
        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // This is the same 20:00 target moved one day forward; for example, systemTime at 21:00
        // gives 23 hours, or 82800 seconds.
        calendar.add(Calendar.DATE, 1)
        return (calendar.timeInMillis - (mSleepRewardBeans?.systemTime ?: 0)) / 1000
    }


    /**
     * 领取奖励
     */
    private fun receiveReward() {
        // The request runs on IO, and the dialogs are shown only after switching to Main.
        launch(Dispatchers.IO) {
            // runCatching turns a thrown network error into the onFailure toast instead of a
            // crash.
            runCatching {
                apiLib.addEatInfo(
                    hashMapOf(
                        "type" to "0"
                    )
                )
            }.onSuccess { sleepInfo ->
                if (sleepInfo.code == 200) {
                    withContext(Dispatchers.Main) {
                        // When accessDoublePoint is 1, the double dialog is shown, and confirming
                        // it also calls getDoubleGold with doublePointSecret after refreshing the
                        // sleep data.
                        if (sleepInfo.data.accessDoublePoint == 1) {
                            RewardDialogUtils.showDoubleRewardDialog(
                                this@SleepTimeActivity,
                                sleepInfo.data.receivePoint.toString(),
                                sleepInfo.data.point.toString(),
                                sleepInfo.data.money.toString(),
                                onWithdraw = {
                                    LibProjectListener.listener?.toWithDrawActivity()
                                },
                                onReward = {
                                    LibProjectListener.listener?.updateUserGold(
                                        sleepInfo.data.receivePoint.toString(),
                                        sleepInfo.data.point.toString(),
                                        sleepInfo.data.money.toString()
                                    )
                                    mViewModel.getSleepTime()
                                    mViewModel.getDoubleGold(sleepInfo.data.doublePointSecret)
                                })
                        } else {
                            // In the single-reward path, confirming updates the user's gold
                            // through the listener, if one is set, and refreshes the sleep data so
                            // the button shows the claimed state.
                            RewardDialogUtils.showRewardDialog(
                                this@SleepTimeActivity,
                                sleepInfo.data.receivePoint.toString(),
                                sleepInfo.data.point.toString(),
                                sleepInfo.data.money.toString(),
                                onWithdraw = {
                                    LibProjectListener.listener?.toWithDrawActivity()
                                },
                                onReward = {
                                    LibProjectListener.listener?.updateUserGold(
                                        sleepInfo.data.receivePoint.toString(),
                                        sleepInfo.data.point.toString(),
                                        sleepInfo.data.money.toString()
                                    )
                                    mViewModel.getSleepTime()
                                }
                            )
                        }
                    }
                } else {
                    showToast(sleepInfo.msg)
                }
            }.onFailure {
                showToast("当前网络异常，请稍后重试")
            }
        }
    }
}
