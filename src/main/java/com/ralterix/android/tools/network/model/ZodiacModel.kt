package com.ralterix.android.tools.network.model

/**
 * A Chinese zodiac animal: lucky directions (fw), numbers (sz), flower (xyh), colours (sc), and
 * texts on fortune (ys), career (sy) and love (aq).
 */
class ZodiacModel(
    val name: String,
    val fw: String,
    val sz: String,
    val xyh: String,
    val sc: String,
    val ys: String,
    val sy: String,
    val aq: String
)
