/*
 * Gson model for one meme list item, holding its class id, its own id, a name and a url.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class MeRecord(
    @SerializedName("emotsClassId")
    val emotsClassId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
