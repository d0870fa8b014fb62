/*
 * Holds one ranking row as three strings, and the adapter reads str1 as the rank.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundCitySpModel(
    val str1: String,
    val str2: String,
    val str3: String
)
