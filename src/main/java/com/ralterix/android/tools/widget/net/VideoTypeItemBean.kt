/*
 * Mutable video category holding its English and local names, an id and an image url.
 */
package com.ralterix.android.tools.widget.net

data class VideoTypeItemBean(
    /***   分类英文名称  ***/
    var enName: String,
    /***  分类id  ***/
    var id: Int,
    /***  分类名称  ***/
    var name: String,
    /***  分类图片  ***/
    var url: String
)
