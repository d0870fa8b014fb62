/*
 * Appends text pieces to a SpannableStringBuilder, and each piece is styled by a SpanBuilder that
 * the caller fills in. Any colour span and click span cover only the range that was just appended.
 */
package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Style of one appended piece: its colour and an optional click action. */
class SpanBuilder {
    var color: Int? = null
    var onClick: ((View) -> Unit)? = null
}

/** Builds styled text piece by piece. */
object SpanUtils {
    fun buildSpan(block: SpannableStringBuilder.() -> Unit): SpannableStringBuilder = SpannableStringBuilder().apply(block)

    fun SpannableStringBuilder.appendSpan(text: String, styleConfig: (SpanBuilder) -> Unit): SpannableStringBuilder {
        val style = SpanBuilder().also(styleConfig)
        // start is the length before the append, so the spans cover exactly the new text. For
        // example, appending "cd" after "ab" styles 2 until 4.
        val start = length
        append(text)
        style.onClick?.let { click ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click(widget)
                // Not calling super drops the underline and leaves the paint's colour, so only a
                // set colour recolours the clickable text.
                override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = false }
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style.color?.let { setSpan(ForegroundColorSpan(it), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
