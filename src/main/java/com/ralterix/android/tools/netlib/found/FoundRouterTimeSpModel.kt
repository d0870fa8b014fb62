/*
 * Immutable row for FoundRouterTimeAdapter: name, progress value and rate text.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundRouterTimeSpModel(
    val name: String,
    val process: Float,
    val rate: String
)
