package com.jallenia.walke

import android.view.View
import com.csxh.health.R
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program as its users run it (README, "Run the app"; run-app.sh runs only this class): with
 * the stand-in servers of stubs/ up (TestApp starts them), opens the app from its launcher intent, accepts the privacy
 * agreement when it is asked, and prints each screen it reaches with what it shows; a PNG of each
 * goes to target/screens, with the list in target/screens/screens.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val driver = AppDriver()
        driver.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
        val log = StringBuilder()
        var last = ""
        var onMain = 0
        while (onMain < 15 && log.length < 100_000) {
            val now = driver.describe()
            if (now != last) {
                val shot = File(out, "%02d-%s.png".format(log.lines().size, driver.activity!!.javaClass.simpleName))
                driver.screenshot(shot)
                log.append("$now  -> ${shot.path}\n")
                println("screen: $now  -> ${shot.path}")
                last = now
            }
            if (driver.dialog()?.findViewById<View>(R.id.tv_allow) != null) driver.click(R.id.tv_allow)
            if (driver.activity is MainActivity) onMain++
            driver.idle(200)
            driver.follow()
        }
        File(out, "screens.txt").writeText(log.toString())
    }
}
