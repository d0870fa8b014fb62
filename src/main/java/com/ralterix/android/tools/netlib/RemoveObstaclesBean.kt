package com.ralterix.android.tools.netlib

import androidx.annotation.DrawableRes
import java.io.Serializable

/** One tile of the obstacle grids: the function it opens and its icon (0 for none). */
data class RemoveObstaclesBean(
    val function: RemoveObstaclesFunction,
    @DrawableRes val iconResId: Int = 0
) : Serializable
