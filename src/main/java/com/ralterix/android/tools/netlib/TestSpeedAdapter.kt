/*
 * Binds each TestSpeedModel in the list to one row inflated from the given layout, by default
 * item_test_speed, copying the model's icon resource, name and speed into three views.
 */
package com.ralterix.android.tools.netlib

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestSpeedAdapter(data: MutableList<TestSpeedModel>, layoutResId: Int = R.layout.item_test_speed) :
    BaseQuickAdapter<TestSpeedModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TestSpeedModel) {
        // Views absent from a custom layout come back null and are skipped.
        val icon = holder.getViewOrNull<ImageView>(R.id.must_icon_iv)
        val name = holder.getViewOrNull<TextView>(R.id.must_name_tv)
        val speed = holder.getViewOrNull<TextView>(R.id.must_speed_tv)
        icon?.setImageResource(item.icon)
        name?.text = item.name
        speed?.text = item.speed
    }
}
