/*
 * Immutable record of four non-null strings whose @SerializedName keys pin the Gson JSON names, so
 * renaming a property keeps parsing intact.
 */
package com.jallenia.base.data.bean

import com.google.gson.annotations.SerializedName

data class IpModel(
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("isp")
    val isp: String,
    @SerializedName("province")
    val province: String
)
