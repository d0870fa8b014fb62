package com.ralterix.android.tools.network.model

/** Yesterday's share of the carve-up pool, with the balance after it. */
class YesterdayWiningData(val receivePoint: Int, val point: Int, val money: Float)
