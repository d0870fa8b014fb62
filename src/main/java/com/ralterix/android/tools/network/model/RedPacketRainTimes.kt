package com.ralterix.android.tools.network.model

/** The red-packet rain of the day: plays left, and plays a video may still add. */
class RedPacketRainTimes(val leftCount: Int, val videoAddLeftCountNum: Int)
