/*
 * Gson wrapper that reads the records array of the meme list response.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class MemeModel(
    @SerializedName("records")
    val records: List<MeRecord>
)
