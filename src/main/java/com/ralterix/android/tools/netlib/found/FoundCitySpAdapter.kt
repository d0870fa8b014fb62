/*
 * Binds a ranking row's three strings to three text views, with str1 as the rank. Ranks "1" to "3"
 * hide their digit and show a medal drawable instead. Every other rank shows the number in dark
 * grey. Rows are recycled, so each branch sets both the color and the background.
 */
package com.ralterix.android.tools.netlib.found

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundCitySpAdapter :
    BaseQuickAdapter<FoundCitySpModel, BaseViewHolder>(R.layout.item_found_city_sp) {
    override fun convert(holder: BaseViewHolder, item: FoundCitySpModel) {
        holder.setText(R.id.must_tv1, item.str1)
        holder.setText(R.id.must_tv2, item.str2)
        holder.setText(R.id.must_tv3, item.str3)

        // Matching is by exact string, so a rank such as "01" takes the else branch.
        when (item.str1) {
            "1" -> {
                // "#00000000" has zero alpha, so the digit keeps its space but cannot be seen over
                // the badge.
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_1th)

            }
            "2" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_2th)

            }
            "3" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_3th)
            }

            // A recycled row may carry a badge: rows below the top three show their number again.
            else -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#333333"))
                // A resource id of 0 removes the background that a recycled top-three row set.
                holder.setBackgroundResource(R.id.must_tv1, 0)
            }
        }

    }
}
