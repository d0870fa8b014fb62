/*
 * Shows a coin reward in a non-cancelable CoinAdBottomDialog with a close button and a
 * reward-video button. The constructor inflates the layout, looks up the views and wires both
 * buttons. showDialog fills the texts, shows the dialog and starts a looping pulse on the video
 * button. Either button cancels that pulse before dismissing. setRewardListener must be called
 * before the video button is tapped, because rewardListener is lateinit.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay

class RedPacketRainDoubleCoinDialog(val mContext: BaseLibActivity<*>) {

    /**
     * One AnimatorSet is shared by the pulse and both click handlers, so either button can stop
     * the endless animation.
     */
    private val animator by lazy { AnimatorSet() }

    init {
        initDialog()
    }

    private fun initDialog() {
        val dialog = CoinAdBottomDialog(mContext)
        dialog.setCustomView(R.layout.item_packet_rain_doublie_coin)

        val view = dialog.contentView


        adView = view?.findViewById(R.id.must_ad_content_layout)

        playRewardVideo = view?.findViewById(R.id.must_double_coin_any)

        coinTxt = view?.findViewById(R.id.must_coin_count_tv)

        coinMoneyTxt = view?.findViewById(R.id.must_coin_money_tv)
        closeView = view?.findViewById(R.id.must_dialog_close_any)
        // Closing dismisses the dialog and also finishes the host activity.
        closeView?.clickDelay {
            animator.cancel()
            dialog.dismiss()
            mContext.finish()
        }
        playRewardVideo?.clickDelay {
            //播放广告
            animator.cancel()
            // mDialog is assigned at the end of initDialog, before any click can run.
            mDialog.dismiss()
            rewardListener()
        }
        // Back presses cannot dismiss the dialog, so the two buttons are the only exits.
        dialog.setCancelable(false)
        mDialog = dialog
    }

    private lateinit var mDialog: CoinAdBottomDialog
    private lateinit var rewardListener: (() -> Unit)

    private var closeView: View? = null
    private var adView: ViewGroup? = null
    private var playRewardVideo: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null

    private fun startButtonAnim(viewScale: View) {
        // Each axis scales 1.0 to 1.1 and back over 2000 ms, repeating until cancel.
        val animatorX = ObjectAnimator.ofFloat(viewScale, "scaleX", 1.0f, 1.1f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(viewScale, "scaleY", 1.0f, 1.1f, 1.0f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animator.playTogether(animatorX, animatorY)
        animator.duration = 2000//设置动画时间
        animator.interpolator = LinearInterpolator()//设置动画插入器
        animator.start()//启动动画
    }

    fun setRewardListener(callback: () -> Unit) {
        rewardListener = callback
    }


    fun showCloseView() {
        closeView?.visibility = View.VISIBLE
    }

    fun showDialog(money: Double, coins: Int, coinCount: Int) {
        coinTxt?.text = coinCount.toString()
        // For example, coins 100 and money 0.5 give "100≈0.5元", while coinCount is shown in its
        // own view.
        coinMoneyTxt?.text = "$coins≈${money}元"
        mDialog.show()
        playRewardVideo?.let { startButtonAnim(it) }

    }
}
