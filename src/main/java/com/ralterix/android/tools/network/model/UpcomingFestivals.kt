package com.ralterix.android.tools.network.model

/** A coming festival: its month and day ("10", "01"), name, full date and weekday, and days left. */
data class UpcomingFestivals(
    val month: String,
    val dayOfMonth: String,
    val festival: String,
    val data: String,
    val differDay: Int
)
