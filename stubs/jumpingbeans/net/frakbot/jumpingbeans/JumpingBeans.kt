// Stand-in for JumpingBeans (net.frakbot:jumpingbeans, not served by the registry): appends three
// dots to a TextView's text and makes them jump one after another until stopJumping().
package net.frakbot.jumpingbeans

import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.animation.LinearInterpolator
import android.widget.TextView
import kotlin.math.PI
import kotlin.math.sin

class JumpingBeans private constructor(
    private val textView: TextView,
    private val spans: List<JumpingSpan>,
    private val animator: ValueAnimator?,
) {

    companion object {
        @JvmStatic
        fun with(textView: TextView): Builder = Builder(textView)
    }

    /** Stops the animation; the dots stay, resting on the baseline. */
    fun stopJumping() {
        animator?.cancel()
        spans.forEach { it.shift = 0f }
        textView.invalidate()
    }

    class Builder internal constructor(private val textView: TextView) {
        private var dots = false
        private var loopDuration = 1300

        fun appendJumpingDots(): Builder = apply { dots = true }

        /** Milliseconds for one round of all the dots. */
        fun setLoopDuration(loopDuration: Int): Builder = apply { this.loopDuration = loopDuration }

        fun build(): JumpingBeans {
            if (!dots) return JumpingBeans(textView, emptyList(), null)
            val text = SpannableStringBuilder(textView.text ?: "")
            val spans = List(3) { JumpingSpan() }
            spans.forEach { span ->
                val start = text.length
                text.append('.')
                text.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = text
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = loopDuration.toLong()
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // The dots rise and fall one after another, each starting a sixth of the
                    // round after the one before; all rest in the last third of the round.
                    val round = it.animatedValue as Float
                    spans.forEachIndexed { index, span ->
                        val local = (round * 2f - index / 3f) * 1.5f
                        span.shift = if (local in 0f..1f) sin(PI * local).toFloat() else 0f
                    }
                    textView.invalidate()
                }
            }
            animator.start()
            return JumpingBeans(textView, spans, animator)
        }
    }

    /** Raises its character by shift times a quarter of the text size. */
    internal class JumpingSpan : MetricAffectingSpan() {
        var shift = 0f

        override fun updateDrawState(tp: TextPaint) {
            tp.baselineShift -= (shift * tp.textSize / 4f).toInt()
        }

        // The jump is drawn only: the line keeps the height it was measured with.
        override fun updateMeasureState(tp: TextPaint) {
        }
    }
}
