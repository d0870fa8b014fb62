/*
 * Adapter for a zodiac list that keeps one chosen row and redraws every row when the choice
 * changes. In selector mode, the chosen row gets the selected background and the item's selected
 * icon; other rows get the plain background and normal icon. In the other mode, every row shows
 * the normal icon and unchosen rows are dimmed. The choice starts at -1, so getChoose returns null
 * until setChoose receives a valid index.
 */
package com.ralterix.android.tools.widget.zodiac

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.widget.R

class ZodiacAdapter(private val mSelectorFlag : Boolean, data: ArrayList<ZodiacQueryActivity.ZodiacItem>) : BaseQuickAdapter<ZodiacQueryActivity.ZodiacItem, BaseViewHolder>(
    if (mSelectorFlag) R.layout.item_zodiac_select else  R.layout.item_zodiac, data) {

    /**
     * A value of -1 means nothing is chosen, so no row matches it and all rows are drawn as
     * unchosen.
     */
    private var curPosition = -1

    fun getChoose(): String? {
        val size = data.size
        // Any index outside the data range counts as no choice, including one left stale after the
        // data shrinks.
        if (curPosition >= 0 && curPosition < size) {
            return data[curPosition].name
        }
        return null
    }

    fun setChoose(position: Int) {
        curPosition = position
        // Every row is rebound so the previously chosen row also loses its highlight.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ZodiacQueryActivity.ZodiacItem) {
        val layoutContent = holder.getView<View>(R.id.must_layout_zodiac_any)
        val imgZodiac = holder.getView<ImageView>(R.id.must_zodiac_iv)

        if (mSelectorFlag){
            if (curPosition == holder.layoutPosition) {
                layoutContent.setBackgroundResource(R.mipmap.ic_zodiac_select)
                // Falls back to 0 when the item has no selected icon.
                imgZodiac.setImageResource(item.imgSelectResId ?:0)
            } else {
                layoutContent.setBackgroundResource(R.mipmap.ic_zodiac_no_select)
                imgZodiac.setImageResource(item.imgResId)
            }
        }else{
            imgZodiac.setImageResource(item.imgResId)
            if (curPosition == holder.layoutPosition) {
                layoutContent.alpha = 1F
            } else {
                // Unchosen rows stay visible but faded to 70 percent opacity.
                layoutContent.alpha = 0.7F
            }
        }

    }

}
