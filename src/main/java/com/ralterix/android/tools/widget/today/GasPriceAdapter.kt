/*
 * Binds fuel-price rows into list items. Each GasBean fills a city cell and four grade-price
 * cells, and rows are optionally striped with two alternating background colors.
 */
package com.ralterix.android.tools.widget.today

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.ext.toColor
import com.ralterix.android.tools.network.model.GasBean
import com.ralterix.android.tools.widget.R

/**
 * The given list is copied into a new mutable list, so later changes to the caller's list do not
 * reach the adapter.
 */
class GasPriceAdapter(
    data: List<GasBean>,
    @LayoutRes layoutRes: Int = R.layout.item_gas_price,
    private var needZebra: Boolean = true,
    @ColorInt private var zebraColor1: Int = "#FAFAFA".toColor(),
    @ColorInt private var zebraColor2: Int = "#FFFFFF".toColor(),
) : BaseQuickAdapter<GasBean, BaseViewHolder>(layoutRes, data.toMutableList()) {


    override fun convert(holder: BaseViewHolder, item: GasBean) {
        // Both branches set a background on every bind, so a recycled holder never keeps the
        // previous row's color.
        if (needZebra) {
            // Even positions get zebraColor1 and odd ones zebraColor2, so positions 0, 1, 2 show
            // colors 1, 2, 1.
            if ((holder.layoutPosition % 2) == 0) {
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
            } else {
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor2)
            }
        } else {
            // With striping off, every row uses zebraColor1 only.
            holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
        }
        holder.setText(R.id.must_city_tv, item.city)
        holder.setText(R.id.must_92_tv, item.get92h())
        holder.setText(R.id.must_95_tv, item.get95h())
        holder.setText(R.id.must_98_tv, item.get98h())
        holder.setText(R.id.must_oil_tv, item.get0h())
    }
}
