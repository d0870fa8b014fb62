// Not part of the Pangle (CSJ) ad SDK: the view of every stand-in ad, a plain box with a label and,
// when the ad can be closed, a close mark in its corner.
package com.bytedance.sdk.openadsdk.standin

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

internal object AdBox {

    /** The close mark's content description, by which tests find it. */
    const val CLOSE_DESCRIPTION = "close"

    /**
     * [minHeightDp] sets the box's height when its parent lets it wrap; [closeText] and [onClose]
     * add the close mark.
     */
    fun create(
        context: Context,
        label: String,
        minHeightDp: Float = 0f,
        closeText: String? = null,
        onClose: (() -> Unit)? = null,
    ): FrameLayout {
        val density = context.resources.displayMetrics.density
        val box = FrameLayout(context)
        box.setBackgroundColor(Color.LTGRAY)
        box.contentDescription = label
        box.addView(
            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                minHeight = (minHeightDp * density).toInt()
            },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (closeText != null && onClose != null) {
            val padding = (8 * density).toInt()
            box.addView(
                TextView(context).apply {
                    text = closeText
                    contentDescription = CLOSE_DESCRIPTION
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener { onClose() }
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.END
                )
            )
        }
        return box
    }
}
