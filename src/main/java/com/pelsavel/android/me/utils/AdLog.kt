/*
 * Routes the SDK's logging through Timber using one custom DebugTree. init() plants that tree, and
 * adMainLogger receives nothing from the wrappers until it has run. Each wrapper sets a tag with
 * Timber.tag and then forwards the message or throwable at the matching priority. The tree prints
 * messages without formatting and filters by tag: the empty tag, TAG and AdMMKVTag are shown only
 * when AdSdk.debug is true.
 */
package com.pelsavel.android.me.utils

import android.text.TextUtils
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.AdSdk
import timber.log.Timber

/**
 * 广告SDK内部日志
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object AdLog {

    const val TAG = "CJAdSdk"
    /**
     * Each child tag extends TAG, so a logcat filter on the base tag also matches all of them; for
     * example, AdSplashLoadTag resolves to "CJAdSdk.AdLoad.Splash".
     */
    const val AdHttpTag = "$TAG.AdHttp"
    const val AdLoadTag = "$TAG.AdLoad"
    const val AdInitTag = "$TAG.Init"
    const val AdReportTag = "$TAG.AdReport"
    const val AdAutoRelease = "$TAG.AdAutoRelease"
    const val AdFix = "$TAG.Fix"
    const val AdMMKVTag = "$TAG.MMKV"
    const val AdSplashLoadTag = "$TAG.AdLoad.Splash"
    const val AdFeedLoadTag = "$TAG.AdLoad.Feed"
    const val AdRewardLoadTag = "$TAG.AdLoad.Reward"
    const val AdFullLoadTag = "$TAG.AdLoad.Full"
    const val AdDrawLoadTag = "$TAG.AdLoad.Draw"
    const val AdInsertLoadTag = "$TAG.AdLoad.Insert"
    const val AdWorkFlowTag = "$TAG.WorkFlow"

    private val adMainLogger = object : Timber.DebugTree() {

        // 不对参数做格式化，直接返回原消息
        override fun formatMessage(message: String, args: Array<out Any?>): String {
            // Because args are ignored, placeholders such as %s in a message are printed literally
            // and never substituted.
            return message
        }

        // 空 tag、TAG 和 MMKV tag 只在 debug 下打印，其余 tag 始终打印
        override fun isLoggable(tag: String?, priority: Int): Boolean {
            // For example, the tag "CJAdSdk.AdLoad" makes needShow false and is always printed,
            // while "CJAdSdk" or a null tag is printed only in debug.
            val needShow = TextUtils.isEmpty(tag) || tag == TAG || tag == AdMMKVTag
            return if (needShow) AdSdk.debug else true
        }

    }

    fun init() {
        // Timber keeps a list of trees, so every log call below reaches adMainLogger once this has
        // run.
        Timber.plant(adMainLogger)
    }

    /**
     * Timber.tag applies only to the next log call on the current thread, so the tag and the log
     * call have to stay together in one expression.
     */
    fun d(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).d(message, args) }

    fun e(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).e(message, args) }

    fun i(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).i(message, args) }

    fun v(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).v(message, args) }

    fun w(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).w(message, args) }

    fun wtf(tag: String, message: String?, vararg args: Any?) { Timber.tag(tag).wtf(message, args) }

    /**
     * With a throwable, Timber appends its stack trace to the message.
     */
    fun d(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).d(e, message, args) }

    fun e(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).e(e, message, args) }

    fun i(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).i(e, message, args) }

    fun v(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).v(e, message, args) }

    fun w(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).w(e, message, args) }

    fun wtf(tag: String, e: Throwable?, message: String?, vararg args: Any?) { Timber.tag(tag).wtf(e, message, args) }

    /**
     * With no message, the logged text is built from the throwable's stack trace alone.
     */
    fun d(tag: String, e: Throwable?) { Timber.tag(tag).d(e) }

    fun e(tag: String, e: Throwable?) { Timber.tag(tag).e(e) }

    fun i(tag: String, e: Throwable?) { Timber.tag(tag).i(e) }

    fun v(tag: String, e: Throwable?) { Timber.tag(tag).v(e) }

    fun w(tag: String, e: Throwable?) { Timber.tag(tag).w(e) }

    fun wtf(tag: String, e: Throwable?) { Timber.tag(tag).wtf(e) }


}
