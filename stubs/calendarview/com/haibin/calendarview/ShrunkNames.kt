// Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): the project's
// code names Calendar and MonthView by the library's shrunk names f and u_2.
package com.haibin.calendarview

typealias f = Calendar

typealias u_2 = MonthView
