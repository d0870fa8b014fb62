/*
 * Builds a non-cancelable bottom coin dialog once, at construction, and caches the views from its
 * layout. showDialog fills in the coin count and amount text, shows the dialog and starts an
 * endless pulsing scale animation on the receive button. showCloseView then makes the receive
 * button clickable, gives it its active background and reveals the close button. Both buttons
 * cancel the one shared AnimatorSet and finish the hosting activity.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.dialog.CommonUtils
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay

/**
 * @describe 金币弹窗
 */
class RedPacketRainCoinDialog(val mContext: BaseLibActivity<*>) {

    /**
     * Assigned at the end of initDialog, which the constructor calls, so it is ready before
     * showDialog can run.
     */
    private lateinit var mDialog: CoinAdBottomDialog

    private var adView: ViewGroup? = null
    private var receiveCoinView: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null
    private var closeView: View? = null

    init {
        initDialog()
    }

    private fun initDialog() {
        val tmpDialog = CoinAdBottomDialog(mContext)
        tmpDialog.setCustomView(R.layout.item_packet_rain_coin)
        val mContentView = tmpDialog.contentView
        adView = mContentView?.findViewById(R.id.must_ad_content_layout)
        receiveCoinView = mContentView?.findViewById(R.id.must_receive_any)
        coinTxt = mContentView?.findViewById(R.id.must_coin_count_tv)
        coinMoneyTxt = mContentView?.findViewById(R.id.must_coin_money_tv)
        closeView = mContentView?.findViewById(R.id.must_dialog_close_any)
        // The close handler dismisses the dialog before finishing the activity, while the receive
        // handler only finishes the activity.
        closeView?.let {
            it.clickDelay {
                animator.cancel()
                tmpDialog.dismiss()
                mContext.finish()
            }
        }
        receiveCoinView?.let {
            it.clickDelay {
                animator.cancel()
                mContext.finish()
            }
        }
        // Back presses and outside touches cannot dismiss the dialog, so only the two buttons end
        // it.
        tmpDialog.setCancelable(false)
        mDialog = tmpDialog
    }

    private fun startButtonAnim(view: View) {
        // Each 2000 ms cycle scales the button from 1.0 up 10% and back again, and it repeats
        // until animator.cancel() runs.
        val scaleXAnimator: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
        val scaleYAnimator: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE)
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE)

        animator.playTogether(scaleXAnimator, scaleYAnimator)
        animator.duration = 2000 // 设置动画持续时间
        animator.interpolator = LinearInterpolator() // 设置动画插值器
        // 启动动画
        animator.start()
    }

    private val animator by CommonUtils.createUnsafeLazy {
        AnimatorSet()
    }

    fun showCloseView() {
        receiveCoinView?.isClickable = true
        receiveCoinView?.setBackgroundResource(R.drawable.bg_recive_coin_active)
        closeView?.visibility = View.VISIBLE
    }

    fun showDialog(money: Double, coinAmount: Int, coinCount: Int) {
        coinTxt?.text = coinCount.toString()
        // For example, coinAmount 500 and money 0.05 give "500≈0.05元".
        coinMoneyTxt?.text = "$coinAmount≈${money}元"
        mDialog.show()
        receiveCoinView?.let { startButtonAnim(it) }
    }

}
