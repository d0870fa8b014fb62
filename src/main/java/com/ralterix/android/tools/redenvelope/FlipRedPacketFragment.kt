/*
 * Shows six card images that each run a timed lottery flip when tapped, and offers reward videos
 * that grant extra flips. The flip count and the number of remaining video grants come from
 * getPrizeInfo, which runs on every resume and after each video grant. A tap is blocked while
 * isFlip is set. It first plays animFlip and 1.5 s later calls getFlipChace, which asks the server
 * for the prize. A prize marked as doublable opens a dialog whose reward ad calls getDoubleCoin
 * with the secret returned by the flip.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeLinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.pelsavel.android.me.core.AdLoaders
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * 拆红包
 * */
class FlipRedPacketFragment : BaseLazyFragment<BaseViewModel<*>>() {
    private var packet1: ImageView? = null
    private var packet2: ImageView? = null
    private var packet3: ImageView? = null
    private var packet4: ImageView? = null
    private var packet5: ImageView? = null
    private var packet6: ImageView? = null

    /**
     * Set true only after a successful getPrizeInfo. When no flips remain, it tells a genuine
     * "used up" case apart from counts that never loaded.
     */
    private var isRequestData: Boolean = false
    /**
     * Blocks taps from overlapping. It is set at the start of lotteryPacket and cleared on the
     * no-flip paths or once the flip request in getFlipChace finishes or fails.
     */
    private var isFlip: Boolean = false

    /**
     * Video grants still available, computed as videoTotalCount minus videoCount. For example, a
     * total of 3 with 1 used gives 2, and the video button stays visible.
     */
    private var videoAddLeftCountNum: Int = 0
    private var playTimesCount: Int = 0
    private var playTimesView:TextView?=null
    private var playRewardVideo:ShapeLinearLayout?=null

