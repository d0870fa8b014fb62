package com.ralterix.android.tools.network.model

/** A constellation's fortune for a period: ratings and short facts (up), longer texts (down). */
class StarFateModel(val up: Up, val down: Down) {
    /** Ratings of 0 to 5 stars; health an index, mate the best-matched constellation. */
    class Up(
        val synthesis: Float,
        val love: Float,
        val work: Float,
        val treasure: Float,
        val health: String,
        val mate: String,
        val color: String,
        val number: String,
        val summary: String
    )

    class Down(val synthesis: String?, val work: String?, val treasure: String?)
}
