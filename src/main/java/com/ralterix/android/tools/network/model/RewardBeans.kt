package com.ralterix.android.tools.network.model

/** A meal or sleep reward: the coins won, the balance, and the secret that doubles it. */
typealias RewardBeans = com.jallenia.base.data.bean.RedPacketCoinData
