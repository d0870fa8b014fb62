package com.ralterix.android.tools.network.model

/** An article of the zodiac pages; type is its kind (hunlian, mingxing, yunshi, shiye, qita). */
class Article(
    val image: String,
    val title: String,
    val date: String,
    val type: String,
    val content: String
)
