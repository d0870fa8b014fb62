package com.jallenia.walke

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.activity.UserManager
import app.date.DateFormats
import app.dialog.AppConfig
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the main screen (once the home, its first tab, has signed a signed-in user in for the day)
 * and taps the tab titled title in its tab bar; returns both once the tab's T is there.
 */
inline fun <reified T : Fragment> openTab(title: String): Pair<MainActivity, T> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitForHomeSignIn(main)
    main.tapTab(title)
    waitFor { main.supportFragmentManager.fragments.any { it is T } }
    return main to main.supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** Taps the tab titled title in the main screen's tab bar. */
fun Activity.tapTab(title: String) = findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == title }.performClick()

/**
 * The home tab signs a signed-in user in for the day on opening (its task chain), paying first:
 * waits for its sign dialog, unless the day's sign-in was done before, so that gold counts from there.
 */
fun waitForHomeSignIn(context: Context) {
    if (UserManager.getToken(context).isEmpty()) return
    val signedToday = context.getSharedPreferences("sign:lastDate", 0).getString("sign:lastDate", "") == DateFormats.currentDate()
    if (!signedToday) waitFor { shownDialog(R.id.tv_sign_des) != null }
}

/** Opens the home tab, taps the view id there and starts the screen the tap opened, which must be screen. */
fun <T : Activity> openFromHome(screen: Class<T>, id: Int): ActivityController<T> {
    val (main, home) = openTab<MainFragment>("首页")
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
