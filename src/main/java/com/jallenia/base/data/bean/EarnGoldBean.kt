package com.jallenia.base.data.bean

/**
 * The earn page: sign-in run and its double, and the three task lists.
 */
data class EarnGoldBean(
    var continuityDays: Int = 0,
    var doubleSigned: Int = 0,
    val doubleSignedSecret: String = "",
    val pointDailyTaskList: List<PointDailyTaskList> = ArrayList(),
    val newbieTaskList: List<NewbieTaskList> = ArrayList(),
    val sportsClockInList: List<SportsClockInList> = ArrayList()
) {
    /** type 2 video (timeSlot: seconds until the next one), 3 invitee withdrew (access 1). */
    data class PointDailyTaskList(
        val type: Int = 0,
        val point: Int = 0,
        var completeNumber: Int = 0,
        val total: Int = 0,
        var timeSlot: Int = 0,
        var access: Int = 0
    )

    /** type 1 first withdraw, 2 bind mobile, 3 bind WeChat, 4 invite code; isComplete 0/1/-1. */
    data class NewbieTaskList(
        val type: Int = 0,
        val point: Int = 0,
        var isComplete: Int = 0
    )

    /** type 1-5; status 0 idle, 1 running (timeSlot seconds left), 2 claimable. */
    data class SportsClockInList(
        val type: Int = 0,
        val point: Int = 0,
        var status: Int = 0,
        var completeNumber: Int = 0,
        val total: Int = 0,
        var timeSlot: Int = 0,
        val intervalSeconds: Int = 0
    )
}
