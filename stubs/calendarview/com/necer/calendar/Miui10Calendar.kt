// Stand-in for NCalendar (com.necer.ncalendar:ncalendar, not served by the registry): the MIUI 10
// style calendar, here the month calendar of NCalendar as it is.
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet

class Miui10Calendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NCalendar(context, attrs)
