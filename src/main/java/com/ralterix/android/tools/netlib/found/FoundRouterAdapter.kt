/*
 * Binds each FoundRouterSpModel row to its rank number, image, name, point text and star rating.
 * The rank badge colour depends on the row's position.
 */
package com.ralterix.android.tools.netlib.found

import android.graphics.Color
import android.widget.RatingBar
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundRouterAdapter :
    BaseQuickAdapter<FoundRouterSpModel, BaseViewHolder>(R.layout.item_found_router) {

    override fun convert(holder: BaseViewHolder, item: FoundRouterSpModel) {
        // The rank is the position plus one, so the third row shows "3".
        holder.setText(R.id.must_tv1, (holder.layoutPosition + 1).toString())
        holder.setImageResource(R.id.must_iv1, item.img)
        holder.setText(R.id.must_name_tv, item.name)
        holder.setText(R.id.must_point_tv, item.point)
        val view = holder.itemView.findViewById<ShapeTextView>(R.id.must_tv1)
        // highlight the rank badge of the first three items; a recycled lower row gets the plain one
        view.shapeBuilder?.apply {
            // Position 2 (rank 3) gets "#1B74FF", and position 3 (rank 4) gets "#B3B3B3".
            b = Color.parseColor(if (holder.layoutPosition <= 2) "#1B74FF" else "#B3B3B3")
            c(view)
        }
        // item.start is assigned directly as the star rating.
        holder.itemView.findViewById<RatingBar>(R.id.must_rb).rating = item.start
    }
}
