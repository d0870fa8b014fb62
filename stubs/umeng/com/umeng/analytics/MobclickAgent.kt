// Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK: onEvent, through which
// the ad layer's UmengHelper counts events such as "launch_splash". Events are kept in memory,
// once UMConfigure.preInit or init has run.
package com.umeng.analytics

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.CopyOnWriteArrayList

object MobclickAgent {

    /** The event ids counted so far, oldest first. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        if (UMConfigure.isPreInitialised || UMConfigure.isInitialised) events += eventId
    }
}
