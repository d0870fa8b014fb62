package com.pelsavel.android.me.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelsavel.android.me.activity.AdWebViewActivity

object JumpHelper {
    /**
     * 领取后处理，如跳转等
     * @param jumpType 1：跳转到URL对应H5页面 2：商店跳转 3:跳转到快应用详情页面。
     * @param jumpUrl 跳转URL，必填 商店可以传入packageName
     */
    fun jump(
        context: Context,
        jumpType: String,
        jumpUrl: String,
    ) {
        when (jumpType) {
            "1" ->
                // 内部打开
                AdWebViewActivity.launch(context, jumpUrl)
            "2" ->
                //应用商店
                MarketUtils.getTools().startMarket(context, jumpUrl)
            "3" -> {
                // 快应用入口
                val className = "hap://app/"
                val uri = Uri.parse("$className$jumpUrl")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // If no installed app can handle the hap URI, the launch is dropped silently, so
                // the caller gets no sign that it failed.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // 无可处理快应用的应用时忽略
                }
            }
        }
    }
}
