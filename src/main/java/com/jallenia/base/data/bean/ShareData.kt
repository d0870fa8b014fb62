package com.jallenia.base.data.bean

/** A web page to share on WeChat: its title, description, address and thumbnail address. */
data class ShareData(
    var title: String = "",
    var description: String = "",
    var url: String = "",
    var img_url: String = ""
)
