/*
 * Binds each SolarTermModel to an item_solar_term row by writing its name and date into the row's
 * two text views. BaseQuickAdapter creates the holders and calls convert for each position.
 */
package com.ralterix.android.tools.calendar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.SolarTermModel

/** The solar terms' cells: name and day. */
class SolarTermAdapter : BaseQuickAdapter<SolarTermModel, BaseViewHolder>(R.layout.item_solar_term) {
    override fun convert(holder: BaseViewHolder, item: SolarTermModel) {
        holder.setText(R.id.must_name_tv, item.name)
        holder.setText(R.id.must_data_tv, item.date)
    }
}
