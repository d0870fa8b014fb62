package com.ralterix.android.tools.network.model

/** The flip cards of the day: flips left (defaultCount), video flips taken of their total. */
class PrizeInfo(val videoTotalCount: Int, val videoCount: Int, val defaultCount: Int)
