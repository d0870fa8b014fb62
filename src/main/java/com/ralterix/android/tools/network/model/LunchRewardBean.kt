package com.ralterix.android.tools.network.model

/** The server's time (ms), which the meal slots' countdowns start from. */
class LunchRewardBean(val systemTime: Long)
