/*
 * Runs one timed red-packet rain round in an activity. A coroutine countdown shows a three-second
 * start count, then ten seconds of falling packets in RedPacketRainView, where each hit packet
 * adds to packetCount and plays a short burst animation at the touch point. When the countdown
 * ends the rain stops, and two seconds later a claim layout appears with a pulsing button.
 * Claiming sends the count to the server on Dispatchers.IO, then shows either the plain coin
 * dialog or the double-coin dialog; that dialog's reward listener calls getDoubleCoin with the
 * secret saved from the first response.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.network.getApiLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

class RedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Hits in the current round, raised only for non-null packets; sent as "redPackageCount" and
     * shown as "+N" when the round ends.
     */
    private var packetCount = 0

    /**
     * Makes sure startRain is called once, on the first tick at or below 10, even though every
     * later tick also takes that branch.
     */
    private var isStartRain = false

    /**
     * Holds only the main 13-tick round countdown so onDestroy can cancel it; the shorter
     * countdowns are not kept.
     */
    private var job: Job? = null

    private lateinit var rootLayout: RelativeLayout
    private lateinit var downCountStart: TextView
    private lateinit var downCountPlay: TextView
    private lateinit var redPacketRain: RedPacketRainView
    private lateinit var tipFinish: View
    private lateinit var timeDownTitle: View

    private lateinit var receiveLayout: View
    private lateinit var receiveCoin: View
    private lateinit var packetCountView: TextView
    private lateinit var closePacketRewardLayout: View

    /**
     * Empty until a successful getCoinByRedPacket response sets it; getDoubleCoin sends whatever
     * value it holds at that moment.
     */
    var doublePointSecret = ""

    /**
     * A single shared set for the claim-button pulse, so onDestroy can cancel the infinitely
     * repeating animation.
     */
    private val animator by lazy { AnimatorSet() }
    private val coinDialog by lazy {
        RedPacketRainCoinDialog(this)
    }
    /**
     * Its reward listener is the only caller of getDoubleCoin shown here.
     */
    private val doubleCoinDialog by lazy {
        RedPacketRainDoubleCoinDialog(this).apply {
            setRewardListener {
                getDoubleCoin()
            }
        }
    }
    /**
     * Both flags come from the extras put in by launch and default to false when absent; they only
     * steer which dialog a successful claim opens.
     */
    private val isOpenDouble by lazy {
        intent.getBooleanExtra(KEY_OPEN_DOUBLE_COIN, false)
    }

    private val haveDoubleModel by lazy {
        intent.getBooleanExtra(KEY_HAVE_DOUBLE_MODEL, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_red_packet_rain

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        rootLayout = findViewById(R.id.must_root_layout)
        downCountStart = findViewById(R.id.must_down_count_start_tv)
        downCountPlay = findViewById(R.id.must_play_count_tv)
        redPacketRain = findViewById(R.id.must_red_packets_view)
        tipFinish = findViewById(R.id.must_play_finish_any)
        receiveLayout = findViewById(R.id.must_receive_layout)
        receiveCoin = findViewById(R.id.must_receive_packet_any)
        timeDownTitle = findViewById(R.id.must_time_down_title_any)
        packetCountView = findViewById(R.id.must_packet_count_tv)
        closePacketRewardLayout = findViewById(R.id.must_close_receive_any)
        // A null packet is ignored, so it neither counts nor spawns a burst.
        redPacketRain.setOnRedPacketClickListener { packet, x, y ->
            if (null != packet) {
                packetCount++
                addBoom(x, y)
            }
        }
        // The claim layout is hidden before the request starts; only the request's exception path
        // makes it visible again.
        receiveCoin.clickDelay {
            receiveLayout.visibility = View.GONE
            getCoinByRedPacket()
        }

        // Closing the reward layout ends the activity without sending any claim.
        closePacketRewardLayout.clickDelay {
            receiveLayout.visibility = View.GONE
            finish()
        }

        // Goes through onBackPressed, so this button is also ignored while the claim layout is
        // visible.
        val backView = findViewById<View>(R.id.must_back_any)
        backView.clickDelay {
            onBackPressed()
        }
    }

    /**
     * The burst view is inflated without a parent, so it gets explicit RelativeLayout params
     * positioned from the touch coordinates.
     */
    private fun addBoom(x: Float, y: Float) {
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.item_red_packet_rain_dismiss, null)
        val itemEffectView = layout.findViewById<View>(R.id.must_item_effect_any)
        val increaseView = layout.findViewById<View>(R.id.must_increase_any)
        val rootParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Shifting the margins by 50f.dp left and 70f.dp up places the view's top-left corner away
        // from the touch point, so the effect is not drawn starting at the finger.
        rootParams.leftMargin = (x - 50f.dp).toInt()
        rootParams.topMargin = (y - 70f.dp).toInt()
        layout.layoutParams = rootParams
        rootLayout.addView(layout)
        animAlpha(layout, itemEffectView, increaseView)
    }

    /**
     * Over 500 ms the whole burst fades out while the effect view grows to 1.1× and spins 2700
     * degrees (7.5 turns); the view is removed when the set ends, so bursts do not pile up in
     * rootLayout.
     */
    private fun animAlpha(layout: View, itemEffectView: View, increaseView: View) {
        val animatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f)
        val pivotScaleAnimatorX = ObjectAnimator.ofFloat(itemEffectView, "scaleX", 1f, 1.1f)
        val pivotScaleAnimatorY = ObjectAnimator.ofFloat(itemEffectView, "scaleY", 1f, 1.1f)
        val animatorRotation = ObjectAnimator.ofFloat(itemEffectView, "rotation", 0f, 2700f)
        // With a single value, ObjectAnimator animates from the view's current translationY to
        // that value.
        val animatorIncreaseY =
            ObjectAnimator.ofFloat(increaseView, "translationY", -10f.dp)
        animatorSet.playTogether(
            pivotScaleAnimatorX,
            pivotScaleAnimatorY,
            animatorRotation,
            alphaAnimator,
            animatorIncreaseY
        )
        animatorSet.duration = 500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                rootLayout.removeView(layout)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    // Emits total, total - 1, ..., 1 one second apart, then calls onFinish.
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        // flowOn moves only the emits and delays to IO; onEach and onCompletion run downstream on
        // the scope's dispatcher. A delay follows every emit, so onFinish comes about one second
        // after tick 1. With total 0 or less there are no ticks, and onFinish runs at once.
        // onCompletion also runs when the collecting job is cancelled.
        return flow {
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { onFinish.invoke() }
            .onEach { onTick.invoke(it) }
            .launchIn(scope)
    }

    override fun loadData() {
        super.loadData()
        // Ticks run 13 down to 1. Ticks 13, 12 and 11 show the pre-start countdown 3, 2, 1 (it -
        // 10). Ticks 10 to 1 show the seconds left while packets fall. On lifecycleScope they run
        // on the main thread.
        job = countDownCoroutines(13, scope = lifecycleScope, onTick = {
            if (it >= 11) {
                // 展示倒计时
                downCountStart.visibility = View.VISIBLE
                // Example: tick 12 shows "2" and tick 11 shows "1".
                downCountStart.text = (it - 10).toString()
            } else {
                // 展示红包剩余倒计时
                downCountPlay.visibility = View.VISIBLE
                timeDownTitle.visibility = View.VISIBLE
                downCountPlay.text = "${it}s"
                downCountStart.visibility = View.GONE
                // Tick 10 is the first one to reach this branch, so the rain starts there; ticks 9
                // to 1 only update the seconds text.
                if (!isStartRain) {
                    isStartRain = true
                    redPacketRain.startRain()
                }
            }
        }, onFinish = {
            // 结束
            redPacketRain.stopRainNow()
            tipFinish.visibility = View.VISIBLE
            downCountStart.visibility = View.GONE
            downCountPlay.text = "0s"
            packetCountView.text = "+$packetCount"
            // 领取奖励动画
            showReceiveLayout()
        })
    }

    private fun getCoinByRedPacket() {
        // Any throwable from the request goes to the catch branch, which toasts and exits. The
        // result value exists only when the call returns normally.
        launch(Dispatchers.IO) {
            val result = try {
                HashMap<String, String>().apply {
                    put("redPackageCount", packetCount.toString())
                }.run {
                    getApiLib().getCoinByRedPacket(this)
                }
            } catch (ignore: Throwable) {
                // A request failure says so and shows the claim button again, so the round's
                // packets can still be claimed; the play count is left unchanged.
                withContext(Dispatchers.Main) { receiveLayout.visibility = View.VISIBLE }
                ToastUtil.showToast("网络请求失败！")
                return@launch
            }
            // Any other code only toasts result.msg: no dialog opens, no secret is stored and the
            // play counter stays the same.
            if (result.code == 200) {
                withContext(Dispatchers.Main) {
                    val data = result.data
                    // The secret is stored before a dialog is chosen, so a later double request
                    // from doubleCoinDialog can send it.
                    doublePointSecret = data.doublePointSecret
                    // The double dialog opens only when haveDoubleModel is true, isOpenDouble is
                    // false and accessDoublePoint is 1. For example, true/false/1 opens the double
                    // dialog, and true/false/0 opens the plain one.
                    if (!haveDoubleModel || isOpenDouble || data.accessDoublePoint != 1){
                        coinDialog.showDialog(
                            data.money,
                            data.point,
                            data.receivePoint
                        )
                        // Three ticks, each followed by a one-second delay, so the close button
                        // appears about three seconds after the dialog.
                        countDownCoroutines(3, {
                        }, {
                            // 展示关闭按钮
                            coinDialog.showCloseView()
                        }, lifecycleScope)
                    }else{
                        doubleCoinDialog.showDialog(
                            data.money,data.point,data.receivePoint
                        )
                        countDownCoroutines(3, {
                        }, {
                            // 展示关闭按钮
                            doubleCoinDialog.showCloseView()
                        }, lifecycleScope)
                    }

                    // The counter is read with a default of 0 and lowered once per successful
                    // claim, e.g. 3 becomes 2. There is no lower bound, so 0 becomes -1.
                    val savePlayTimes =
                        MMKVUtil.get(KEY_RED_PACKET_PLAY_TIMES, 0) as Int
                    MMKVUtil.save(KEY_RED_PACKET_PLAY_TIMES, savePlayTimes - 1)

                }
            } else {
                ToastUtil.showToast(result.msg.toString())
            }

        }
    }



    /**
     * Sends the stored doublePointSecret. A success reuses coinDialog with the returned amounts
     * and reveals its close button after three seconds. A non-200 code has no visible effect, and
     * a thrown error shows the failure toast.
     */
    internal fun getDoubleCoin() {
        launch(Dispatchers.IO) {
            val result = try {
                HashMap<String, String>().apply {
                    put("doublePointSecret", doublePointSecret)
                }.run {
                    getApiLib().getDoubleCoin(this)
                }
            } catch (ignore: Throwable) {
                ToastUtil.showToast("网络请求失败！")
                return@launch
            }
            if (result.code == 200) {
                withContext(Dispatchers.Main) {
                    val data = result.data
                    coinDialog.showDialog(data.money, data.point, data.receivePoint)
                    countDownCoroutines(3, {
                    }, {
                        // 展示关闭按钮
                        coinDialog.showCloseView()
                    }, lifecycleScope)
                }
            }
        }
    }

    /**
     * Ticks 2 and 1 do nothing. The claim layout appears about two seconds after the round ends,
     * and its button starts pulsing.
     */
    private fun showReceiveLayout() {
        countDownCoroutines(2, onTick = {}, onFinish = {
            receiveLayout.visibility = View.VISIBLE
            startButtonAnim(receiveCoin)
        }, lifecycleScope)
    }

    /**
     * Both axes scale 1 → 1.1 → 1 every 2000 ms and repeat forever, so only animator.cancel in
     * onDestroy stops them.
     */
    private fun startButtonAnim(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE

        animator.playTogether(
            scaleX,
            scaleY
        )
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * While the claim layout is visible, back presses are swallowed, so the user has to claim or
     * close.
     */
    override fun onBackPressed() {
        if (receiveLayout.visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Only the round countdown and the pulse are cancelled here; the other countdowns run in
     * lifecycleScope, which the lifecycle cancels on destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        animator.cancel()
    }

    companion object {
        private const val KEY_OPEN_DOUBLE_COIN = "open_double_coin";
        private const val KEY_HAVE_DOUBLE_MODEL = "have_double_model";
        const val KEY_RED_PACKET_PLAY_TIMES = "red_packet_play_times"
        /**
         * The two booleans become the extras that isOpenDouble and haveDoubleModel read lazily.
         */
        fun launch(context: Context, openDoubleCoin: Boolean, haveDoubleModel: Boolean) {
            val intent = Intent(context, RedPacketRainActivity::class.java)
            intent.putExtra(KEY_OPEN_DOUBLE_COIN, openDoubleCoin)
            intent.putExtra(KEY_HAVE_DOUBLE_MODEL, haveDoubleModel)
            context.startActivity(intent)
        }
    }
}
