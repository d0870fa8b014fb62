/*
 * Binds each NetWorkPingBean as a row with a delay label and a bar whose height grows with
 * netDelay. Both the label and the bar are capped at 80.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.NetWorkPingBean

class PingAdapter(data: MutableList<NetWorkPingBean>) :
    BaseQuickAdapter<NetWorkPingBean, BaseViewHolder>(R.layout.item_ping, data) {
    override fun convert(holder: BaseViewHolder, item: NetWorkPingBean) {

        val netDelay = item.netDelay

        val tvItemPing = holder.getView<TextView>(R.id.tv_item_ping)
        // Delays above 80 show as "80+"; exactly 80 still shows as "80".
        tvItemPing.text = if (netDelay > 80) "80+" else netDelay.toString()

        val viPing = holder.getView<View>(R.id.vi_item_ping)
        // Fractional ratio: a 200px dimension gives ratio 2.5, so a full bar is 200px.
        val pingRatio: Float =
            context.resources.getDimension(R.dimen.ping_item_hig) / 80f
        val layoutParams = viPing.layoutParams
        // Height is netDelay times the ratio, clamped at 80 and truncated to an int. With a 200px
        // dimension, delay 41 gives 102px and delay 120 gives 200px.
        layoutParams.height = if (netDelay >= 80) (80 * pingRatio).toInt()
        else
            (netDelay * pingRatio).toInt()
        viPing.layoutParams = layoutParams

    }
}
