package com.ralterix.android.tools.network.model

/** Coins won: the app's bean of the same name and fields. */
typealias RedPacketCoinData = com.jallenia.base.data.bean.RedPacketCoinData
