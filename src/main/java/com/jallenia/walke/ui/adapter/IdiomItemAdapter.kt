/*
 * Binds idiom cells to a single TextView each: shown cells display their word on an answer or
 * default background, and hidden cells are blanked with a neutral background.
 */
package com.jallenia.walke.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.IdiomItemBean
import com.csxh.health.R

class IdiomItemAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    constructor() : super(0)
    constructor(layoutResId: Int, data: MutableList<Any>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: Any) {
        val bean = item as IdiomItemBean
        val tvWorld = helper.getView<TextView>(R.id.tv_world)
        if (bean.isShowWorld) {
            if (bean.isAnswer) {
                tvWorld.setBackgroundResource(R.drawable.bg_idiom_word_select)
            } else {
                tvWorld.setBackgroundResource(R.drawable.bg_idiom_word_default)
            }
            tvWorld.text = bean.world
        } else {
            // Cleared explicitly because a recycled cell may still hold a previous word.
            tvWorld.text = ""
            tvWorld.setBackgroundResource(R.drawable.shape_idiom_word_normal)
        }
    }
}
