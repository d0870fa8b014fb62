/*
 * Part of the stand-in for the app's own server (ApiServer.kt): the accounts it keeps in memory,
 * each with all it knows of its user, and their withdrawal applications.
 */
package com.jallenia.apiserver

import java.time.LocalDate

/** One account of the stand-in server; everything it knows about the user lives here. */
class User(val id: Long, val token: String, val inviteCode: String, val stepSalt: String) {
    val createdAt = System.currentTimeMillis()
    var mobile: String? = null
    var openId: String? = null
    var nickname = "用户$id"
    var parent: User? = null
    var point = 0
    var hasWithdraw = 0
    var doubleUntil = 0L
    var stepTarget = 3000
    var idiomIndex = 0
    var mobileFragments = 0

    /** Friends this user invited who have withdrawn and not been claimed for. */
    var inviteeWithdrawals = 0

    /** Steps the app reported, per day. */
    val steps = HashMap<LocalDate, Int>()

    /** Per-day counters, keyed "date|name". */
    private val counters = HashMap<String, Int>()

    /** Days something was done on ("sign", "clockIn", "stepTarget", "race1000", ...). */
    private val dates = HashMap<String, MutableSet<LocalDate>>()

    /** Rewards that may be taken once more, by secret. */
    val doubles = HashMap<String, Int>()

    /** The secret of each day's sign-in reward. */
    val signSecrets = HashMap<LocalDate, String>()

    /** One-off rewards already taken ("bindMobile", "withdraw", ...). */
    val claimed = HashSet<String>()

    /** When each sports clock-in (type 1-5) was started; absent when none runs. */
    val sportStarted = HashMap<Int, Long>()

    /** When a rationed action ("video", "turntable") was last done. */
    val lastAt = HashMap<String, Long>()

    /** Lucky capsule numbers drawn, per day. */
    val capsules = HashMap<LocalDate, ArrayList<Int>>()

    val withdrawals = ArrayList<Withdrawal>()

    fun count(name: String, day: LocalDate = LocalDate.now()) = counters["$day|$name"] ?: 0

    fun bump(name: String, by: Int = 1) {
        counters["${LocalDate.now()}|$name"] = count(name) + by
    }

    fun days(name: String): MutableSet<LocalDate> = dates.getOrPut(name) { HashSet() }

    /** Days in a row of [name] ending today, or yesterday when today is not done yet. */
    fun streak(name: String): Int {
        val done = days(name)
        var day = LocalDate.now()
        if (day !in done) day = day.minusDays(1)
        var n = 0
        while (day in done) {
            n++
            day = day.minusDays(1)
        }
        return n
    }

    fun stepsOn(day: LocalDate) = steps[day] ?: 0

    fun doubling() = doubleUntil > System.currentTimeMillis()

    /** 10000 coins make one yuan; cents below are cut. */
    fun money() = (point / 100) / 100f
}

/** One withdrawal application; status 1 paid, 2 refused (retry 2: may be sent again). */
class Withdrawal(val id: Long, val money: String, val points: Int) {
    var mobile = ""
    var realName = ""
    var idCardNo = ""
    var status = 0
    var retry = 1
    var reason = ""
}
