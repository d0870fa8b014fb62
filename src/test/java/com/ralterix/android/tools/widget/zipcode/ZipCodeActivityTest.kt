package com.ralterix.android.tools.widget.zipcode

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxh.health.R
import com.ralterix.android.tools.network.ApiLibService
import com.ralterix.android.tools.network.RetrofitFactory
import com.ralterix.android.tools.network.apiLib
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ZipCodeActivityTest {

    private fun open(): ZipCodeActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZipCodeActivity.startActivity(caller, R.layout.activity_zip_code)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(ZipCodeActivity::class.java, intent).setup().get()
    }

    @Test
    fun aValidPostCodeShowsThePlaceTheServerNames() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"list":[
            {"PostNumber":"100000","Province":"北京市","City":"北京市","District":"东城区","Address":"东华门街道"}]}}"""))
        apiLib = RetrofitFactory.getInstance().create(server.url("/").toString(), ApiLibService::class.java)
        val activity = open()

        activity.requireViewById<EditText>(R.id.must_zip_content_et).setText("100000")
        activity.requireViewById<View>(R.id.must_zip_query_any).performClick()
        val code = activity.requireViewById<TextView>(R.id.must_zip_code_tv)
        val deadline = System.currentTimeMillis() + 10_000
        while (code.text.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
        }

        assertEquals("postcode=100000", server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals("100000", code.text.toString())
        assertEquals("北京市\t北京市\t东城区\t东华门街道",
            activity.requireViewById<TextView>(R.id.must_zip_address_tv).text.toString())
        server.shutdown()
    }

    @Test
    fun aCodeThatIsNotSixDigitsIsRefusedWithoutAQuery() {
        val activity = open()
        activity.requireViewById<EditText>(R.id.must_zip_content_et).setText("045000")
        activity.requireViewById<View>(R.id.must_zip_query_any).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("请输入正确的邮政编码", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.requireViewById<TextView>(R.id.must_zip_code_tv).text.toString())
    }
}
