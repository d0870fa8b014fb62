package com.ralterix.android.tools.redenvelope

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import com.jallenia.apiserver.User
import com.jallenia.apiserver.clock
import com.jallenia.walke.TestServers
import com.jallenia.walke.signIn
import com.pelsavel.android.me.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** A signed-in user whose reward videos play to the end (the ad stand-ins, started as App does). */
fun player() {
    signIn()
}

/** The signed-in user as the server keeps them. */
fun me(): User = TestServers.api.users.single { it.token == UserManager.getToken(RuntimeEnvironment.getApplication()) }

/** Sets the server's clock to today's h:m:s (it runs on from there). */
fun serverTime(h: Int, m: Int, s: Int = 0) {
    val at = LocalDate.now().atTime(h, m, s).atZone(ZoneId.systemDefault()).toInstant()
    clock = Clock.offset(Clock.systemDefaultZone(), Duration.between(Instant.now(), at))
}

/** The screen a game's own launcher starts, brought up as Android would. */
fun <A : Activity> open(launch: (Activity) -> Unit): ActivityController<A> {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    launch(caller)
    val intent = shadowOf(caller).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(cls, intent).setup()
}

/** The fragment, shown in a plain host activity (made ready first by prepare). */
fun <F : Fragment> host(fragment: F, prepare: (FragmentActivity) -> Unit = {}): F {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    prepare(activity)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** The fragment shown by host and laid out, with its activity. */
fun <F : Fragment> hostLaidOut(fragment: F): Pair<FragmentActivity, F> {
    host(fragment)
    waitFor { fragment.requireView().width > 0 }
    return fragment.requireActivity() to fragment
}

/** The last dialog on show that holds a view with this id. */
fun shownDialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The coins in "恭喜获得N金币". */
fun coins(text: String) = Regex("恭喜获得(\\d+)金币").find(text)!!.groupValues[1].toInt()
