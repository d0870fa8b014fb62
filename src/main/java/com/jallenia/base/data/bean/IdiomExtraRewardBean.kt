package com.jallenia.base.data.bean

/**
 * Today's right answers and the extra rewards for reaching a number of them (status 0 not yet
 * reached, 1 to claim, 2 claimed).
 */
data class IdiomExtraRewardBean(
    val correctNumber: Int = 0,
    val rewardList: List<ExtraReward> = ArrayList()
) {
    data class ExtraReward(
        val number: Int = 0,
        val point: Int = 0,
        val status: Int = 0
    )
}
