/*
 * Immutable record of three strings whose @SerializedName keys match the property names, pinning
 * the Gson mapping.
 */
package com.jallenia.base.data.bean

import com.google.gson.annotations.SerializedName

data class PhoneNumberModel(
    @SerializedName("city")
    val city: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("province")
    val province: String
)
