package s8

import java.util.Date

/** The day picked on the holiday calendar. */
class b_2(val date: Date)
