package com.ralterix.android.tools.calendar

import android.graphics.Color
import java.io.Serializable

/**
 * How TrafficCalendarFragment shows the traffic (the day's time pattern; the difference's colour
 * and background when more than the day before, and when not) and opens its classroom.
 */
class TrafficCalendarConfig : Serializable {
    var classroomLayoutResId: Int? = null
    var classroomAdType = 1
    var classroomStatusBarDarkFont = false
    var classroomTitleException = "流量异常怎么办"
    var classroomTitleConversion = "流量单位如何换算"
    var classroomTitleProblem = "流量常见问题"
    var timePattern = "M月d日"
    var greaterTextColor = Color.parseColor("#FF5A4A")
    var greaterBgResId = R.drawable.bg_traffic_contrast_greater
    var lessTextColor = Color.parseColor("#1FB46B")
    var lessBgResId = R.drawable.bg_traffic_contrast_less
}
