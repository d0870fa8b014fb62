/*
 * Maps each animated integer onto one of eight turntable frames and stores it on the fragment; for
 * example, value 13 gives frame 5.
 */
package app.dortevia.coroutine

import android.animation.ValueAnimator
import com.jallenia.walke.ui.fragment.LuckFragment

internal class LuckAnimatorUpdate(private val fragment: LuckFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.getAnimatedValue() as Int
        val i = value % 8
        fragment.luckFrame = i
    }
}
