package com.ralterix.android.tools.netlib

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The tiles of an obstacle grid: icon and the function's name; a custom layout may omit either. */
class RemoveObstaclesAdapter(layoutResId: Int, data: MutableList<RemoveObstaclesBean>) :
    BaseQuickAdapter<RemoveObstaclesBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: RemoveObstaclesBean) {
        if (item.iconResId != 0) holder.getViewOrNull<ImageView>(R.id.must_icon_iv)?.setImageResource(item.iconResId)
        holder.getViewOrNull<TextView>(R.id.must_name_tv)?.text = item.function.functionDesc
    }
}
