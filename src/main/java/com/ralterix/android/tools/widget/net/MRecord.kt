/*
 * Gson model for one meme class entry, holding a numeric id and a display name.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class MRecord(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
