/*
 * Adapter that shows each zodiac name with a gender-specific icon and swaps both the icon and the
 * background for the single selected row. isFemale picks the female or male image set, while both
 * sets share the same active and default backgrounds. The selection starts at 0, so the first name
 * counts as chosen before any click. setSelectPosition rebinds every row so the old selection is
 * redrawn as default.
 */
package com.ralterix.android.tools.widget.zodiac

import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.widget.R

class ZodiacMatchAdapter(data: ArrayList<String>, private val isFemale: Boolean = false) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zodiac_match, data) {


    private var selectPosition = 0

    fun getSelectString(): String {
        // Indexes directly, so selectPosition must lie within data; with an empty list even the
        // default 0 fails here.
        return data[selectPosition]
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val root = holder.getView<ShapeFrameLayout>(R.id.flItemZodiacMatch)
        val zodiacIV = holder.getView<ImageView>(R.id.ivItemZodiacMatch)
        val name = holder.getView<TextView>(R.id.tvItemZodiacMatch)

        name.text = item

        if (isFemale) {
            // Compared against the row's current layout position, so the highlight follows the
            // position and not the string.
            if (selectPosition == holder.layoutPosition) {
                zodiacIV.setImageResource(R.mipmap.bg_female_active)
                root.setBackgroundResource(R.drawable.item_zodiac_active_bg)
            } else {
                zodiacIV.setImageResource(R.mipmap.bg_female_default)
                root.setBackgroundResource(R.drawable.item_zodiac_default_bg)
            }
        } else {
            if (selectPosition == holder.layoutPosition) {
                zodiacIV.setImageResource(R.mipmap.bg_male_active)
                root.setBackgroundResource(R.drawable.item_zodiac_active_bg)
            } else {
                zodiacIV.setImageResource(R.mipmap.bg_male_default)
                root.setBackgroundResource(R.drawable.item_zodiac_default_bg)
            }
        }

    }


}
