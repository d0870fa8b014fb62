/*
 * Shows a full-screen interstitial ad built from an InsertBean passed in the launching Intent.
 * LocalInsertAdTemplate draws the ad body, and a looping video section is added when the bean
 * marks the ad as video. The ad and its render callback are shared through static companion
 * fields, which finish reads to report the close. onCreate reads the extra, then initView binds
 * the views, starts the async top-image load and picks the video or image layout. onPause,
 * onResume and onDestroy touch the player only for video ads.
 */
package com.pelsavel.android.me.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.core.template.LocalInsertAdTemplate
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.utils.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class LocalInsertAdActivity : FragmentActivity() {

    private lateinit var topImageView: ImageView
    private lateinit var videoContainer: ViewGroup
    private lateinit var videoView: VideoView
    private lateinit var btnMute: ImageView
    private lateinit var btnFeedback: TextView
    private lateinit var btnSkip: TextView
    private lateinit var templateLayout: FrameLayout
    private lateinit var btnClose: ImageView

    companion object {
        private const val EXTRA_INSERT_BEAN = "insertBean"

        /**
         * Static, so it is shared by every instance and outlives the activity; finish clears it
         * after reporting, so each stored ad is reported closed at most once.
         */
        var cacheAd: Ad? = null
        /**
         * finish does not clear this field, so it stays referenced until it is replaced.
         */
        var cacheAdRenderCallback: AdRenderCallback? = null

        /**
         * The bean must be Parcelable, because onCreate reads it back with getParcelableExtra
         * under the same key.
         */
        fun launch(context: Context, data: InsertBean) {
            val intent = Intent(context, LocalInsertAdActivity::class.java)
            intent.putExtra(EXTRA_INSERT_BEAN, data)
            context.startActivity(intent)
        }
    }

    lateinit var insertBean: InsertBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert)
        @Suppress("DEPRECATION")
        insertBean = intent.getParcelableExtra(EXTRA_INSERT_BEAN) ?: kotlin.run {
            finish()
            return
        }
        // Consume back presses so the ad cannot be dismissed with the back button
        onBackPressedDispatcher.addCallback { }
        initView()
    }

    /**
     * Runs on every path that closes the screen, including the early exit from onCreate, and
     * reports onAdClosed the first time, if cacheAd is set. The zero transition removes the exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        val cacheAd1 = cacheAd
        if (cacheAd1 != null) {
            // Cleared first, so the ad is reported closed once however often finish() runs.
            cacheAd = null
            cacheAdRenderCallback?.onAdClosed(cacheAd1)
        }
    }

    private fun initView() {
        topImageView = findViewById(R.id.top_image)
        videoContainer = findViewById(R.id.video_container)
        videoView = findViewById(R.id.video_view)
        btnMute = findViewById(R.id.btn_mute)
        btnFeedback = findViewById(R.id.btn_feedback)
        btnSkip = findViewById(R.id.btn_skip)
        templateLayout = findViewById(R.id.layout_template)
        btnClose = findViewById(R.id.icon_close)
        loadImages()
        val layoutRes = insertBean.layoutRes
        val template = LocalInsertAdTemplate()
        val inflater = LayoutInflater.from(this)
        // createView inflates layoutRes before bindTemplate fills it with the bean's data, and
        // only then is the view attached to templateLayout.
        val layoutView = template.createView(inflater, layoutRes)
        template.bindTemplate(this, insertBean)
        templateLayout.addView(layoutView)
        // Video ads hide the close icon and offer skip, feedback and mute instead. Skip ends the
        // screen, and so does the callback passed to the feedback dialog.
        if (insertBean.isVideo) {
            videoContainer.visibility = View.VISIBLE
            btnClose.visibility = View.GONE
            initVideoView()
            btnSkip.setOnClickListener {
                finish()
            }
            btnFeedback.setOnClickListener {
                DialogHelper.showAdFeedbackDialog(this) {
                    finish()
                }
            }
            btnMute.setOnClickListener { view ->
                val isSelected = view.isSelected
                videoView.setMute(!isSelected)
                view.isSelected = !isSelected
            }
        } else {
            videoContainer.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener {
                finish()
            }
        }
    }

    private fun loadImages() {
        // supervisorScope keeps a failed load from cancelling lifecycleScope. The loader runs on
        // IO, and the coroutine stops when the activity is destroyed.
        lifecycleScope.launch { supervisorScope {
            try {
                val deferredTopImage = async(Dispatchers.IO) {
                    AdSdk.adImageLoader.loadAdBitmap(this@LocalInsertAdActivity, insertBean.topUrl)
                }
                // awaitAll keeps the order of its arguments, so index 0 is the top image; a null
                // bitmap skips display.
                val bitmaps = awaitAll(deferredTopImage)
                var index = 0
                // The GIF flag is true only when topUrl ends with ".gif"; a null URL gives false.
                bitmaps.getOrNull(index)?.let { bitmap ->
                    AdSdk.adImageLoader.displayImage(
                        bitmap,
                        topImageView,
                        insertBean.topUrl?.endsWith(".gif") == true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } }
    }

    private fun initVideoView() {
        val videoUrl = insertBean.videoUrl
        // With a null videoUrl the container is still shown, but no player is configured or
        // started.
        if (videoUrl != null) {
            videoView.setPlayerFactory(AndroidMediaPlayerFactory())
            videoView.setUrl(videoUrl)
            // Without a controller there are no playback controls, and looping keeps the video
            // running until the screen is closed.
            videoView.setVideoController(null)
            videoView.setLooping(true)
            videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Non-video ads never configure the player, so pause and resume are skipped for them.
        if (insertBean.isVideo) {
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (insertBean.isVideo) {
            videoView.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without the extra, onCreate finished before insertBean was set.
        if (::insertBean.isInitialized && insertBean.isVideo) {
            videoView.release()
        }
    }
}
