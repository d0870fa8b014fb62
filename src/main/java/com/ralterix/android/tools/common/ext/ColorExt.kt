package com.ralterix.android.tools.common.ext

import android.graphics.Color

/** The colour this "#RRGGBB" or "#AARRGGBB" string names. */
fun String.toColor(): Int = Color.parseColor(this)
