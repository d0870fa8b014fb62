/*
 * Shows a daily prize-pool draw screen and switches its panels to match the state delivered
 * through the view model's mCarveUpPointData. Each update is copied into the fields below,
 * preferring the nested checkSeeVideoVo block when present, and the status value then picks which
 * panel is visible. Two views start a reward ad whose dismissal calls getCarveUpPointSeeVideo. Two
 * countdowns run through the view model: one to the next midnight, started once in initLister, and
 * a cool-down countdown whose scope is kept in coolDown. onResume requests fresh pool info and
 * yesterday's result on every resume.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import android.graphics.Color
import anim.ViewAnimHelper
import com.pelsavel.android.me.core.AdLoaders
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import com.ralterix.android.tools.network.model.YesterdayWiningData
import java.util.Calendar
import java.util.Formatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import spans.SpanUtils.appendSpan
import spans.SpanUtils.buildSpan
import toast.ToastUtil

class CarvePrizeFragment : BaseFragment<CarveSpeciesViewModel>() {

    /**
     * Only 0, 1 and 2 have branches in the observer; any other value leaves the panels as they
     * were, and the cool-down block also requires 2.
     */
    private var status: Int = 0

    private var burialTime: Long = 0 //冷却倒计时秒数
    private var jackpotPoint: Long = 0 //累计奖池积分
    private var residueOdds: Int = 0
    private var currentOdds: Long = 0 //当前中奖概率
    private var point: Int = 0

    private var seeVideoNumber: Int = 0 //再看多少个视频必中奖
    /**
     * Shows the cool-down seconds; initView looks it up by tv_lqz.
     */
    var tvLqz: TextView? = null

    private var tvNotInvalved: TextView? = null
    private var tvBonusTips: TextView? = null
    private var type = 0
    private var tvJackpotPoint: TextView? = null
    /**
     * Keeps the type-1 "no win" toast to once per fragment instance, even though the observer
     * fires on every update.
     */
    private var isShowToast = false

    /** The running cool-down countdown, if any. */
    private var coolDown: CoroutineScope? = null
    override fun getLayoutId(): Int = R.layout.fragment_carve_prize

    /**
     * Both ad handlers pass an empty callback, so anything shown afterwards comes from what the
     * view model publishes, not from the handlers.
     */
    private fun initLister() {
        view?.findViewById<View>(R.id.tv_rule_must)?.clickDelay {
            RewardDialogUtils.showCarvePrizeRuleDialog(this@CarvePrizeFragment)
        }
        tvNotInvalved?.clickDelay {
            AdLoaders.startRewardAd(requireActivity(),
                onDismissed = {
                    mViewModel.getCarveUpPointSeeVideo {

                    }
                })
        }
        view?.findViewById<View>(R.id.fl_kanspdejinbi)!!.clickDelay {
            AdLoaders.startRewardAd(requireActivity(),
                onDismissed = {
                    mViewModel.getCarveUpPointSeeVideo {

                    }
                })
        }

        // The scope supplier returns the fragment's lifecycleScope, and the start value is the
        // number of seconds left until midnight.
        mViewModel.countDown(getSecondsNextEarlyMorning(), { lifecycleScope }, {

            // Example: it = 3725 gives second 5, minute 2 and hour 1, so the text reads "开奖倒计时
            // 01:02:05".
            val second = it % 60 //秒
            val minute = (it / 60) % 60 //分钟
            val hour = it / 3600

            view?.findViewById<TextView>(R.id.tv_countDown)!!.text = "开奖倒计时 ${
                Formatter().format("%02d:%02d:%02d", hour, minute, second)
            }"
        }, {

        })

    }

    /**
     * Passes straight through to the view model; the same holds for getCarveUpPointSeeVideo below.
     */
    fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {
        mViewModel.getCarveUpPointInfo(next)
    }

    fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        mViewModel.getCarveUpPointSeeVideo(next)
    }

    private fun initData() {
    }


    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.P)
    override fun initDataObserver() {
        // type is always read from the outer info, but the remaining fields come from
        // checkSeeVideoVo whenever that block is non-null.
        mViewModel.mCarveUpPointData.observe(this) { info ->

            info.checkSeeVideoVo?.let {
                status = it.status

                burialTime = it.burialTime
                jackpotPoint = it.jackpotPoint
                residueOdds = it.residueOdds
                seeVideoNumber = it.seeVideoNumber
                currentOdds = it.currentOdds

                type = info.type
            } ?: run {
                status = info.status

                burialTime = info.burialTime
                jackpotPoint = info.jackpotPoint
                residueOdds = info.residueOdds
                seeVideoNumber = info.seeVideoNumber
                currentOdds = info.currentOdds

                type = info.type
            }


            when (status) {
                0 -> {
                    tvNotInvalved!!.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.fl_yizhongjiang)!!.visibility = View.GONE
                    view?.findViewById<View>(R.id.fl_kanspdejinbi)!!.visibility = View.GONE
                    tvBonusTips!!.visibility = View.GONE
                }

                1 -> {
                    view?.findViewById<View>(R.id.fl_yizhongjiang)!!.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.fl_kanspdejinbi)!!.visibility = View.GONE
                    tvNotInvalved!!.visibility = View.GONE
                    tvBonusTips!!.visibility = View.GONE
                }

                2 -> {
                    // Shows the watch-video panel with the current odds text.
                    extracted()
                    if (type == 1) {
                        if (!isShowToast) {
                            ToastUtil.showToast("感谢您的参与，暂无中奖")
                            isShowToast = true
                        }
                    }

                }
            }
            tvJackpotPoint!!.text = jackpotPoint.toString()
            // This runs after the when block, so for status 2 it undoes part of extracted(): it
            // shows tvLqz again and hides tv_not_involved, which is the same view as
            // tvNotInvalved.
            if (burialTime > 0 && status == 2) {
                tvLqz!!.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.fl_yizhongjiang)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.fl_kanspdejinbi)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.tv_not_involved)!!.visibility = View.GONE
                tvBonusTips!!.visibility = View.VISIBLE
                // One countdown per cool-down: an info that comes while it runs leaves it be.
                if (coolDown?.isActive != true) mViewModel.countDown(burialTime, { coolDown = it }, {
                    tvLqz?.text = "冷却中 (${it}s )"
                }, {

                    // When the cool-down ends, the watch-video panel comes back and tvLqz is
                    // hidden again.
                    extracted()
                })
            }
            info.pointInfoVo?.let { pointInfoVo ->
                val accessDouble = pointInfoVo.receivePoint < 800
                DialogUtils.showSignCommonDialog(
                    this,
                    accessDouble = accessDouble,
                    coins = pointInfoVo.receivePoint,
                    amount = pointInfoVo.point,
                    yuan = pointInfoVo.money,
                    onOK = {
                        AdLoaders.startRewardAd(requireActivity(),
                            onDismissed = {
                                it.dismiss()
                                mViewModel.getDoubleGold(pointInfoVo.doublePointSecret)
                            })
                    })
            }
        }
        mViewModel.mRedPacketCoinData.observe(this) {
            DialogUtils.showSignCommonDialog(
                this,
                false,
                coins = it.receivePoint,
                amount = it.point,
                yuan = it.money.toFloat(),
                onOK = {
                    it.dismiss()
                })
        }

    }

    /**
     * The two spans are joined with no separator. With currentOdds 30 and seeVideoNumber 2, the
     * text reads "当前中奖概率为30%再看2个视频100%中奖", all in the same color.
     */
    fun extracted() {
        view?.findViewById<View>(R.id.fl_kanspdejinbi)!!.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.fl_yizhongjiang)!!.visibility = View.GONE
        tvNotInvalved!!.visibility = View.GONE
        tvLqz!!.visibility = View.GONE
        tvBonusTips!!.visibility = View.VISIBLE
        tvBonusTips!!.text = buildSpan {
            appendSpan("当前中奖概率为${currentOdds}%") { it.color = Color.parseColor("#FD6149") }
            appendSpan("再看${seeVideoNumber}个视频100%中奖") { it.color = Color.parseColor("#FD6149") }
        }
    }

    /**
     * The observer uses these cached views with !!, so they must be set before any pool data
     * arrives; the button animations need both views to exist in the layout.
     */
    override fun initView() {
        tvNotInvalved = view?.findViewById(R.id.tv_not_involved)
        tvBonusTips = view?.findViewById(R.id.tv_bonus_tips)
        tvLqz = view?.findViewById(R.id.tv_lqz)
        tvLqz = view?.findViewById(R.id.tv_lqz)
        tvJackpotPoint = view?.findViewById(R.id.tv_jackpotPoint)
        ViewAnimHelper.startButtonAnim(requireView().findViewById(R.id.fl_kanspdejinbi))
        ViewAnimHelper.startButtonAnim(requireView().findViewById(R.id.tv_not_involved))
        initData()
        initLister()
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun loadData() {
    }


    /**
     * The callback always runs first; the dialog follows only when isShowDialog is true, and its
     * OK button just dismisses it.
     */
    fun yesterdayWining(next: (YesterdayWiningData) -> Unit, isShowDialog: Boolean, accessDouble: Boolean = false) {
        mViewModel.getYesterdayWining {
            next(it)
            if (isShowDialog)
                DialogUtils.showSignCommonDialog(
                    this@CarvePrizeFragment,
                    accessDouble = accessDouble,
                    coins = it.receivePoint,
                    amount = it.point,
                    yuan = it.money,
                    onOK = {
                        it.dismiss()
                    })
        }
    }


    //获取下一个零点还差多少秒
    fun getSecondsNextEarlyMorning(): Long = Calendar.getInstance().run {
        // Moves the date one day ahead and zeroes the time fields, which gives the next midnight
        // in the device's default time zone. At 23:59:30.400 the gap is 29,600 ms, and integer
        // division returns 29.
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
        (timeInMillis - System.currentTimeMillis()) / 1000
    }


    override fun onResume() {
        super.onResume()
        // Refreshes on every resume with empty callbacks, so the screen updates through the
        // observers. yesterdayWining shows its dialog each time.
        mViewModel.getCarveUpPointInfo {}
        yesterdayWining({}, true, false)
    }

    companion object {
        /**
         * The key under which getInstance stores the startDoublePoint flag in the arguments.
         */
        private const val KEY_DARK = "startDoublePoint"

        /**
         * Puts the flag in a Bundle set as the fragment's arguments.
         */
        fun getInstance(startDoublePoint: Boolean = false): CarvePrizeFragment {
            val fragment = CarvePrizeFragment()
            val args = Bundle()
            args.putBoolean(KEY_DARK, startDoublePoint)
            fragment.arguments = args
            return fragment
        }
    }
}
