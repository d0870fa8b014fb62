/*
 * When the animation ends, stores targetIndex as the fragment's currentIndex before running the
 * callback, so the callback sees the updated position.
 */
package app.dortevia.coroutine

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.jallenia.walke.ui.fragment.LuckFragment

class LuckAnimationEndListener(
    private val fragment: LuckFragment,
    private val callback: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.currentIndex = fragment.targetIndex
        callback()
    }
}
