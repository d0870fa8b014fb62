package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean

/** When the capsule animation ends: the reward dialog, the refreshed capsule info, and the start button again. */
class RewardAnimationListener(
    private val fragment: LuckyCapsuleFragment,
    private val rewards: LuckyCapsuleRewardsBean,
    private val lottieView: LottieAnimationView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        lottieView.removeAnimatorListener(this)
        fragment.startButton?.isEnabled = true
        // The dialog counts this draw among the day's draws.
        fragment.capsuleInfo?.drawValue?.add(rewards.drawValue)
        fragment.showRewardDialog(
            BarrierBean(rewards.doublePointSecret, rewards.accessDoublePoint, rewards.receivePoint, rewards.point, rewards.money),
            fragment.capsuleInfo, false
        )
        fragment.onResume()
    }
}
