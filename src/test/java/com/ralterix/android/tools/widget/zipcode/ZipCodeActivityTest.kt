/*
 * Drives ZipCodeActivity under Robolectric: query() opens it from a plain Activity, types a code,
 * clicks the query view and hands the activity back, and each test reads the shown TextViews and
 * the latest toast. The answer arrives later, so tests poll with waitFor until a code or a toast
 * shows; the refused case only idles the main looper before it checks.
 */
package com.ralterix.android.tools.widget.zipcode

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.TestServers
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The zip code look-up, through the app's tools client, on the tools stand-in (the api server's TestServers start). */
@RunWith(RobolectricTestRunner::class)
class ZipCodeActivityTest {
    private fun query(code: String): ZipCodeActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZipCodeActivity.startActivity(caller, R.layout.activity_zip_code)
        // The intent that startActivity gave the shadowed caller is taken back and used to build
        // the activity, so any extras startActivity puts in it reach ZipCodeActivity.
        val activity = Robolectric.buildActivity(ZipCodeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        activity.requireViewById<EditText>(R.id.must_zip_content_et).setText(code)
        activity.requireViewById<View>(R.id.must_zip_query_any).performClick()
        return activity
    }

    private fun ZipCodeActivity.shown(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun aCodeInTheDataShowsItsPlace() {
        val activity = query("100000")
        waitFor { activity.shown(R.id.must_zip_code_tv).isNotEmpty() }

        assertEquals("100000", activity.shown(R.id.must_zip_code_tv))
        assertEquals("北京市\t北京市\t东城区\t东华门街道", activity.shown(R.id.must_zip_address_tv))
    }

    @Test
    fun aCodeThatIsNotSixDigitsIsRefusedWithoutAQuery() {
        val activity = query("045000")
        // Idling the main looper runs the work already posted, so a toast shown from there is
        // recorded before it is read.
        ShadowLooper.idleMainLooper()

        assertEquals("请输入正确的邮政编码", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.shown(R.id.must_zip_code_tv))
    }

    @Test
    fun aCodeNotInTheDataShowsNoPlace() {
        val activity = query("123456")
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("未查询到该邮政编码", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.shown(R.id.must_zip_code_tv))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.must_zip_result_any).visibility)
    }

    @Test
    fun withTheServerDownTheCodeIsNotFound() {
        // Inside withApiDown the expected toast is the one the unknown-code test expects, so a
        // lookup that cannot be answered must end the same way as a code not in the data.
        TestServers.withApiDown {
            query("100000")
            waitFor { ShadowToast.getTextOfLatestToast() != null }

            assertEquals("未查询到该邮政编码", ShadowToast.getTextOfLatestToast())
        }
    }
}
