/*
 * Lets the user start a red packet rain while they have plays left, and earn more plays by
 * watching a reward video. On the first onResume, getPlayTimes fetches the remaining-play and
 * video-allowance counts on the IO dispatcher and applies them on the main thread. Later resumes
 * reload the count from MMKV under "red_packet_play_times". playTimesCount drives the label, the
 * start button's selected state and one shared AnimatorSet that pulses the button, and
 * increaseTimes adds one play per successful video call. The start button only opens
 * RedPacketRainActivity while the count is above zero.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartRedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {

        private const val KEY_OPEN_DOUBLE_COIN = "open_double_coin"
        private const val KEY_HAVE_DOUBLE_MODEL = "have_double_model"

        /**
         * Starts the screen with the two double-coin flags, which are read lazily and passed on
         * unchanged to RedPacketRainActivity; darkId is stored under the literal "darkID" key
         * rather than a companion constant, and defaults to false.
         */
        fun launch(context: Context, openDoubleCoin: Boolean, haveDoubleModel: Boolean,darkId:Boolean = false) {
            context.apply {
                startActivity(
                    Intent(this, StartRedPacketRainActivity::class.java)
                        .putExtra(KEY_OPEN_DOUBLE_COIN, openDoubleCoin)
                        .putExtra(KEY_HAVE_DOUBLE_MODEL, haveDoubleModel)
                        .putExtra("darkID",darkId)
                )
            }
        }
    }

    private lateinit var animationView: View
    private lateinit var greyRewardVideo: View
    private lateinit var playRewardVideo: View
    private lateinit var playTimesView: TextView
    private lateinit var startPlayRedPacketRain: View
    /**
     * Remaining plays; it starts at 0, so the label shows zero chances until the server reply
     * arrives.
     */
    private var playTimesCount = 0
    /**
     * How many more reward videos may grant plays; a value of 0 swaps in the greyed-out video
     * button.
     */
    private var videoAddLeftCountNum = 0

    /*开启双倍*/
    private val isOpenDouble by lazy { intent.getBooleanExtra(KEY_OPEN_DOUBLE_COIN, false) }

    private val haveDoubleModel by lazy { intent.getBooleanExtra(KEY_HAVE_DOUBLE_MODEL, false) }
    /**
     * One set shared by the click, resume, video and destroy paths, so ending or cancelling it
     * anywhere stops every pulse started through startButtonAnim.
     */
    private val animator by lazy { AnimatorSet() }
    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start_red_packet_rain
    }

    override fun initView() {
        ImmersionBar.with(this).apply { statusBarDarkFont(darkFront) }.init()
        // Clears the stored count before the fetch, so if the fetch fails, a later onResume
        // reading MMKV gets 0 rather than a value kept from an earlier visit.
        MMKVUtil.save("red_packet_play_times", 0)
        startPlayRedPacketRain = findViewById(R.id.must_start_play_any)
        playTimesView = findViewById(R.id.must_packet_times_tv)
        playRewardVideo = findViewById(R.id.must_play_reward_video_any)
        greyRewardVideo = findViewById(R.id.must_play_reward_grey_any)
        animationView = findViewById(R.id.must_btn_animation_any)

        playTimesView.text = "剩余${playTimesCount}次机会"
        // With a count of 0 or less, a tap does not open the rain; it deselects the button and
        // ends the pulse instead.
        startPlayRedPacketRain.clickDelay {
            if (playTimesCount > 0) {
                RedPacketRainActivity.launch(this, isOpenDouble, haveDoubleModel)
            }

            if (playTimesCount <= 0) {
                startPlayRedPacketRain.isSelected = false
                animator.end()
            }
        }

        playRewardVideo.clickDelay {
            increaseTimes()
        }

        val back = findViewById<View>(R.id.must_back_any)
        back.clickDelay {
            finish()
        }

    }

    override fun initDataObserver() {

    }

    private fun getPlayTimes() {

        // runCatching turns a thrown error into null, and any code other than 200 is also ignored,
        // so on failure the label and buttons keep their previous state.
        launch(Dispatchers.IO) {
            val result = runCatching {
                val params = HashMap<String, String>()
                apiLib.getRedPacketRainTimes(params)
            }.getOrNull()
            if (result?.code == 200) {
                // View and field updates switch to the main thread because the request ran on
                // Dispatchers.IO.
                withContext(Dispatchers.Main) {
                    videoAddLeftCountNum = result.data.videoAddLeftCountNum
                    if (videoAddLeftCountNum == 0) {
                        greyRewardVideo.visibility = View.VISIBLE
                        playRewardVideo.visibility = View.INVISIBLE
                    } else {
                        greyRewardVideo.visibility = View.INVISIBLE
                        playRewardVideo.visibility = View.VISIBLE
                    }
                    playTimesCount = result.data.leftCount
                    playTimesView.text = "剩余${result.data.leftCount}次机会"
                    MMKVUtil.save("red_packet_play_times", playTimesCount)
                    // With a count of 0, the button stays unselected and no animation is built,
                    // which increaseTimes later detects through childAnimations.
                    if (playTimesCount > 0) {
                        startPlayRedPacketRain.isSelected = true
                        startButtonAnim(animationView)
                    }
                }
            }

        }

    }

    // Endless pulsing scale animation on the start button
    private fun startButtonAnim(target: View) {
        val oa1 = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.1f, 1.0f)
        val oa2 = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.1f, 1.0f)
        // -1 is ValueAnimator.INFINITE, so each axis repeats its 1.0 to 1.1 to 1.0 scale until the
        // set is ended or cancelled.
        oa1.repeatCount = -1
        oa2.repeatCount = -1
        animator.apply {
            playTogether(oa1, oa2)
            // The set's duration is applied to both children, so each full pulse takes 2000 ms.
            duration = 2000L
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun increaseTimes() {
        launch(Dispatchers.IO) {
            val result = runCatching {
                val params = HashMap<String, String>()
                apiLib.playRewardVideoIncreaseTimes(params)
            }.getOrNull()
            // A failed or non-200 call grants nothing, so the count and video button only change
            // after the server confirms.
            if (result?.code == 200) {
                withContext(Dispatchers.Main) {
                    playTimesCount++
                    playTimesView.text = "剩余${playTimesCount}次机会"
                    MMKVUtil.save("red_packet_play_times", playTimesCount)
                    startPlayRedPacketRain.isSelected = true
                    if (playTimesCount >= 1) {
                        // Restarts the shared set, or builds it first if startButtonAnim has not
                        // run yet because the fetched count was 0.
                        if (animator.childAnimations.isEmpty()) startButtonAnim(animationView) else animator.start()
                    }
                    // Tracks the server's video allowance locally; for example, starting from 1,
                    // one successful video leaves 0 and swaps in the grey button.
                    videoAddLeftCountNum--
                    if (videoAddLeftCountNum <= 0) {
                        greyRewardVideo.visibility = View.VISIBLE
                        playRewardVideo.visibility = View.INVISIBLE
                    } else {
                        greyRewardVideo.visibility = View.INVISIBLE
                        playRewardVideo.visibility = View.VISIBLE
                    }
                }
            }

        }
    }


    /**
     * Makes only the first onResume hit the network; every later resume uses the stored count
     * instead.
     */
    private var isRequestData = false
    override fun onResume() {
        super.onResume()
        if (!isRequestData) {
            isRequestData = true
            getPlayTimes()
        } else {
            // Reads whatever count is stored under the same key that getPlayTimes and
            // increaseTimes write, for example when the user comes back from the rain screen.
            playTimesCount = MMKVUtil.get("red_packet_play_times", 0) as Int
            playTimesView.text = "剩余${playTimesCount}次机会"
            // Only the empty case is handled here; a positive count keeps the button's current
            // selection and animation state.
            if (playTimesCount <= 0 ) {
                startPlayRedPacketRain.isSelected = false
                animator.end()
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy because the infinite repeat would otherwise keep the
        // set running against the destroyed view.
        animator.cancel()
        super.onDestroy()
    }
}
