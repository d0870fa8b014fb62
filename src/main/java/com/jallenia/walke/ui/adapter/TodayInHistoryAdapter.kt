/*
 * Shows each TodayInHistoryBean as a year label, such as "1949年", and its title, using a fixed row
 * layout.
 */
package com.jallenia.walke.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.csxh.health.R

/**
 * The base adapter is typed Any, so the bean list is cast to MutableList<Any>, and this
 * suppression covers that unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
class TodayInHistoryAdapter(data: MutableList<TodayInHistoryBean>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_history_today_layout, data as MutableList<Any>?) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val bean = item as TodayInHistoryBean
        helper.setText(R.id.tv_time, "${bean.getDate()}年")
        helper.setText(R.id.tv_title, bean.getTitle())
    }
}
