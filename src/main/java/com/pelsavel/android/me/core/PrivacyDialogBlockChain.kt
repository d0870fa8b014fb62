/*
 * Handles the privacy dialog result: onAccept receives a callback to continue, and onDenied
 * receives a code.
 */
package com.pelsavel.android.me.core

/**
 * 隐私弹框的处理链，一般用来做拦截处理
 */
interface PrivacyDialogBlockChain {

    fun onAccept(callback: () -> Unit)

    fun onDenied(code: Int)
}
