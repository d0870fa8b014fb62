/*
 * clickDelay drops repeat clicks on the same view within delayMillis, using a single hash and time
 * shared by every view.
 */
@file:JvmName("ViewClickDelayKt")

package com.ralterix.android.tools.common

import android.view.View

/**
 * 点击事件隔离
 */
fun View.clickDelay(delayMillis: Long =2000, clickAction:(view: View) -> Unit) {
    this.setOnClickListener { clickedView ->
        // 同一个View在间隔时间内的重复点击被忽略
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(clickedView!!)
        } else {
            // With a delay of 2000, clicks at 0 and 2100 fire and a click at 1500 is skipped.
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > delayMillis) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction(clickedView!!)
            }
        }
    }
}
