/*
 * Runs a shake-for-coins screen where a strong accelerometer reading or a tap on the left button
 * starts a shake, which shows a dialog, plays a reward ad and then asks the server for a red
 * packet reward. The isShake flag is the lock shared by that whole chain: shake sets it, and
 * dialog closes, thrown requests and non-200 replies clear it, so one shake is handled at a time.
 * initShakeInfo fetches status and counts and rebinds the labels and button handlers; it runs on
 * setup, on each resume and after rewards. Extra chances come from a reward ad followed by
 * watchVideoAddLeftTime. Sensor events arrive only between onResume and onPause.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.allen.library.shape.ShapeLinearLayout
import toast.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.pelsavel.android.me.core.AdLoaders
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import spans.SpanUtils.appendSpan
import spans.SpanUtils.buildSpan
import kotlin.math.abs

/**
 * Registers itself as the SensorEventListener, so onSensorChanged and onAccuracyChanged are called
 * on this fragment while it is registered in onResume.
 */
class ShakeFragment : BaseLazyFragment<BaseViewModel<*>>(), SensorEventListener {


    /**
     * Feed ad container, made VISIBLE when the ad reports it is shown and INVISIBLE (keeping its
     * space) when it finishes.
     */
    private lateinit var llAd: FrameLayout
    lateinit var tvLeftTime: TextView
    lateinit var tvShake: TextView
    private lateinit var tvRule: TextView
    lateinit var tvGo: TextView
    lateinit var llGo: ShapeLinearLayout
    lateinit var ivAd: View
    lateinit var ivAd1: View
    lateinit var llLeft: LinearLayoutCompat
    /**
     * Resolved on first use, which is the registerListener call in onResume, so the fragment must
     * be attached to an activity by then.
     */
    private val sensorManager: SensorManager by lazy {
        requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }


    override fun appFromBackground() {
    }

    override fun lazyLoadData() {
        // Reads llAd, so findView must have run before this; reading an unset lateinit throws
        // UninitializedPropertyAccessException.
        AdLoaders.startFeedAd(
            requireActivity(),
            llAd,
            onAdShown = { _, _, _ ->
                llAd.visibility = View.VISIBLE
            },
            onAdFinished = {
                llAd.visibility = View.INVISIBLE
            })

    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shake
    }

    /**
     * Fires a shake when any axis exceeds 19 in absolute value; e.g. values (3, -20.5, 9.8) give
     * absY 20.5 > 19 and call shake, while (3, 12, 9.8) does nothing. A null event falls back to
     * zeros and never triggers.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // Early exit skips the work while a shake is already being handled; shake checks the flag
        // again itself.
        if (isShake) return
        val values = event?.values ?: floatArrayOf(0f, 0f, 0f, 0f)
        val absX = abs(values[0]);
        val absY = abs(values[1]);
        val absZ = abs(values[2]);
        if (absX > 19 || absY > 19 || absZ > 19) {
            shake()
        }
    }

    /**
     * 摇手机行为
     */
    fun shake() {
        // A burst of sensor events or repeated taps passes this guard only once, so only one
        // dialog opens.
        if (isShake) {
            return
        }
        // Set before the dialog shows; from here on only close callbacks, failures or error
        // replies further down the chain clear it.
        isShake = true
        // Confirming this dialog plays a reward ad; a dismissal, or onFailed with code 200, goes
        // on to doNext, and closing the dialog releases the flag.
        RewardDialogUtils.showShakeRedDialog(requireContext(), this, {
            AdLoaders.startRewardAd(requireActivity(), onDismissed = {
                doNext()
            }, onFailed = {
                // An ad closed early or failed gives no reward and frees the shake.
                if (it == 200) {
                    doNext()
                } else isShake = false
            })

        }, onClose = {
            isShake = false
        })
    }

