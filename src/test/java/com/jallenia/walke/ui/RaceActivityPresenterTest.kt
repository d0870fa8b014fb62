package com.jallenia.walke.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.presenter.tasks.getEntryRecord
import com.csxh.health.R
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.walke.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The step race: entering tomorrow's race. */
@RunWith(RobolectricTestRunner::class)
class RaceActivityPresenterTest {
    @Before
    fun setUp() {
        signIn()
    }

    @Test
    fun enrollEntersTomorrowsRaceAndShowsTheEntry() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val presenter = RaceActivityPresenter()
        var joined = false
        presenter.enroll(activity, hashMapOf("stepNumber" to 1000)) { joined = true }
        repeat(100) {
            if (joined) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(joined)
        val issue = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_race_issue).text
        assertTrue(issue.startsWith("成功报名"))
        val record = runBlocking { presenter.getEntryRecord(hashMapOf("stepNumber" to 1000)) } as Result.Success<RaceBean>
        assertEquals(1, record.data.tomorrowStatus)
    }
}
