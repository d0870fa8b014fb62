/*
 * Gson model for one wallpaper entry from either wallpaper endpoint, with id, name, url and
 * wallpaperClassId.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class Records(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("wallpaperClassId")
    val wallpaperClassId: Int
)