    /**
     * Requests the reward on Dispatchers.IO with an empty parameter map, then shows dialogs inside
     * Dispatchers.Main { }, which is withContext, so the UI work runs on the main thread.
     */
    private fun doNext() {
        launch(Dispatchers.IO) {
            // Any exception from the call lands in onFailure, which only releases the flag and
            // shows nothing.
            kotlin.runCatching {
                val map = hashMapOf<String, String>()
                apiLib.getRedPacketReward(map)
            }.onSuccess {
                it.apply {
                    // A non-200 reply shows the server msg and releases the flag instead.
                    if (code == 200) {
                        Dispatchers.Main {
                            // accessDoublePoint 1 offers doubling: the dialog's reward action
                            // plays another ad, then refreshes info and redeems doublePointSecret
                            // via getDoubleCoin, leaving isShake set until that next dialog
                            // closes.
                            if (this@apply.data.accessDoublePoint == 1) {
                                RewardDialogUtils.showDoubleShakeRewardDialog(
                                    requireActivity(),
                                    this@ShakeFragment,
                                    this@apply.data.receivePoint.toString(),
                                    this@apply.data.point.toString(),
                                    this@apply.data.money.toString(),
                                    onReward = {
                                        AdLoaders.startRewardAd(requireActivity(), onDismissed = {
                                            initShakeInfo()
                                            getDoubleCoin(this@apply.data.doublePointSecret)
                                        }, onFailed = {
                                            if (it == 200) {
                                                initShakeInfo()
                                                getDoubleCoin(this@apply.data.doublePointSecret)
                                            } else isShake = false
                                        })
                                    },
                                    onClose = {
                                        isShake = false
                                        initShakeInfo()
                                    })


                            } else {
                                // Plain reward: closing refreshes info, releases the flag and
                                // passes receivePoint, point and money as strings to the global
                                // listener; the safe call skips this when no listener is set.
                                RewardDialogUtils.showShakeRewardDialog(
                                    requireActivity(),
                                    this@ShakeFragment,
                                    this@apply.data.receivePoint.toString(),
                                    this@apply.data.point.toString(),
                                    this@apply.data.money.toString(),
                                    onClose = {
                                        initShakeInfo()
                                        isShake = false
                                        LibProjectListener.listener?.updateUserGold(this@apply.data.receivePoint.toString(),
                                            this@apply.data.point.toString(),
                                            this@apply.data.money.toString())
                                    }, onReward = {
                                        isShake = false
                                    })
                            }
                        }
                    } else {
                        ToastUtil.show(msg)
                        isShake = false
                    }
                }
            }.onFailure {
                isShake = false
            }


        }


    }

