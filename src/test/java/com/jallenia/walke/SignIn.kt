package com.jallenia.walke

import android.view.View
import android.widget.EditText
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.pelsavel.android.me.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

private var lastMobile = 13900000000L + System.nanoTime() % 1_000_000

/**
 * Signs a user in as a user does, through the app's phone login: asks for a code, reads it where
 * the stand-in server sends it (its log), types it and logs in. A new mobile signs a new user up;
 * the same one signs that user in again, with what the server now holds for them.
 */
fun signIn(mobile: String = (++lastMobile).toString()): UserBean {
    val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
    val sent = TestServers.codeFor(mobile)
    screen.findViewById<EditText>(R.id.et_phone).setText(mobile)
    screen.findViewById<View>(R.id.tv_get_code).performClick()
    waitFor { TestServers.codeFor(mobile).let { it != null && it != sent } }
    screen.findViewById<EditText>(R.id.et_code).setText(TestServers.codeFor(mobile))
    screen.findViewById<View>(R.id.rl_login).performClick()
    waitFor { screen.isFinishing }
    return UserManager.getUserInfo(RuntimeEnvironment.getApplication())
}

/** The signed-in user's gold, as the app keeps it. */
fun gold() = UserManager.getUserInfo(RuntimeEnvironment.getApplication()).point
