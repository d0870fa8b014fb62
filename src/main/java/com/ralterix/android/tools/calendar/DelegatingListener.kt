/*
 * Implements three callback interfaces by casting one stored target to the type that each callback
 * needs, so an instance can serve only the callbacks that match its target's real type.
 */
package com.ralterix.android.tools.calendar

import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResultCallback
import com.haibin.calendarview.CalendarView
import com.permissionx.guolindev.request.InvisibleFragment
import p8.b_2
import vb.m_2

// 将各回调转发给持有的目标对象
class DelegatingListener(val target: Any) : CalendarView.g, b_2, ActivityResultCallback<Any?> {
    override fun a(date: m_2?, year: Int, day: Int): Drawable? {
        return (target as com.necer.calendar.NCalendar).r.m0
    }

    override fun b(year: Int, month: Int) {
        CalendarV2Fragment.showDate(target as CalendarV2Fragment, year, month)
    }


    /**
     * Acts only when m() returns true, and then hands e.c a new ArrayList built from d.j.
     */
    override fun onActivityResult(result: Any?) {
        (target as InvisibleFragment).run {
            if (m()) {
                e.c(ArrayList(d.j))
            }
        }
    }
}
