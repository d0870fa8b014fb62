/*
 * Binds each FoundRouterTimeSpModel to one item_found_time_router row, putting name and rate into
 * text views and process into a progress bar.
 */
package com.ralterix.android.tools.netlib.found

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundRouterTimeAdapter :
    BaseQuickAdapter<FoundRouterTimeSpModel, BaseViewHolder>(R.layout.item_found_time_router) {
    override fun convert(holder: BaseViewHolder, item: FoundRouterTimeSpModel) {
        holder.setText(R.id.must_name_tv, item.name)
        // toInt truncates, so 42.9 shows as 42; ProgressBar clamps out-of-range values.
        holder.itemView.findViewById<ProgressBar>(R.id.must_pb).progress = item.process.toInt()
        holder.setText(R.id.must_rate_tv, item.rate)
    }
}
