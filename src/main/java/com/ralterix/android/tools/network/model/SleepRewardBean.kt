package com.ralterix.android.tools.network.model

/** The server's time (ms) and the sleep slot: status 0 not yet, 1 claimed, 2 open. */
class SleepRewardBean(val systemTime: Long, val status: Int)
