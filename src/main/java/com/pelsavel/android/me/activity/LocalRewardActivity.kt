/*
 * Plays a reward video full screen from the URL and settings that launch puts in the intent, while
 * CountDownViewModel drives a countdown banner that also reveals the close button. Play-state
 * changes from the player pause or resume the countdown, and the activity's pause and resume do
 * the same for the video. Closing before the countdown completes goes through a confirm dialog;
 * closing after it completes reports a reward through LocalRewardRenderCallbackDelegate. A missing
 * URL or a play error reports code -2, and giving up reports 0. Every one of these results
 * finishes the screen, and back presses are swallowed.
 */
package com.pelsavel.android.me.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.core.reward.CountDownViewModel
import com.pelsavel.android.me.core.reward.LocalRewardRenderCallbackDelegate
import com.pelsavel.android.me.repository.model.VideoBean
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.JumpHelper
import com.pelsavel.android.me.utils.StatusBarHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class LocalRewardActivity : FragmentActivity() {

    companion object {
        private const val LOOP_PLAYER = "loop_player"
        private const val IS_MUTE = "is_mute"
        private const val COUNTDOWN_TIME = "countdown_time"
        private const val ExtraVideoUrl = "videoUrl"
        private const val ExtraJumpType = "jumpType"
        private const val ExtraJumpUrl = "jumpUrl"
        private const val ExtraImageUrl = "imageUrl"
        /**
         * Shared default for launch and for the fallback read in initView, so a missing extra
         * still counts down from 10.
         */
        private const val MAX_TIME = 10

        /**
         * The close button. Before the countdown completes, closing pauses the video and the
         * countdown and asks the user to confirm. Giving up reports code 0, and continuing resumes
         * both.
         */
        @JvmStatic
        fun onCloseClick(activity: LocalRewardActivity, view: View) = activity.run {
            if (!viewModel.isCountDownCompleted) {
                videoView.pause()
                viewModel.pauseCountDown()
                // remaining is read once, after the pause, so the dialog text does not change
                // while the dialog is open.
                showLeaveDialog(viewModel.remaining, {
                    dispatchInvalidAndFinish(0)
                }, {
                    viewModel.resumeCountDown()
                    videoView.resume()
                })
            } else {
                dispatchRewardAndFinish()
            }
        }
        
        /**
         * Copies each VideoBean field into its own extra; initView later turns a null jump URL
         * into an empty string and treats a null image URL as having no banner.
         */
        fun launch(
            context: Context,
            adBean: VideoBean,
            loopPlayer: Boolean = true,
            isMute: Boolean = false,
            countdownTime: Int = MAX_TIME
        ) {
            val intent = Intent(context, LocalRewardActivity::class.java)
            intent.putExtra(LOOP_PLAYER, loopPlayer)
            intent.putExtra(IS_MUTE, isMute)
            intent.putExtra(COUNTDOWN_TIME, countdownTime)
            intent.putExtra(ExtraVideoUrl, adBean.videoUrl)
            intent.putExtra(ExtraJumpType, adBean.jumpType)
            intent.putExtra(ExtraJumpUrl, adBean.jumpUrl)
            intent.putExtra(ExtraImageUrl, adBean.imgUrl)
            context.startActivity(intent)
        }
    }
    
    /**
     * Scoped to this activity, so the countdown state lives as long as the activity's ViewModel
     * store.
     */
    private val viewModel: CountDownViewModel by viewModels()
    
    /**
     * All five views are assigned at the start of initView, before the early return on a missing
     * URL, so onDestroy can call release on videoView even then.
     */
    private lateinit var videoView: VideoView
    private lateinit var countDownContainer: ViewGroup
    private lateinit var countDownTextView: TextView
    private lateinit var bottomImageView: ImageView
    private lateinit var imageClose: ImageView
    
    /**
     * Every exit path (reward, invalid, give up) goes through here, so none of them plays a
     * closing animation.
     */
    override fun finish() {
        super.finish()
        // 关闭过渡动画
        overridePendingTransition(0, 0)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.translucent(this)
        setContentView(R.layout.activity_local_reward)
        initView()
        // Collection runs only while RESUMED and restarts on each resume, and collectLatest drops
        // the handling of an older value when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.countDownFlow.collectLatest { countdown ->
                    if (countdown > 0) {
                        countDownContainer.isVisible = true
                        imageClose.isVisible = true
                        countDownTextView.text = "奖励将于${countdown}s后发放"
                    } else {
                        countDownTextView.text = ""
                        countDownContainer.isVisible = false
                    }
                }
            }
        }
    }
    
    private fun initView() {
        videoView = findViewById(R.id.videoView)
        countDownContainer = findViewById(R.id.ll)
        countDownTextView = findViewById(R.id.tv_reward_time)
        bottomImageView = findViewById(R.id.iv_bottom)
        imageClose = findViewById(R.id.iv_close)
        
        val videoUrl = intent.getStringExtra(ExtraVideoUrl)
        // Null and empty are treated alike and reported before any player, listener or countdown
        // is set up.
        if (videoUrl.isNullOrEmpty()) {
            dispatchInvalidAndFinish(-2)
            return
        }
        val loopPlayer = intent.getBooleanExtra(LOOP_PLAYER, true)
        val isMute = intent.getBooleanExtra(IS_MUTE, false)
        val countdownTime = intent.getIntExtra(COUNTDOWN_TIME, MAX_TIME)
        
        val jumpType = intent.getStringExtra(ExtraJumpType)
        val jumpUrl = intent.getStringExtra(ExtraJumpUrl) ?: ""
        val imageUrl = intent.getStringExtra(ExtraImageUrl)
        // A failure here is only logged; the screen stays open and the rest of the setup below
        // still runs.
        try {
            videoView.run {
                setPlayerFactory(AndroidMediaPlayerFactory())
                setUrl(videoUrl)
                setLooping(loopPlayer)
                setMute(isMute)
                start()
            }
        } catch (e: Exception) {
            AdLog.e("CJAdSdk.AdLoad.Reward", e, "Local Reward Play error.")
        }
        // Both stay hidden until the first positive countdown value arrives.
        countDownContainer.isGone = true
        imageClose.isGone = true
        
        imageClose.setOnClickListener(ToolClickListener(this, 0))
        
        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            
            }
            
            override fun onPlayStateChanged(playState: Int) {
                // Any play state other than these three leaves the countdown as it is.
                when (playState) {
                    // 播放中
                    3 -> {
                        viewModel.resumeCountDown()
                    }
                    
                    // 空闲
                    0 -> {
                        viewModel.pauseCountDown()
                    }
                    
                    // 播放出错
                    -1 -> {
                        viewModel.pauseCountDown()
                        // Reported as -2, as a missing URL is; the screen closes, so no second
                        // result can follow.
                        dispatchInvalidAndFinish(-2)
                    }
                }
            }
        })
        
        if (!imageUrl.isNullOrEmpty()) {
            // The image loads after a 1000 ms delay, but the click listener is attached at once,
            // so a tap before the image appears still jumps.
            bottomImageView.postDelayed({
                Glide.with(bottomImageView).load(imageUrl).into(bottomImageView)
            }, 1000)
            bottomImageView.setOnClickListener {
                JumpHelper.jump(this@LocalRewardActivity, jumpType ?: "", jumpUrl)
            }
        }
        
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 拦截返回键
            }
        })
        // Starts from the intent value, or MAX_TIME if the extra is absent.
        viewModel.startCountDown(countdownTime)
    }
    
    /**
     * Both buttons dismiss the dialog first and then run their callback. Cancelling it with back
     * or an outside touch counts as continuing.
     */
    private fun showLeaveDialog(
        remaining: Int,
        giveUpBack: () -> Unit,
        continueBack: () -> Unit
    ): Dialog {
        val dialog = Dialog(this, R.style.NormalDialogStyle)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_close_confirm, null)
        
        val tv_tip: TextView = dialogView.findViewById(R.id.tv_tip)
        val giveUp: View = dialogView.findViewById(R.id.tv_give_up)
        val onContinue: View = dialogView.findViewById(R.id.tv_continue)
        
        // For example, remaining 4 gives a tip that says 4s are left.
        tv_tip.text = "观看视频" + remaining + "s后即可获得奖励"
        
        giveUp.setOnClickListener {
            dialog.dismiss()
            giveUpBack.invoke()
        }
        onContinue.setOnClickListener {
            dialog.dismiss()
            continueBack.invoke()
        }
        
        dialog.setContentView(dialogView)
        // Stretches the dialog window to fill the screen so the layout can draw its own dimmed
        // backdrop.
        dialog.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // dismiss() does not fire the cancel listener, so a button tap never also runs
        // continueBack a second time.
        dialog.setOnCancelListener {
            continueBack.invoke()
        }
        dialog.show()
        return dialog
    }
    
    private fun dispatchRewardAndFinish() {
        // The result is reported before finish, so the callback runs while the activity is still
        // alive.
        LocalRewardRenderCallbackDelegate.onReward()
        finish()
    }
    
    private fun dispatchInvalidAndFinish(code: Int) {
        // 0 means the user gave up, and -2 means there was no URL or a play error.
        LocalRewardRenderCallbackDelegate.onInvalid(code)
        finish()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the screen goes away, whichever path closed it.
        videoView.release()
    }
    
    override fun onPause() {
        super.onPause()
        // Keeps the video in step with visibility; the countdown UI stops at the same time because
        // collection ends when the activity leaves RESUMED.
        videoView.pause()
    }
    
    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, right after start() was called in onCreate.
        videoView.resume()
    }
    
}
