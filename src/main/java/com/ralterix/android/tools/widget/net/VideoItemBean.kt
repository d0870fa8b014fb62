/*
 * Mutable video item with no SerializedName annotations, so Gson matches JSON keys to property
 * names such as like_num.
 */
package com.ralterix.android.tools.widget.net

data class VideoItemBean(
    /***  视频分类id  ***/
    var videoClassId: String,
    /***  视频id  ***/
    var id: Int,
    /***  视频名称 ***/
    var name: String,
    /***  视频截图 ***/
    var coverUrl: String,
    /*** 播放地址  ***/
    var videoUrl: String,
    /****  点赞数量  ***/
    var like_num: String,
    /****  当前视频的位置角标  ****/
    var position: Int = -1
)
