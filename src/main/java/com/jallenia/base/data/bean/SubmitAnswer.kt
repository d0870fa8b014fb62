package com.jallenia.base.data.bean

/** The answer's verdict (success 1 = right), its reward, and what the two idioms mean. */
data class SubmitAnswer(
    val success: Int = 0,
    val pointInfo: GetGoldBean = GetGoldBean(),
    val idiomOneDesc: String = "",
    val idiomOneSource: String = "",
    val idiomTwoDesc: String = "",
    val idiomTwoSource: String = ""
)
