/*
 * Shows a non-cancelable loading overlay in one of two modes: an endlessly looping Lottie
 * animation with bouncing dots after the label, or a static image beside a label. The no-argument
 * show keeps the overlay up until dismissed, while the text overload closes itself after 3 seconds
 * and the image overload after 2, each through one coroutine held in mJob. Every show, dismiss and
 * detach path cancels that job, so a timer left from an earlier showing does not close a later
 * one. Views are looked up in onCreate, which Dialog runs during the first show, so each show
 * overload calls super.show before touching them.
 */
package com.ralterix.android.tools.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralterix.android.tools.common.LottieResManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.frakbot.jumpingbeans.JumpingBeans

/**
 * @describe loading对话框
 */
class LoadingDialog(context: Context) :
    Dialog(context, R.style.CommonDialog) {
    /**
     * Dots animation on loadingTxt, rebuilt on each animated show and stopped on dismiss, on
     * detach or when switching to image mode.
     */
    private var jumpingBeans: JumpingBeans? = null
    private var loadingTxt: TextView? = null
    private var mLottieAnimationView: LottieAnimationView? = null
    private var mImageView: ImageView? = null
    /**
     * Pending auto-dismiss coroutine; at most one is live because each launch is preceded by a
     * cancel.
     */
    private var mJob: Job? = null
    /**
     * Runs once, on the first show; the animation is set to repeat forever but only starts when a
     * show overload calls playAnimation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null)
        setContentView(rootView)
        setCancelable(false)
        val bgCv = rootView.findViewById<CardView>(R.id.dialog_loading_bg)
        // Alpha 102 out of 255 gives a black background at about 40% opacity.
        bgCv.setCardBackgroundColor(Color.argb(102, 0, 0, 0))
        loadingTxt = rootView.findViewById(R.id.loading_dialog_txt)
        mLottieAnimationView = rootView.findViewById(R.id.dialog_loading_animation)
        mImageView = rootView.findViewById(R.id.dialog_loading_txt)
        mLottieAnimationView?.repeatCount = LottieDrawable.INFINITE
        mLottieAnimationView?.setAnimationFromUrl(LottieResManager.getUrlByName("loading.json"))
    }


    /**
     * 设置view的显示隐藏，false为显示图片，true为显示动画
     *
     * @param flag flag
     */
    private fun isShowView(flag: Boolean) {
        if (flag) {
            if (mLottieAnimationView == null || mLottieAnimationView!!.visibility != View.VISIBLE) {
                mLottieAnimationView?.visibility = View.VISIBLE
            }
            if (mImageView == null || mImageView!!.visibility != View.GONE) {
                mImageView?.visibility = View.GONE
            }
        } else {
            if (mLottieAnimationView == null || mLottieAnimationView!!.visibility != View.GONE) {
                mLottieAnimationView?.visibility = View.GONE
            }
            if (mImageView == null || mImageView!!.visibility != View.VISIBLE) {
                mImageView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops the dots, the animation and any pending auto-dismiss when the window goes away, even
     * without a dismiss call.
     */
    public override fun onDetachedFromWindow() {
        if (jumpingBeans != null) {
            jumpingBeans!!.stopJumping()
        }

        if (mLottieAnimationView != null) {
            mLottieAnimationView!!.cancelAnimation()
        }
        mJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun show() {
        super.show()
        // Cancels a timer from an earlier timed show so this open-ended showing is not closed by
        // it.
        mJob?.cancel()
        isShowView(true)
        loadingTxt?.text = context.getText(R.string.loading_txt)
        mLottieAnimationView?.playAnimation()

        // super.show above has already run onCreate, which is where loadingTxt gets assigned
        // before this dereference.
        jumpingBeans = JumpingBeans.with(loadingTxt!!).appendJumpingDots().setLoopDuration(500).build()

    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here also covers the case where the timer itself called dismiss.
        mJob?.cancel()
        if (jumpingBeans != null) {
            jumpingBeans!!.stopJumping()
        }

        if (mLottieAnimationView != null) {
            mLottieAnimationView!!.cancelAnimation()
        }
    }

    fun show(holderText: String) {
        super.show()
        isShowView(true)
        loadingTxt?.text = holderText
        mLottieAnimationView?.playAnimation()

        jumpingBeans = JumpingBeans.with(loadingTxt!!).appendJumpingDots().setLoopDuration(500).build()

        mJob?.cancel()
        // Runs on the main dispatcher so dismiss happens on the UI thread; 3 * 1000L is 3000 ms.
        mJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3 * 1000L)
            dismiss()
        }

    }

    fun show(resId: Int, holderText: String) {
        super.show()
        // false selects image mode, hiding the Lottie view and showing the image.
        isShowView(false)
        // Stops dots and animation that may still be running from an earlier animated showing,
        // since image mode uses neither.
        if (jumpingBeans != null) {
            jumpingBeans!!.stopJumping()
        }

        if (mLottieAnimationView != null) {
            mLottieAnimationView!!.cancelAnimation()
        }
        mImageView?.setImageResource(resId)
        loadingTxt?.text = holderText
        mJob?.cancel()
        // Image mode closes sooner: 2 * 1000L is 2000 ms.
        mJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2 * 1000L)
            dismiss()
        }

    }
}
