/*
 * Gson wrapper that reads the records array of both wallpaper list responses.
 */
package com.ralterix.android.tools.widget.net

import com.google.gson.annotations.SerializedName

data class WallpaperListModel(
    @SerializedName("records")
    val records: List<Records>
)
