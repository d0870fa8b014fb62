package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/** The dialogs' and lists' looping animations: the turning light behind a prize, the pulsing button. */
object ViewAnimHelper {
    /** The running pulse of each view, so stopPulse can end it. */
    val animators = HashMap<View, Animator>()

    fun startLightAnim(view: View) {
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }.start()
    }

    fun startButtonAnim(view: View) {
        stopPulse(view)
        val scale = floatArrayOf(1f, 1.1f, 1f)
        animators[view] = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.SCALE_X, *scale), PropertyValuesHolder.ofFloat(View.SCALE_Y, *scale)
        ).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun startPulse(view: View) = startButtonAnim(view)
    fun pulse(view: View) = startButtonAnim(view)

    fun stopPulse(view: View) {
        animators.remove(view)?.cancel()
    }
}
