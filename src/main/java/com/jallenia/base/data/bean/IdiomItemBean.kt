package com.jallenia.base.data.bean

/** One character cell of the idiom grid: hidden until answered, marked once it is the answer. */
data class IdiomItemBean(val world: String = "", val isShowWorld: Boolean = true, val isAnswer: Boolean = false)