    /**
     * Public entry point that goes through the same guard as a sensor-triggered shake.
     */
    fun receiveReward() {
        shake()
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun manualClick() {
    }

    /**
     * Order matters: views are bound first, then default handlers, then a server refresh that may
     * register new ones.
     */
    override fun initView() {
        findView()
        initClickEvent()
        initShakeInfo()
        loadAd()
    }

    fun loadAd() {

    }

    /**
     * Read by sensor callbacks and written from dialog callbacks and coroutine results across
     * doNext, getDoubleCoin and shake.
     */
    var isShake = false
    /**
     * Redeems the doubling secret from the first reward; if the call throws, onFailure releases
     * the flag and getOrNull yields null, so the apply block is skipped.
     */
    fun getDoubleCoin(doublePointSecret: String) {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = hashMapOf<String, String>()
                map["doublePointSecret"] = doublePointSecret
                apiLib.getDoubleCoin(
                    map
                )
            }.onFailure {
                isShake = false
            }.getOrNull()?.apply {
                // On 200 the doubled amounts are shown with the plain reward dialog, whose close
                // also refreshes info, reports gold and releases the flag.
                if (this.code == 200) {
                    Dispatchers.Main {
                        RewardDialogUtils.showShakeRewardDialog(
                            requireActivity(),
                            this@ShakeFragment,

                            this@apply.data.receivePoint.toString(),
                            this@apply.data.point.toString(),
                            this@apply.data.money.toString(),
                            onClose = {
                                initShakeInfo()
                                LibProjectListener.listener?.updateUserGold(this@apply.data.receivePoint.toString(),
                                    this@apply.data.point.toString(),
                                    this@apply.data.money.toString())

                                isShake = false
                            }, onReward = {
                                isShake = false
                            })
                    }


                } else {
                    ToastUtil.show(this.msg)
                    isShake = false
                }
            }
        }
    }

    /**
     * A thrown request or non-200 reply is ignored silently, leaving the views unchanged; since
     * this runs on setup, each resume and after rewards, every call registers the click handlers
     * again.
     */
    fun initShakeInfo() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = hashMapOf<String, String>()
                apiLib.getShakeInfo(map)
            }.getOrNull()?.apply {
                if (this.code == 200) {
                    Dispatchers.Main {
                        // status picks the left button's action: 0 starts a shake, 1 plays a
                        // reward ad that adds a chance, 2 registers empty handlers and swaps the
                        // button background.
                        when (data.status) {
                            0 -> {
                                tvShake.text = "摇一摇领金币"
                                ivAd.visibility = View.GONE
                                llLeft.clickDelay {
                                    shake()

                                }

                            }
                            1 -> {
                                tvShake.text = "看视频得次数"
                                ivAd.visibility = View.VISIBLE
                                llLeft.clickDelay {
                                    AdLoaders.startRewardAd(
                                        requireActivity(),
                                        onDismissed = {
                                            watchVideoAddLeftTime()
                                        },
                                        onFailed = {
                                            if (it == 200) {
                                                watchVideoAddLeftTime()
                                            }
                                        }
                                    )
                                }


                            }
                            // Both buttons get empty handlers here, but the videoStatus check
                            // below runs afterwards and can register a working handler on llGo
                            // again.
                            2 -> {
                                llLeft.clickDelay {

                                }

                                llGo.clickDelay {


                                }
                                tvGo.text = "明天继续"
                                tvShake.text = "今日次数已用完"
                                ivAd.visibility = View.GONE
                                llLeft.setBackgroundResource(R.drawable.ic_shake_button_0)

                            }

                        }
                        // videoStatus 0 makes the right button play a reward ad that adds a
                        // chance, whatever the status was.
                        if (this@apply.data.videoStatus == 0) {
                            llGo.clickDelay {
                                AdLoaders.startRewardAd(
                                    requireActivity(),
                                    onDismissed = {
                                        watchVideoAddLeftTime()
                                    },
                                    onFailed = {
                                        if (it == 200) {
                                            watchVideoAddLeftTime()
                                        }
                                    }
                                )
                            }
                        }



                        // The count is wrapped in spaces and colored red; e.g. count 3 becomes the
                        // middle span " 3 " between the two plain parts.
                        tvLeftTime.text = buildSpan {
                            append("剩余")
                            appendSpan(" ${this@apply.data.count} ") {
                                it.color = Color.parseColor("#EE3530")
                            }
                            append("次机会")
                        }
                        // Runs last, so when videoCount is 0 it registers an empty llGo handler
                        // after any set above, hides the second ad badge and adjusts the button's
                        // shape builder when one exists.
                        if (this@apply.data.videoCount == 0) {
                            tvGo.text = "明天继续"
                            ivAd1.visibility = View.GONE
                            llGo.shapeBuilder?.let {
                                it.p = Color.parseColor("#D3D3D3")
                                it.r = Color.parseColor("#949494")
                                it.c(llGo)
                            }

                            llGo.clickDelay {

                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Default handlers: the rule label opens the rule dialog and the left button shakes until
     * initShakeInfo registers its own.
     */
    private fun initClickEvent() {

        tvRule.clickDelay {
            DialogUtils.showShakeRuleDialog(requireActivity())
        }

        llLeft.clickDelay {
            shake()

        }


    }

    companion object {
        @JvmStatic
        fun newInstance(isDark: Boolean=false): ShakeFragment {
            val fragment = ShakeFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDark",isDark)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Listening starts here at the fastest delay and stops in onPause, so shakes are detected only
     * while the fragment is resumed; the refresh keeps counts current when the screen returns.
     */
    override fun onResume() {
        super.onResume()
        //注册监听

        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_FASTEST
        );
        initShakeInfo()


    }

    override fun onPause() {
        super.onPause()
        //注销监听
        sensorManager.unregisterListener(this);
    }

    /**
     * Asks the server for an extra chance after a reward ad; on 200 it refreshes info and shows a
     * success toast, otherwise the server msg, and a thrown request is ignored.
     */
    fun watchVideoAddLeftTime() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = hashMapOf<String, String>()
                apiLib.addShakeCount(map)
            }.getOrNull()?.apply {
                if (code==200){
                    Dispatchers.IO {
                        initShakeInfo()
                        ToastUtil.show("领取额外次数成功~")
                    }
                }else{
                    ToastUtil.show(msg)

                }
            }
        }
    }

    /**
     * Adds a chance directly, without playing an ad first.
     */
    fun playVideoForPlayTimes() {
        watchVideoAddLeftTime()


    }

    /**
     * Binds every lateinit view, so it must run before initClickEvent, initShakeInfo or
     * lazyLoadData touch them.
     */
    private fun findView() {
        requireView().apply {
            tvLeftTime = findViewById(R.id.tv_left_time)
            tvShake = findViewById(R.id.tv_gold)
            tvRule = findViewById(R.id.tv_rule)
            tvGo = findViewById(R.id.tv_go)
            llGo = findViewById(R.id.sl_go)
            ivAd = findViewById(R.id.iv_ad)
            ivAd1 = findViewById(R.id.iv_ad_1)
            llLeft = findViewById(R.id.ll_left)

            llAd = findViewById(R.id.fl_ad)
            // Sets up ImmersionBar's status bar handling against the rule label, which must exist
            // in this layout, then applies it with init().
            ImmersionBar.with(this@ShakeFragment).apply {
                titleBar(R.id.tv_rule)
                statusBarView(R.id.tv_rule)
                init()
            }
        }
    }


}
