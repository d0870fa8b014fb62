package com.jallenia.base.data.bean

/** One question: two idioms missing the same character, and the characters to choose from. */
data class IdiomGuessDetail(
    val id: Int = 0,
    val idiomOne: String = "",
    val idiomTwo: String = "",
    val option: List<String> = ArrayList()
)
