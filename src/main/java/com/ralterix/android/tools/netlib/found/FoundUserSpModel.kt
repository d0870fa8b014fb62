/*
 * Holds one ranked row: the rank text plus three display strings.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundUserSpModel(

    val str1: String,//第几名

    val str2: String,

    val str3: String,

    val str4: String

)
