/*
 * Parses a postal-code lookup into a list of entries, each holding a code with its province, city,
 * district and address.
 */
package com.ralterix.android.tools.network.model

import com.google.gson.annotations.SerializedName

/**
 * Describe: 邮编
 */

class ZipCodeModel {
    @SerializedName("list")
    var list : List<ZipCodeBean> = ArrayList()

    /**
     * The JSON keys are capitalized, unlike the property names, and the values are read-only after
     * parsing.
     */
    class ZipCodeBean (
        @SerializedName("PostNumber")
        val postNumber: String,
        @SerializedName("Province")
        val province: String,
        @SerializedName("City")
        val city: String,
        @SerializedName("District")
        val district: String,
        @SerializedName("Address")
        val address: String
    )
}
