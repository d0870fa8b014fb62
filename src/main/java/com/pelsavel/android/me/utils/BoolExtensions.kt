/*
 * Rounds a Float to four decimal places and writes a Boolean as "1" or "0".
 */
package com.pelsavel.android.me.utils

internal fun Float.round4() = try {
    Math.rint((this * 10000f).toDouble()).toFloat() / 10000f
} catch (e: Exception) {
    0f
}

internal fun Boolean.toNumberString() = if (this) "1" else "0"
