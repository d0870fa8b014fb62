package com.ralterix.android.tools.widget.wallpaper

import java.io.Serializable

/**
 * 通用 壁纸对象
 */
data class BaseWallpaperModel(
    val url: String,
    /**
     * 是否是组图，组图非空，不是组图为空
     */
    val isGroup: String = "",
    val name: String = "",
    val isClassify: String = "",
    var english: String = "",
    /**
     * 分类图片
     */
    val classifyImage: Int = -1,
    /**
     * 是否尺寸重大小
     */
    val isResetSize: Boolean = false,
    /**
     * 是否是视频
     */
     val isVideo: Boolean = false,
    val groupId: String = "",
    val id: String
) : Serializable
