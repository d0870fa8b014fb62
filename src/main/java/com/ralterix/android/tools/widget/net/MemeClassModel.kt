/*
 * Gson wrapper that reads the records array of the meme class response.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class MemeClassModel(
    @SerializedName("records")
    val records: List<MRecord>
)
