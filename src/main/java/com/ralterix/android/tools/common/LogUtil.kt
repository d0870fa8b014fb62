package com.ralterix.android.tools.common

import android.util.Log

/**
 * Logs of the tools, written only when Tools.debug is set.
 */
object LogUtil {
    private const val TAG = "tools"

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        if (Tools.debug) Log.e(tag, msg)
    }

    fun i(msg: String) {
        if (Tools.debug) Log.i(TAG, msg)
    }
}
