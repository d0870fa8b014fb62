/*
 * Robolectric tests of WithDrawActivity. Before each test, a fresh user is credited through the
 * api for 10000 steps and given 10 minutes of stored use time. open() waits for the screen's
 * balance texts, form() presses the withdraw button and returns the content of the
 * CertificationDialog tagged certification, and send() fills that form and submits it. Outcomes
 * are read from the dialog tagged certification_success, the form's error text, the latest toast,
 * or withdrawQueryResult asked directly of the server. Tests that press the button again sleep
 * past its one-second guard first.
 */
package com.jallenia.walke.ui

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.data.net.api
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.ui.activity.WithDrawActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.pelsavel.android.me.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Withdrawing: the identity form goes to the server; a paid withdrawal shows the success layout. */
@RunWith(RobolectricTestRunner::class)
class WithDrawActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Builds a new 11-digit number per test, so each test gets its own user; for example, a
        // nanoTime ending in 89012345 gives 13789012345.
        val mobile = "137" + System.nanoTime().toString().takeLast(8)
        val user = signIn(mobile)
        // The salt is left-padded with '0' to 16 characters and used as both the AES key and the
        // IV; for example, abc becomes 0000000000000abc.
        val key = user.stepSalt.padStart(16, '0').toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key)) }
        // The step count 10000 is encrypted with AES/CBC and PKCS5 padding, then Base64-encoded
        // without line breaks and sent as stepData.
        val steps = Base64.encodeToString(cipher.doFinal("10000".toByteArray()), Base64.NO_WRAP)
        runBlocking { api.receiveDailyStepPoint(hashMapOf("stepData" to steps)) }
        signIn(mobile) // the app then holds the gold the server now has
        // Stores 10 minutes of use, 600000 ms, which is above the eight minutes the countdown test
        // works below.
        app.getSharedPreferences("total_use_time", 0).edit().putLong("total_use_time", 10 * 60 * 1000L).commit()
    }

    private fun toast(): String? {
        // The main looper is idled first, so a toast posted by the click exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun open() = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get().also { activity ->
        waitFor { activity.findViewById<TextView>(R.id.tv_wechat_small_change).text.isNotEmpty() && activity.findViewById<TextView>(R.id.tv_need_gold).text.isNotEmpty() }
    }

    /** Opens the identity form for the first amount. */
    private fun form(activity: WithDrawActivity): View {
        activity.findViewById<View>(R.id.tv_withdraw_button).performClick()
        // The fragment is found by its tag and waited on until its contentView is set, which the
        // return below needs to be non-null.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog?)?.contentView != null }
        return (activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog).contentView!!
    }

    /** Fills the form in and submits it. */
    private fun send(form: View, idCard: String, name: String = "张三", mobile: String = "13800138000") {
        form.findViewById<EditText>(R.id.edit_certification_name).setText(name)
        form.findViewById<EditText>(R.id.edit_certification_mobile).setText(mobile)
        form.findViewById<EditText>(R.id.edit_certification_card).setText(idCard)
        form.findViewById<View>(R.id.but_submit_certification).performClick()
    }

    /**
     * Pairs the activity with its form and submits it. The default opens a new screen, while
     * passing an activity reuses it, as the resubmission test does.
     */
    private fun submit(idCard: String, activity: WithDrawActivity = open()) = (activity to form(activity)).also { send(it.second, idCard) }

    @Test
    fun validIdentityWithdrawsAndShowsTheSuccessLayout() {
        // This id card differs from the refused one in the tests below only in its last character.
        val (activity, _) = submit("11010519491231002X")
        waitFor { activity.supportFragmentManager.findFragmentByTag("certification_success") != null }
        val success = activity.supportFragmentManager.findFragmentByTag("certification_success") as CertificationDialog?
        assertNotNull(success)
        // The server then reports status 1 for this withdrawal, while the refused test expects 2.
        assertEquals(1, runBlocking { api.withdrawQueryResult(hashMapOf()) }.data.withdrawStatus)
        assertEquals(1, UserManager.getUserInfo(app).hasWithdraw)
    }

    @Test
    fun invalidIdCardIsRefused() {
        val (activity, form) = submit("110105194912310021")
        val error = form.findViewById<TextView>(R.id.tv_certification_error)
        waitFor { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        assertEquals(View.VISIBLE, error.visibility)
        assertNull(activity.supportFragmentManager.findFragmentByTag("certification_success"))
        // The refused application stays on the server, with status 2.
        assertEquals(2, runBlocking { api.withdrawQueryResult(hashMapOf()) }.data.withdrawStatus)
    }

    /** Closed and opened again, the form of a refused application resubmits it (withdrawEdit), which ends as a first submission does. */
    @Test
    fun aRefusedWithdrawalIsResubmitted() {
        val goldBefore = gold()
        val (activity, refused) = submit("110105194912310021")
        val dialog = activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog
        waitFor { refused.findViewById<TextView>(R.id.tv_certification_error).text.isNotEmpty() }
        refused.findViewById<View>(R.id.but_certification_close).performClick()
        // withdrawLogSupplier reads the current withdraw log. Waiting for status 2 makes the next
        // form open as a resubmission.
        waitFor { dialog.withdrawLogSupplier!!()?.withdrawStatus == 2 }
        Thread.sleep(1100) // past the withdraw button's 1 s guard (real time)
        val (_, form) = submit("11010519491231002X", activity)
        // A form reopened after a refusal is expected to carry the refused title.
        assertEquals("认证失败", form.findViewById<TextView>(R.id.tv_certification_title).text.toString())
        waitFor { activity.supportFragmentManager.findFragmentByTag("certification_success") != null }
        val log = runBlocking { api.withdrawQueryResult(hashMapOf()) }.data
        assertEquals(1, log.withdrawStatus)
        // The gold shown is the total before minus the withdrawal's points; for example, 10000
        // minus 3000 shows 7000.
        assertEquals((goldBefore - log.points).toString(), activity.findViewById<TextView>(R.id.tv_withdraw_gold).text.toString())
    }

    @Test
    fun anIncompleteFormIsNotSent() {
        val activity = open()
        val unticked = form(activity)
        // The selector is clicked once, after which submitting is expected to ask for the
        // agreement to be ticked.
        unticked.findViewById<View>(R.id.iv_selector).performClick()
        send(unticked, "11010519491231002X")
        assertEquals("请勾选《灵活就业合作伙伴协议》", toast())
        unticked.findViewById<View>(R.id.but_certification_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each row lists name, mobile and id card, in that order, with the toast expected when
        // that form is sent. send takes its arguments as id card, name, mobile, hence the
        // reordered indices below.
        for ((fields, expected) in listOf(
            listOf("", "", "") to "请正确输入有效信息",
            listOf("张三", "", "11010519491231002X") to "请正确输入手机号",
            listOf("", "13800138000", "11010519491231002X") to "请输入姓名",
            listOf("张三", "13800138000", "") to "请正确输入身份证",
        )) {
            Thread.sleep(1100) // past the withdraw button's 1 s guard (real time)
            val form = form(activity)
            send(form, fields[2], fields[0], fields[1])
            assertEquals(expected, toast())
            form.findViewById<View>(R.id.but_certification_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No form reached the server, so it holds no withdraw log.
        assertNull(runBlocking { api.withdrawQueryResult(hashMapOf()) }.data)
    }

    /** Turned while the form shows, the screen comes back with the form's dialog. */
    @Test
    fun theScreenTurnsWhileTheFormShows() {
        val controller = Robolectric.buildActivity(WithDrawActivity::class.java).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.tv_need_gold).text.isNotEmpty() }
        form(controller.get())
        // recreate destroys and rebuilds the activity as a configuration change does. The fragment
        // manager is expected to restore the dialog under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("certification"))
    }

    @Test
    fun underEightMinutesOfUseTheButtonCountsDown() {
        // Stores 5 minutes of use, overriding the 10 written in setUp.
        app.getSharedPreferences("total_use_time", 0).edit().putLong("total_use_time", 5 * 60 * 1000L).commit()
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val countdown = activity.findViewById<TextView>(R.id.tv_countdown_button)
        assertEquals(View.VISIBLE, countdown.visibility)
        // With 5 minutes stored, the countdown is expected to show two or three minutes left,
        // matched as 02:ss or 03:ss.
        assertTrue(countdown.text.matches(Regex("0[23]:\\d\\d后可提现")))
        activity.findViewById<View>(R.id.tv_withdraw_button).performClick()
        // Pressed during the countdown, the button only shows a toast.
        assertEquals("再使用一会儿就可以提现了", toast())
    }
}
