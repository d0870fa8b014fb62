package com.ralterix.android.tools.network.model

/** The day's meal slots. */
class LunchBeans : ArrayList<LunchBean>()

/**
 * A meal slot: type 1 to 4, filed its name (morning, noon, night, else the late one), its hours
 * ("05:00"), its coins; status 0 missed (may still be claimed), 1 claimed, 2 open, 3 not yet.
 */
class LunchBean(
    val status: Int,
    val filed: String,
    val type: Int,
    val startTime: String,
    val endTime: String,
    val point: Int
)
