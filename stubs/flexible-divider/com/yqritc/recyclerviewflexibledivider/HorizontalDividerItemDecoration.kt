// Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, not served by
// the registry): a horizontal divider of a given height and colour between the rows of a
// vertical RecyclerView, made by a Builder.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(builder: Builder) :
    RecyclerView.ItemDecoration() {

    private val size = builder.size
    private val paint = Paint().apply { color = builder.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The space goes below every row but the last.
        outRect.set(0, 0, 0, if (isLast(view, parent, state)) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(paint.color) == 0 || size <= 0) return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (isLast(child, parent, state)) continue
            val top = child.bottom + child.translationY
            c.drawRect(left, top, right, top + size, paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position >= state.itemCount - 1
    }

    class Builder(context: Context) {
        internal var size = (context.resources.displayMetrics.density + 0.5f).toInt()
        internal var color = Color.LTGRAY

        /** Height of the divider in pixels. */
        fun size(size: Int): Builder = apply { this.size = size }

        fun color(color: Int): Builder = apply { this.color = color }

        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(this)
    }
}
