package com.ralterix.android.tools.netlib

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.ScanningInternetModel

/**
 * The devices of the scan: icon, address with its suffix, type. This device (the row with a
 * suffix) takes colorMyself, the others colorOther: on the address, or with an itemStyleType other
 * than 0 on the type too. A custom item layout may leave any of the views out.
 */
class ScanningInternetAdapter(
    data: MutableList<ScanningInternetModel>,
    layoutRes: Int,
    private val itemStyleType: Int,
    private val colorMyself: Int,
    private val colorOther: Int
) : BaseQuickAdapter<ScanningInternetModel, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: ScanningInternetModel) {
        val color = if (item.suffix.isNotEmpty()) colorMyself else colorOther
        holder.getViewOrNull<ImageView>(R.id.must_icon_iv)?.setImageResource(item.iconResId)
        holder.getViewOrNull<TextView>(R.id.must_ip_tv)?.apply {
            text = item.ip + item.suffix
            setTextColor(color)
        }
        holder.getViewOrNull<TextView>(R.id.must_type_tv)?.apply {
            text = item.typeName
            if (itemStyleType != 0) setTextColor(color)
        }
    }
}
