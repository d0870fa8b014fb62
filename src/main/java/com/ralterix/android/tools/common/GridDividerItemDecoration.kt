/*
 * Sizes each cell's gap in getItemOffsets and then paints that gap in onDraw. The gap is worked
 * out from the cell's adapter position and the grid's span count. Any other layout manager counts
 * as one column. The shared Paint and the reused Rect are set up once and are not reallocated on
 * each draw.
 */
package com.ralterix.android.tools.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines of the given colour between the cells of a grid (or list): dividerWidth wide between
 * columns, dividerHeight high between rows, none at the edges.
 */
class GridDividerItemDecoration(
    private val dividerWidth: Int,
    private val dividerHeight: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private val bounds = Rect()

    /**
     * Only the left, right and top offsets are set, so no gap is left below the last row.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Splits dividerWidth between the two sides of each column so that neighbouring gaps add
        // up to dividerWidth and the outer edges get none. For example, with 3 spans and a width
        // of 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0.
        outRect.left = column * dividerWidth / spanCount
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount
        // Only cells after the first row take a top gap.
        if (position >= spanCount) outRect.top = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Fills the strip above the child and the strips to its left and right. These are the
            // only sides that getItemOffsets gave space to.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), child.top.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), bounds.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
