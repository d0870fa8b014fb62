/*
 * Immutable record of image, name, start and point values; @Keep preserves it.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundRouterSpModel(
    val img: Int,
    val name: String,
    val start: Float,
    val point: String
)
