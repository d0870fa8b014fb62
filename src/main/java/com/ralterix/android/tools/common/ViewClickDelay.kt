package com.ralterix.android.tools.common

/**
 * The last view clickDelay let through, and when.
 */
object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
}
