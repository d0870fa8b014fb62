package com.ralterix.android.tools.common.ext

import android.content.res.Resources

private val metrics get() = Resources.getSystem().displayMetrics

/** These dp in pixels, rounded. */
val Int.dp: Int get() = (this * metrics.density + 0.5f).toInt()

/** These dp in pixels. */
val Float.dp: Float get() = this * metrics.density

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp

fun dp2px(dp: Int): Int = dp.dp

fun dp2px(dp: Float): Int = (dp.dp + 0.5f).toInt()

@JvmName("dpToPx")
fun getDp(dp: Int): Int = dp.dp

@JvmName("toPx")
fun Int.getDp(): Int = dp

/** These sp in pixels. */
fun getSp(sp: Int): Float = sp * metrics.scaledDensity
