package com.jallenia.walke

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.activity.UserManager
import app.dialog.AppConfig
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts the main screen and taps the tab titled title in its tab bar; returns both once the tab's T is there. */
inline fun <reified T : Fragment> openTab(title: String): Pair<MainActivity, T> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == title }.performClick()
    waitFor { main.supportFragmentManager.fragments.any { it is T } }
    return main to main.supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/**
 * Opens the home tab (a signed-in user's day's sign-in paid first: its dialog shows), taps the view
 * id there and starts the screen the tap opened, which must be screen.
 */
fun <T : Activity> openFromHome(screen: Class<T>, id: Int): ActivityController<T> {
    val (main, home) = openTab<MainFragment>("首页")
    if (UserManager.getToken(main).isNotEmpty()) {
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_sign_des) != null } }
    }
    home.requireView().findViewById<View>(id).performClick()
    var intent: Intent? = null // after the reward video of a tile that shows one first
    waitFor(30_000) {
        intent = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
        intent != null
    }
    return Robolectric.buildActivity(screen, intent).setup()
}

/** AppConfig reads the channel once from project.properties; a test sets it in place (and back to "001" after). */
fun setChannel(channel: String) {
    val field = AppConfig::class.java.getDeclaredField("channel")
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), channel)
}
