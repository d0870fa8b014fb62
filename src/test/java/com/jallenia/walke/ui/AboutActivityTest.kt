/*
 * Builds AboutActivity and clicks its views. The version text joins AdSdk.apiVersion and channel
 * 001. The policy row starts WebViewActivity with a url that names the channel. The service row
 * opens a dialog whose confirm saves the QR code and reports it in a toast.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.AppDriver
import com.jallenia.walke.ui.activity.AboutActivity
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** About: the version, the policy page of the channel, the service QR code saved, the logo closing. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own screen, built on first
     * use.
     */
    private val screen by lazy { Robolectric.buildActivity(AboutActivity::class.java).setup().get() }

    @Test
    fun showsTheVersionAndTheLogoCloses() {
        assertEquals("v1.0 ${AdSdk.apiVersion} 001", screen.findViewById<TextView>(R.id.tv_version).text.toString())
        screen.findViewById<View>(R.id.iv_logo).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePolicyOpensWithTheChannel() {
        screen.findViewById<View>(R.id.tv_policy).performClick()
        // The click only records the intent; the test reads it back instead of a running page.
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("policy.html?channel=001"))
    }

    @Test
    fun theServiceDialogSavesTheQrCode() {
        screen.findViewById<View>(R.id.tv_service).performClick()
        AppDriver().dialog()!!.findViewById<View>(R.id.must_confirm_any).performClick()
        // Polls until some toast exists; the assertion then checks that it is the saved message.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast())
    }
}
