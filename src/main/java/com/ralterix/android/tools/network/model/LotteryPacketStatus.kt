package com.ralterix.android.tools.network.model

/** The state of the nine lottery packets, in order: 0 unclaimed, 1 claimed. */
class LotteryPacketStatus(val statusList: List<Int>)
