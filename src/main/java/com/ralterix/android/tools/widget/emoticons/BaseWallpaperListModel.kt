/*
 * An immutable value that pairs a classId with a title and compares by both fields.
 */
package com.ralterix.android.tools.widget.emoticons

data class BaseWallpaperListModel(
    val classId: String,
    val title: String
)
