/*
 * Binds each UpcomingFestivals item to one list row, copying month, day of month, festival, data
 * and day difference into five text views. The row layout passed in must contain all five ids.
 */
package com.ralterix.android.tools.calendar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.UpcomingFestivals

class FestivalAdapter(layoutResId: Int, data: MutableList<UpcomingFestivals>?) :
    BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {
        holder.setText(R.id.must_month_tv, item.month)
        holder.setText(R.id.must_day_of_month_tv, item.dayOfMonth)
        holder.setText(R.id.must_festival_tv, item.festival)
        holder.setText(R.id.must_data_tv, item.data)
        holder.setText(R.id.must_differ_day_tv, "${item.differDay}天")
    }

}
