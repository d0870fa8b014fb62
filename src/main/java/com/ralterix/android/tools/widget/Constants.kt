/*
 * Pairs the twelve names with icons 1 to 12 by position, so the order of each list decides which
 * icon a name gets.
 */
package com.ralterix.android.tools.widget

/**
 * Looking up a name that is not in the map gives null, so callers must allow for no icon.
 */
object Constants {
    /** Each constellation's icon, by its name. */
    val constellationIcon: Map<String, Int> = listOf(
        "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
        "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
    ).zip(
        listOf(
            R.drawable.ic_constellation_1, R.drawable.ic_constellation_2, R.drawable.ic_constellation_3,
            R.drawable.ic_constellation_4, R.drawable.ic_constellation_5, R.drawable.ic_constellation_6,
            R.drawable.ic_constellation_7, R.drawable.ic_constellation_8, R.drawable.ic_constellation_9,
            R.drawable.ic_constellation_10, R.drawable.ic_constellation_11, R.drawable.ic_constellation_12
        )
    ).toMap()
}
