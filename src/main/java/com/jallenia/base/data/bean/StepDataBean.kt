package com.jallenia.base.data.bean

/** The steps of one day (curDate yyyy-MM-dd). */
data class StepDataBean(val curDate: String, val steps: Int)
