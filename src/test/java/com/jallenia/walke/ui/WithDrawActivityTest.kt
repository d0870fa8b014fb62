package com.jallenia.walke.ui

import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.data.net.api
import com.jallenia.walke.signIn
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.ui.activity.WithDrawActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import com.pelsavel.android.me.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Withdrawing: the identity form goes to the server; a paid withdrawal shows the success layout. */
@RunWith(RobolectricTestRunner::class)
class WithDrawActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val mobile = "137" + System.nanoTime().toString().takeLast(8)
        val user = signIn(mobile)
        val key = user.stepSalt.padStart(16, '0').toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key)) }
        val steps = Base64.encodeToString(cipher.doFinal("10000".toByteArray()), Base64.NO_WRAP)
        runBlocking { api.receiveDailyStepPoint(hashMapOf("stepData" to steps)) }
        signIn(mobile) // the app then holds the gold the server now has
        app.getSharedPreferences("total_use_time", 0).edit().putLong("total_use_time", 10 * 60 * 1000L).commit()
    }

    /** Opens the identity form for the first amount, fills it in and submits it. */
    private fun submit(idCard: String): Pair<WithDrawActivity, View> {
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tv_wechat_small_change).text.isNotEmpty() && activity.findViewById<TextView>(R.id.tv_need_gold).text.isNotEmpty() }
        activity.findViewById<View>(R.id.tv_withdraw_button).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog?)?.contentView != null }
        val form = (activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog).contentView!!
        form.findViewById<EditText>(R.id.edit_certification_name).setText("张三")
        form.findViewById<EditText>(R.id.edit_certification_mobile).setText("13800138000")
        form.findViewById<EditText>(R.id.edit_certification_card).setText(idCard)
        form.findViewById<View>(R.id.but_submit_certification).performClick()
        return activity to form
    }

    @Test
    fun validIdentityWithdrawsAndShowsTheSuccessLayout() {
        val (activity, _) = submit("11010519491231002X")
        waitFor { activity.supportFragmentManager.findFragmentByTag("certification_success") != null }
        val success = activity.supportFragmentManager.findFragmentByTag("certification_success") as CertificationDialog?
        assertNotNull(success)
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
        assertEquals(2, runBlocking { api.withdrawQueryResult(hashMapOf()) }.data.withdrawStatus)
    }
}