    /**
     * Type 1 dialog showing a flip prize. Its reward button plays a reward ad, and doNext closes
     * the dialog and requests the doubled coins. doNext runs from the ad's third callback, or from
     * the fourth when it reports 200.
     */
    private val flipCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 1).apply {
            setRewardListener {
                fun doNext() {
                    dismissDialog()
                    getDoubleCoin()
                }
                AdLoaders.startRewardAd(requireActivity(), {}, { doNext() }, {
                    if (it == 200) {
                        doNext()
                    }
                })
            }
        }
    }
    /**
     * Type 2 dialog showing the doubled result. It has no reward listener, so it only displays.
     */
    private val flipTwoCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 2)
    }
    /**
     * Type 3 dialog shown when flips are used up but video grants remain. Its ad flow ends in
     * increaseTimes.
     */
    private val flipThreeCardCoinDialog by lazy {
        FlipCardCoinDialog(this, 3).apply {
            setRewardListener {
                fun doNext() {
                    dismissDialog()
                    // increaseTimes refreshes the counts once its request has completed.
                    increaseTimes()
                }
                AdLoaders.startRewardAd(requireActivity(), {}, { doNext() }, {
                    if (it == 200) {
                        doNext()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Stores isDark in the arguments bundle under the key "isDark".
         */
        fun newInstance(isDark: Boolean = false): FlipRedPacketFragment {
            val fragment = FlipRedPacketFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDark", isDark)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Loads a feed ad into the summary container. The container becomes visible when the ad shows
     * and INVISIBLE through the other callback, so its layout space is kept.
     */
    override fun lazyLoadData() {
        //广告
        view?.findViewById<FrameLayout>(R.id.must_ad_view_summary_fl)?.let { container ->
            AdLoaders.startFeedAd(requireActivity(), container, onAdShown = { _, _, _ ->
                container.visibility = View.VISIBLE
            }) { container.visibility = View.INVISIBLE }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The status bar text colour follows getDarkFront().
        ImmersionBar.with(this).apply {
            statusBarDarkFont(getDarkFront())
            init()
        }
        packet1 = view?.findViewById(R.id.must_packet_1_iv)
        packet2 = view?.findViewById(R.id.must_packet_2_iv)
        packet3 = view?.findViewById(R.id.must_packet_3_iv)
        packet4 = view?.findViewById(R.id.must_packet_4_iv)
        packet5 = view?.findViewById(R.id.must_packet_5_iv)
        packet6 = view?.findViewById(R.id.must_packet_6_iv)
        playTimesView = view?.findViewById(R.id.must_card_nums)
        playRewardVideo=view?.findViewById(R.id.must_get_nums)

        packet1?.clickDelay {
            lotteryPacket(packet1!!)
        }
        packet2?.clickDelay {
            lotteryPacket(packet2!!)
        }
        packet3?.clickDelay {
            lotteryPacket(packet3!!)
        }
        packet4?.clickDelay {
            lotteryPacket(packet4!!)
        }
        packet5?.clickDelay {
            lotteryPacket(packet5!!)
        }
        packet6?.clickDelay {
            lotteryPacket(packet6!!)
        }

        //播放激励视频增加可抽卡次数
        view?.findViewById<ShapeLinearLayout>(R.id.must_play_reward_video_any)?.let { container ->
            container.clickDelay {
                fun doNext() {
                    // Same as the dialog path: the counts are refreshed once the increase
                    // request has completed.
                    increaseTimes()
                }
                AdLoaders.startRewardAd(requireActivity(), {}, { doNext() }, {
                    if (it == 200) {
                        doNext()
                    }
                })
            }
        }
        //规则学习
        view?.findViewById<TextView>(R.id.must_notice_tv)?.let { container ->
            container.clickDelay {
                DialogUtils.showRuleTipsDialog(requireActivity())
            }
        }

    }

    /**
     * Chooses among three cases. A flip runs if playTimesCount > 0, whatever the video grants.
     * With no flips but video grants left (for example 0 flips and 2 grants), the type 3 dialog
     * opens with zero amounts. With neither, a toast is shown; if counts never loaded, it also
     * retries getPrizeInfo. Every path except a started flip clears isFlip right away.
     */
    private fun lotteryPacket(packet:ImageView) {
        if(isFlip) return
        isFlip=true
        if(videoAddLeftCountNum>0){
            if(playTimesCount>0){
                animFlip(packet)
                launch {
                    // The request starts 1500 ms after the tap. The animation takes 2500 ms (1000
                    // ms drop plus 1500 ms spin), so the result arrives while the card is still
                    // spinning.
                    delay(1500)
                    getFlipChace()
                }
            }
            else{
                // The zero amounts only fill the dialog. This branch does not spend a flip.
                flipThreeCardCoinDialog.showDialog(0.00, 0, 0)
                isFlip=false
            }
        }
        else{
            if(playTimesCount>0){
                animFlip(packet)
                launch {
                    delay(1500)
                    getFlipChace()
                }
            }
            else{
                if (isRequestData) {
                    ToastUtil.show("今日翻卡次数已用完，请明天再来！")
                } else {
                    ToastUtil.show("网络异常，请稍后重试")
                    // The toast assumes a load failure because isRequestData is still false.
                    getPrizeInfo()
                }
                isFlip=false
            }
        }
    }

    /**
     * Drops the card from 300 px above to its current translationY over 1000 ms. It then spins it
     * a full 360° on the Y axis over 1500 ms, and before() makes the two steps run in sequence.
     */
    private fun animFlip(packet: ImageView) {
        var translationY = packet.translationY
        Log.e("======yyyy",translationY.toString())
        var translationY1 = ObjectAnimator.ofFloat(packet, "translationY",-300f, translationY)
        translationY1.duration = 1000

        var rotationY1 = ObjectAnimator.ofFloat(packet, "rotationY", 0f, 360f)
        rotationY1.duration = 1500

        var fillBefore = AnimatorSet()
        fillBefore.play(translationY1).before(rotationY1)
        fillBefore.start()
    }

    /**
     * Secret from the latest flip response, later sent by getDoubleCoin. If the response leaves it
     * null, toString() sends the text "null".
     */
    private var doublePointSecret:String?=""
    @SuppressLint("SetTextI18n")
    private fun getFlipChace() {

        // The count drops and is redrawn on the main thread before the request is sent. The
        // server's own count is read again on the next getPrizeInfo.
        playTimesCount--
        playTimesView?.text="今日剩余次数:"+playTimesCount

        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = HashMap<String, String>().apply {
                    put("type", "0")
                }
                apiLib.getFlipCoin(map)
            }.onSuccess { result ->
                if (result.code == 200) {
                    val data = result.data
                    doublePointSecret=data.doublePointSecret

                    Log.e("cqw","doublePointSecret="+doublePointSecret)

                    // The prize dialog opens only when accessDoublePoint is 1. In every other case
                    // the flip ends with no result shown.
                    if (data.accessDoublePoint == 1) {
                        withContext(Dispatchers.Main) {
                            flipCardCoinDialog.showDialog(
                                data.money,
                                data.point,
                                data.receivePoint
                            )
                        }
                    }
                }
                // Runs on the IO dispatcher for any response code, so a non-200 reply still
                // unlocks tapping.
                isFlip=false
            }.onFailure {
                isFlip=false
            }
        }
    }

    /**
     * Exchanges the stored secret for a doubled prize. On 200 it opens the type 2 dialog; on an
     * exception it shows a network toast on the main thread.
     */
    private fun getDoubleCoin() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = HashMap<String, String>().apply {
                    put("doublePointSecret", doublePointSecret.toString())
                }
                apiLib.getDoubleCoin(map)
            }.onSuccess { result ->
                if (result.code == 200) {
                    withContext(Dispatchers.Main) {
                        result.data.apply {
                            flipTwoCardCoinDialog.showDialog(
                                this.money,
                                this.point,
                                this.receivePoint
                            )
                        }
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.show("网络异常，请稍后重试")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getPrizeInfo() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = HashMap<String, String>()
                apiLib.getPrizeInfo(map)
            }.onSuccess { result ->
                if (result.code == 200) {
                    withContext(Dispatchers.Main) {
                        //视频增加抽卡次数剩余
                        videoAddLeftCountNum = (result.data.videoTotalCount - result.data.videoCount)
                        // Once every video grant is used, the button is hidden but keeps its
                        // layout space.
                        if (videoAddLeftCountNum == 0) {
                            playRewardVideo?.visibility=View.INVISIBLE
                        }
                        else{
                            playRewardVideo?.visibility=View.VISIBLE
                        }
                        //获取翻卡次数
                        playTimesCount = result.data.defaultCount
                        playTimesView?.text="今日剩余次数:"+playTimesCount
                        isRequestData = true
                    }

                }
            }
        }
    }

    /**
     * Records a video grant with type "0" and then calls getPrizeInfo. Because the call sits
     * outside runCatching, the counts refresh even when the request fails or returns a non-200
     * code.
     */
    private fun increaseTimes() {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val map = HashMap<String, String>().apply {
                    put("type", "0")
                }
                apiLib.addDailyTaskCount(map)
            }.onSuccess { result ->
                if (result.code == 200) {
                    withContext(Dispatchers.Main) {
                    }
                }
            }
            getPrizeInfo()
        }
    }

    override fun manualClick() {

    }

    override fun initDataObserver() {

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_flip_red_packet
    }


    /**
     * Counts are reloaded each time the fragment resumes, for example after returning from an ad
     * activity.
     */
    override fun onResume() {
        super.onResume()
        getPrizeInfo()
    }
    override fun appFromBackground() {

    }
}
