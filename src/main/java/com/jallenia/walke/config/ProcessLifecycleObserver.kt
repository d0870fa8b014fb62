/*
 * Relays ON_START and ON_STOP from whatever lifecycle it is added to into onForeground and
 * onBackground of one optional listener, and receives but ignores ON_RESUME and ON_PAUSE.
 * Assigning listener replaces the previous one, and while it is null every event is dropped.
 */
package com.jallenia.walke.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * App生命周期观察者
 * 用于检测应用前后台状态切换
 */
class ProcessLifecycleObserver : LifecycleObserver {

    // 前后台状态回调接口
    interface ForegroundListener {
        /**
         * 应用从后台切换到前台
         */
        fun onForeground()

        /**
         * 应用从前台切换到后台
         */
        fun onBackground()
    }

    // 当前监听器
    var listener: ForegroundListener? = null

    /**
     * 监听应用进入前台事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        // The owner argument is not used; only the kind of event decides which callback runs.
        listener?.onForeground() // 触发前台回调
    }

    /**
     * 监听应用停止事件（应用完全退到后台）
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        listener?.onBackground() // 触发后台回调
    }

    /**
     * 空实现：不处理 ON_RESUME 事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
    }

    /**
     * 空实现：不处理 ON_PAUSE 事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
    }
}
