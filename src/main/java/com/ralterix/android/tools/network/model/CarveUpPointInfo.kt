package com.ralterix.android.tools.network.model

/**
 * The carve-up pool of the day. status: 0 not joined, 1 sure to win (all videos seen), 2 joined,
 * more videos raise the odds; burialTime: seconds left of the cool-down between videos; type 1:
 * joined yesterday and did not win. After a video, checkSeeVideoVo holds the state and
 * pointInfoVo the video's reward.
 */
class CarveUpPointInfo(
    val status: Int,
    val burialTime: Long,
    val jackpotPoint: Long,
    val residueOdds: Int,
    val seeVideoNumber: Int,
    val currentOdds: Long,
    val type: Int,
    val checkSeeVideoVo: CheckSeeVideoVo?,
    val pointInfoVo: PointInfoVo?
) {
    class CheckSeeVideoVo(
        val status: Int,
        val burialTime: Long,
        val jackpotPoint: Long,
        val residueOdds: Int,
        val seeVideoNumber: Int,
        val currentOdds: Long
    )

    class PointInfoVo(val receivePoint: Int, val point: Int, val money: Float, val doublePointSecret: String)
}
