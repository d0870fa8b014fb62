/*
 * Opens the number lookup from the home tile and checks what a lookup shows from the server's
 * reply. lookUp asserts that the screen was started with the PHONE check type, types the number
 * and taps the button. Each test then waits for either the result row or a toast.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.openFromHome
import com.jallenia.walke.ui.activity.IpActivity
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.netlib.CheckEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The number lookup, opened by the home's lookup tile: a number's place from the server. */
@RunWith(RobolectricTestRunner::class)
class IpActivityTest {
    private fun lookUp(number: String): IpActivity {
        val screen = openFromHome(IpActivity::class.java, R.id.layout_standard).get()
        // The tile passes its check type as the serializable extra "type", and this screen must
        // receive PHONE.
        assertEquals(CheckEnum.PHONE, screen.intent.getSerializableExtra("type"))
        screen.findViewById<EditText>(R.id.et_other).setText(number)
        screen.findViewById<View>(R.id.tv_click).performClick()
        return screen
    }

    @Test
    fun aNumberShowsItsProvinceCityAndCarrier() {
        val screen = lookUp("13505711234")
        // The result row turning visible marks the server's answer as shown.
        waitFor { screen.findViewById<View>(R.id.ll_ip).visibility == View.VISIBLE }
        assertEquals("浙江 杭州", screen.findViewById<TextView>(R.id.tv_city).text.toString())
        assertEquals("中国移动", screen.findViewById<TextView>(R.id.tv_other).text.toString())
    }

    @Test
    fun anUnknownNumberShowsTheServersMessage() {
        val screen = lookUp("13500001234")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未查询到该号码的归属地", ShadowToast.getTextOfLatestToast())
        // For a number the server cannot place, its message is toasted and the result row stays
        // GONE.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_ip).visibility)
    }
}
