package com.jallenia.walke

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric as a user would: starts an activity, lets time pass (the
 * stand-in servers answer on real threads), follows the activities it starts, reads and taps what
 * the screen shows, and draws it into a PNG.
 */
class AppDriver {
    var activity: Activity? = null
        private set

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(cls, intent).setup().get()
        return activity!!
    }

    /** Lets ms of app time pass, in steps, with real time for the servers' answers. */
    fun idle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the activity the current one started, if any, and returns it. */
    fun follow(): Activity? {
        val next = shadowOf(activity ?: return null).nextStartedActivity ?: return null
        return start(next)
    }

    /** Passes time, following started activities, until the screen is a cls or ms is up. */
    fun waitFor(cls: Class<*>, ms: Long = 15000): Activity? {
        var left = ms
        while (left > 0 && !cls.isInstance(activity)) {
            idle(200)
            follow()
            left -= 200
        }
        return activity?.takeIf { cls.isInstance(it) }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps the view with this id in the showing dialog, or else on the screen. */
    fun click(id: Int): Boolean {
        val view = dialog()?.findViewById<View>(id) ?: activity?.findViewById(id) ?: return false
        view.performClick()
        idle(300)
        return true
    }

    /** The texts the view shows, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's name and what it and its dialog show. */
    fun describe(): String {
        val a = activity ?: return "(no screen)"
        val shown = texts(a.window.decorView) + (dialog()?.let { listOf("[dialog]") + texts(it.window!!.decorView) } ?: emptyList())
        return "${a.javaClass.simpleName}: ${shown.joinToString(" | ")}"
    }

    /** Draws the screen, and its dialog over it, into file (PNG). */
    fun screenshot(file: File) {
        val decor = activity!!.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 1080
        val height = decor.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { d ->
            canvas.save()
            canvas.translate((width - d.width) / 2f, (height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
