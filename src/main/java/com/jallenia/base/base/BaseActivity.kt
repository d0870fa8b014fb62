package com.jallenia.base.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.redpacket.BaseActivityMessageHandler
import com.pelsavel.android.me.core.AdLoaders

/**
 * The app's screens: the layout of getLayoutId() bound as B, then initView and initDataObserver.
 * It also runs the ads that screens and their dialogs ask for; several callers name one job
 * differently, and those names point at the one method that does it.
 */
abstract class BaseActivity<VM : ViewModel, B : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDataBinding: B
    val mBinding: B get() = mDataBinding
    val binding: B get() = mDataBinding

    /** Delivers its messages to handleMessage. */
    val mHandler by lazy { Handler(Looper.getMainLooper(), BaseActivityMessageHandler(this)) }

    private var loading: Dialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(getLayoutId(), null)
        setContentView(view)
        mDataBinding = bindLayout(view)
        initView()
        initDataObserver()
    }

    open fun handleMessage(msg: Message): Boolean = false

    /** Shows a reward video; block runs once the reward is earned. */
    fun showRewardAd(isGdt: Boolean? = null, block: () -> Any?) {
        AdLoaders.startRewardAd(this, onDismissed = { block() }, onFailed = { if (it == 200) block() })
    }

    fun showRewardedAd(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)
    fun showRewardedVideo(isGdt: Boolean? = null, onFinish: () -> Any?) = showRewardAd(isGdt, onFinish)
    fun showRewardVideo(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)
    fun runRewardAction(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)
    fun p(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)
    fun runAction(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)
    fun runWithCallback(isGdt: Boolean? = null, callback: () -> Any?) = showRewardAd(isGdt, callback)
    fun launchRequest(isGdt: Boolean? = null, callback: () -> Any?) = showRewardAd(isGdt, callback)
    fun launchWithCallback(isGdt: Boolean? = null, block: () -> Any?) = showRewardAd(isGdt, block)

    /** Shows a full-screen (interstitial) ad, as after a reward dialog closes; onClose runs after it. */
    fun showFullScreenAd(isGdt: Boolean = false, onClose: () -> Unit = {}) {
        AdLoaders.startInterstitialAd(this, onRelease = onClose)
    }

    fun showFollowUpAd(isGdt: Boolean = false) = showFullScreenAd(isGdt)
    fun showAdThen(isGdt: Boolean = false, onClose: () -> Unit = {}) = showFullScreenAd(isGdt, onClose)
    fun o(isGdt: Boolean = false) = showFullScreenAd(isGdt)
    fun onRewardDialogClosed(isGdt: Boolean = false) = showFullScreenAd(isGdt)
    fun runCloseAction(isGdt: Boolean = false) = showFullScreenAd(isGdt)
    fun startDefaultTask(isGdt: Boolean = false) = showFullScreenAd(isGdt)
    fun afterRewardDialog() = showFullScreenAd()
    fun onDialogClosed() = showFullScreenAd()

    /** Shows a feed ad in container. */
    fun loadAd(container: ViewGroup) {
        AdLoaders.startFeedAd(this, container)
    }

    fun loadAdContent(container: ViewGroup) = loadAd(container)
    fun showAdView(container: ViewGroup) = loadAd(container)

    companion object {
        @JvmStatic
        fun loadAd(activity: BaseActivity<*, *>, container: ViewGroup) = activity.loadAd(container)
        @JvmStatic
        fun showAdView(activity: BaseActivity<*, *>, container: ViewGroup) = activity.loadAd(container)
        /** The static forms some callers use: a reward video, then block (type is not read). */
        @JvmStatic
        fun showRewardAd(activity: BaseActivity<*, *>, isGdt: Boolean?, block: () -> Any?, type: Int) =
            activity.showRewardAd(isGdt, block)
        @JvmStatic
        fun launchWithCallback(activity: BaseActivity<*, *>, isGdt: Boolean?, block: () -> Any?, type: Int) =
            activity.showRewardAd(isGdt, block)
    }

    /** Shows or hides a plain loading dialog. */
    fun showLoading(show: Boolean) {
        loading?.dismiss()
        loading = if (show) Dialog(this).apply { setContentView(ProgressBar(context)); show() } else null
    }
}
