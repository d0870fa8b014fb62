package com.ralterix.android.tools.network.model

/**
 * The shakes of the day: count left; status 0 may shake, 1 a video gives another, 2 all used;
 * videoStatus 0 while videos may add shakes, videoCount of them left.
 */
class ShakeInfo(val status: Int, val videoStatus: Int, val count: Int, val videoCount: Int)
