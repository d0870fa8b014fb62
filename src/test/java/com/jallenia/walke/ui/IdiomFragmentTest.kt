/*
 * Drives the idiom tab of a real MainActivity under Robolectric and checks each answer against the
 * server through the user's gold in UserManager and the tab's counter views. setUp builds the
 * activity and calls signIn before any test opens the tab. openTab then taps the tab and waits for
 * the question and the sign-in dialog. It also refreshes the gold baseline and the fragment field
 * that answer and the assertions read. Every test must call openTab before answer, since answer
 * dereferences fragment.adapter and fragment.detail. Some tests seed the day's answer count in
 * shared preferences to reach the fifth-answer and daily-limit branches.
 */
package com.jallenia.walke.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.data.bean.IdiomItemBean
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.TestServers
import com.jallenia.walke.signIn
import com.jallenia.walke.tapTab
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The idiom tab through the tab bar: the question, answering it, its dialogs and double, and the day's sign-in. */
@RunWith(RobolectricTestRunner::class)
class IdiomFragmentTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity
    private lateinit var fragment: IdiomFragment
    /**
     * Gold baseline. setUp sets it from signIn's points, and openTab replaces it with the balance
     * after the tab's sign-in has paid, so later answer checks count from a total that already
     * holds the sign-in reward.
     */
    private var gold = 0

    /**
     * The app opens on the home tab before anyone signs in, so that the day's sign-in is the idiom
     * tab's (the home's task chain signs a signed-in user in first).
     */
    @Before
    fun setUp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sign-in test copies this value before calling openTab, so it serves as the balance
        // before the tab's own sign-in.
        gold = signIn().point
    }

    /** Opens the tab and waits for its question and for the day's sign-in (its dialog), then reads the gold. */
    private fun openTab(): IdiomFragment {
        main.tapTab("成语")
        // singleOrNull keeps the condition false rather than throwing while no IdiomFragment, or
        // more than one, is attached, and detail being non-null means the question has loaded.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().singleOrNull()?.detail != null }
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        // Read only after the sign-in dialog shows, so the balance includes the sign-in reward and
        // each later gold + 100 check counts from it.
        gold = UserManager.getUserInfo(main).point
        fragment = main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().single()
        return fragment
    }

    /**
     * Looks the id up in the whole activity, so the id must be unique among its views.
     */
    private fun shown(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps the option that is the idioms' shared character (the one the grid hides), or another one. */
    private fun answer(right: Boolean = true) {
        // The grid's items are cast to IdiomItemBean. The first one with isShowWorld false is a
        // hidden cell, and its world is the character the right option must match. first throws if
        // no cell is hidden.
        val hidden = fragment.adapter!!.data.map { it as IdiomItemBean }.first { !it.isShowWorld }.world
        // (it == hidden) == right picks the first matching option when right is true and the first
        // other one when false. For example, options A, B, C, D with B hidden give index 1 for a
        // right answer and 0 for a wrong one.
        val option = fragment.detail!!.option.indexOfFirst { (it == hidden) == right }
        // The index is applied to the four option views in this order, relying on tv_word_1
        // showing option[0] as the first test checks.
        listOf(R.id.tv_word_1, R.id.tv_word_2, R.id.tv_word_3, R.id.tv_word_4).map { main.findViewById<View>(it) }[option].performClick()
    }

    private fun setTodayCount(n: Int) {
        // The preference file and the key inside it share one name built from the user id, so the
        // seeded count belongs to the signed-in user only.
        val key = "idiomTodayCompleteNum${UserManager.getUserInfo(main).id}"
        // commit writes synchronously, so the count is stored before the next tap reads it.
        main.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, n).commit()
    }

    /**
     * Passes when the newest toast has exactly this text, so an earlier toast with the same text
     * also satisfies it.
     */
    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theQuestionHidesTheSharedCharacterAndShowsTheOptions() {
        openTab()
        assertEquals(fragment.detail!!.option[0], shown(R.id.tv_word_1))
        val hidden = fragment.adapter!!.data.map { it as IdiomItemBean }.filter { !it.isShowWorld }
        // Exactly two grid cells are hidden, and both hold the same character, the one the idioms
        // share.
        assertEquals(2, hidden.size)
        assertEquals(hidden[0].world, hidden[1].world)
    }

    @Test
    fun aRightAnswerShowsTheGoldCountsItAndAsksTheNextQuestion() {
        val first = openTab().detail!!.id
        answer()
        // The next question is expected to carry the current id plus one.
        waitFor { shownDialog(R.id.tv_get_gold) != null && fragment.detail!!.id == first + 1 }
        assertEquals("+100金币", shownDialog(R.id.tv_get_gold)!!.text(R.id.tv_get_gold))
        assertEquals(gold + 100, UserManager.getUserInfo(main).point)
        // One right answer makes today's count and the correct count 1 each, and the gold label
        // shows the new balance.
        assertEquals(listOf("1", "1", (gold + 100).toString()), listOf(shown(R.id.tv_today_num), shown(R.id.tv_correct_num), shown(R.id.tv_gold)))
        assertFalse(fragment.answerQuerying)
    }

    @Test
    fun aWrongAnswerCountsWithoutGold() {
        val first = openTab().detail!!.id
        answer(right = false)
        waitFor { shownDialog(R.id.tv_get_gold) != null && fragment.detail!!.id == first + 1 }
        // A wrong answer still opens the result dialog, but its gold label is INVISIBLE rather
        // than gone.
        assertEquals(View.INVISIBLE, shownDialog(R.id.tv_get_gold)!!.findViewById<View>(R.id.tv_get_gold).visibility)
        assertEquals(gold, UserManager.getUserInfo(main).point)
        assertEquals(listOf("1", "0"), listOf(shown(R.id.tv_today_num), shown(R.id.tv_correct_num)))
    }

    @Test
    fun theDoubleButtonPaysTheAnswersGoldAgainAfterAVideo() {
        openTab()
        answer()
        waitFor { shownDialog(R.id.iv_button)?.findViewById<View>(R.id.iv_button)?.visibility == View.VISIBLE }
        shownDialog(R.id.iv_button)!!.findViewById<View>(R.id.iv_button).performClick()
        // The 30 s wait covers the rewarded video that plays before the gift dialog.
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得100金币", shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des))
        // The answer's 100 plus the double's 100 gives gold + 200.
        assertEquals(gold + 200, UserManager.getUserInfo(main).point)
    }

    @Test
    fun everyFifthAnswerWaitsForTheVideoOfThePrompt() {
        openTab()
        // A stored count of 5 puts the next answer on the fifth-answer branch, which holds it
        // behind the prompt dialog's video.
        setTodayCount(5)
        answer()
        waitFor { shownDialog(R.id.iv_video) != null }
        // While the video dialog waits, no answer request is outstanding.
        assertFalse(fragment.answerQuerying)

        shownDialog(R.id.iv_video)!!.findViewById<View>(R.id.iv_video).performClick()
        waitFor(30_000) { fragment.isPrompting }
        answer()
        waitFor { shownDialog(R.id.tv_get_gold) != null }
        // A single 100 across both taps means only one answer was paid.
        assertEquals(gold + 100, UserManager.getUserInfo(main).point)
    }

    @Test
    fun showingTheTabSignsInAndItsDoubleFollowsAVideo() {
        val before = gold
        openTab()
        // gold was refreshed inside openTab, so the difference is the sign-in reward, and the
        // dialog text must name the same amount.
        val signed = gold - before
        val sign = shownDialog(R.id.tv_sign_des)!!
        assertEquals("已签到1天，获得${signed}金币", sign.text(R.id.tv_sign_des))

        sign.findViewById<View>(R.id.fl_top_button).performClick()
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得${signed}金币", shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des))
        // The double pays the sign-in amount once more; for example, a sign-in of 50 brings the
        // balance to before + 100.
        assertEquals(before + 2 * signed, UserManager.getUserInfo(main).point)
    }

    @Test
    fun theDailyLimitStopsAnswers() {
        openTab()
        // 100 puts today's count at the limit named in the toast, so the answer is turned away
        // before any result dialog shows.
        setTodayCount(100)
        answer()
        waitForToast("每日答题上限100题，请0点后继续答题")
        assertFalse(fragment.answerQuerying)
        assertNull(shownDialog(R.id.tv_get_gold))
    }

    @Test
    fun noSecondAnswerIsSentWhileOneIsPending() {
        openTab()
        answer()
        // This tap comes before the first answer's reply, while answerQuerying is still true.
        answer()
        waitForToast("正在查询答案，请耐心等待")
        waitFor { shownDialog(R.id.tv_get_gold) != null && !fragment.answerQuerying }
        // A second answer to the same question would have been refused with a toast.
        assertEquals("正在查询答案，请耐心等待", ShadowToast.getTextOfLatestToast())
        // Today's count is 1, so only the first tap was counted.
        assertEquals("1", shown(R.id.tv_today_num))
    }

    @Test
    fun aRefusedAnswerLeavesTheTabAnswerable() {
        val first = openTab().detail!!.id
        // The same account answers it elsewhere first.
        runBlocking { getApi().submitAnswer(hashMapOf("idiomGuessId" to first.toString(), "answer" to "")) }
        // This answer targets the id the server has already used up, so the tab gets the refresh
        // toast.
        answer()
        waitForToast("题目已更新，请刷新后作答")
        // After the refusal the tab moves on to the next question and clears answerQuerying, so
        // the answer below goes through.
        waitFor { fragment.detail!!.id == first + 1 && !fragment.answerQuerying }

        answer()
        waitFor { shownDialog(R.id.tv_get_gold) != null }
        // gold + 100 shows that the refused answer paid nothing.
        assertEquals(gold + 100, UserManager.getUserInfo(main).point)
    }

    @Test
    fun anAnswerThatCannotBeSentLeavesTheTabAnswerable() {
        openTab()
        // The answer is tapped inside withApiDown, so its request fails and the tab must show the
        // network toast and clear answerQuerying.
        TestServers.withApiDown {
            answer()
            waitForToast("当前网络不稳定，请重新操作")
            assertFalse(fragment.answerQuerying)
        }
    }
}
