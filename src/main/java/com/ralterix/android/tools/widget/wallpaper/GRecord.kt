package com.ralterix.android.tools.widget.wallpaper

/**
 * 用途   壁纸实体
 */
data class GRecord constructor(
    val groupClassId: Int,
    val id: Int,
    val name: String,
    val picNum: Int,
    val url: String
)
