/*
 * Binds each Wi-Fi history entry's name and signal into one list row.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WifiAnalysisHistoryAdapter(layoutResId: Int, data: ArrayList<WifiAnalysisHistoryBean>) :
    BaseQuickAdapter<WifiAnalysisHistoryBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Uses the standard history row layout, so callers pass only the data.
     */
    constructor(data: ArrayList<WifiAnalysisHistoryBean>) : this(R.layout.item_wifi_analysis_history, data)

    override fun convert(holder: BaseViewHolder, item: WifiAnalysisHistoryBean) {
        // getViewOrNull gives null when the layout lacks the id, so that field is left unset
        // instead of throwing.
        val tv = holder.getViewOrNull<TextView>(R.id.must_name_tv)
        val tvSignal = holder.getViewOrNull<TextView>(R.id.must_signal_tv)
        tv?.text = item.name
        tvSignal?.text = item.signal
    }

}
