/*
 * Shows a non-cancelable bottom coin dialog built from item_lottery_continue_coin and passes a
 * claim tap on to the caller. The constructor builds the dialog and caches its views. showDialog
 * then fills the two texts, shows the dialog and starts a looping pulse on the claim button. That
 * pulse runs until the close control or dismissDialog cancels it. setRewardListener must be called
 * before the claim button is tapped, because the lateinit listener throws if it is read unset.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.ralterix.android.tools.common.clickDelay

class LotteryContinueCoinDialog(val mContext: Context) {
    private lateinit var  mDialog  : CoinAdBottomDialog
    private var  adView  : ViewGroup? = null
    private var  coinMoneyTxt  : TextView? = null
    private var  coinTxt  : TextView? = null
    private var  closeView  : View? = null
    private var  receiveCoinView  : View? = null

    init {
        initDialog()
    }

    private fun initDialog(){
        mDialog  = CoinAdBottomDialog(mContext).apply {
            setCustomView(R.layout.item_lottery_continue_coin)

            contentView?.apply {
                adView  =  findViewById(R.id.must_ad_content_layout)
                receiveCoinView  =  findViewById(R.id.must_receive_any)
                coinTxt  =  findViewById(R.id.must_coin_count_tv)
                coinMoneyTxt  =  findViewById(R.id.must_coin_money_tv)
                closeView  =  findViewById(R.id.must_dialog_close_any)
            }

            closeView?.clickDelay { animator.cancel(); dismiss() }
            // Only forwards the tap. Dismissing after a claim is left to the caller through
            // dismissDialog.
            receiveCoinView?.clickDelay { rewardListener.invoke() }
            setCancelable(false) } }

    private fun startButtonAnim(btn  :  View)  {
        val  animatorX  =  ObjectAnimator.ofFloat(btn,  "scaleX",  1.0f,  1.1f,  1.0f);
        val  animatorY  =  ObjectAnimator.ofFloat(btn,  "scaleY",  1.0f,  1.1f,  1.0f);

        animatorX.repeatCount  =  ValueAnimator.INFINITE;
        animatorY.repeatCount  =  ValueAnimator.INFINITE;
        // Only the first call's animators are added, so later shows restart the same set on the
        // first button and the new pair is dropped.
        if (animator.childAnimations.isEmpty()) {
            animator.playTogether(animatorX,  animatorY);
        }
        // The set's duration applies to each child, so every 1.0→1.1→1.0 scale cycle takes 2000 ms
        // at constant speed and repeats until cancelled.
        animator.duration  =  2000;
        animator.interpolator  =  LinearInterpolator();
        animator.start();
    }

    private val animator  : AnimatorSet  by  lazy(LazyThreadSafetyMode.NONE) {  AnimatorSet()
    }

    fun dismissDialog(){
        animator.cancel()
        mDialog.dismiss()
    }

    private lateinit var rewardListener : ()-> Unit

    fun setRewardListener(l : ()-> Unit){
        rewardListener=l
    }
    fun showCloseView(){
        closeView?.visibility  = View.VISIBLE
    }

    fun showDialog(money : Double, coin : Int, maxCoin : Int){
        coinTxt?.text  =  maxCoin.toString()
        // For example, coin 500 and money 0.05 give "500≈0.05元", while the count text above shows
        // maxCoin instead.
        coinMoneyTxt?.text  =  "${coin}≈${money}元"
        mDialog.show()
        receiveCoinView?.apply { startButtonAnim(this) }
    }
}
