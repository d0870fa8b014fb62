/*
 * Fills each list row from a StepDataBean with its date, its step count, and today's steps minus
 * StepStore.yesterdaySteps for the row's context.
 */
package com.jallenia.walke.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.StepDataBean
import com.csxh.health.R
import step.StepStore

class StepDataAdapter protected constructor() : BaseQuickAdapter<StepDataBean, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: StepDataBean) {
        holder.setText(R.id.tv_time, item.curDate)
        holder.setText(R.id.tv_step, "${item.steps}")
        // This is plain subtraction, so 5000 steps against 6200 yesterday shows "-1200".
        holder.setText(R.id.tv_time_compare_yesterday,"${item.steps-StepStore.yesterdaySteps(holder.itemView.context)}")
    }
}
