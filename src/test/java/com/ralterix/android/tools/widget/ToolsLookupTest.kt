package com.ralterix.android.tools.widget

import android.widget.ImageView
import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.device.DeviceInfoFragment
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.redenvelope.host
import com.ralterix.android.tools.widget.article.ArticleFragment
import com.ralterix.android.tools.widget.article.ArticlePageFragment
import com.ralterix.android.tools.widget.joke.JokeFragment
import com.ralterix.android.tools.widget.yunshi.YunShiFragment
import com.ralterix.android.tools.widget.zodiac.ZodiacMatchActivity
import com.ralterix.android.tools.widget.zodiac.ZodiacQueryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the screen a route of the screen (from a FragmentActivity) starts. */
internal fun open(route: (FragmentActivity) -> Unit): Activity = started(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also(route))

/** Starts the screen that caller started last. */
internal fun started(caller: Activity): Activity {
    // nextStartedActivity takes the intent off the shadow's queue, so each started activity can be
    // picked up only once. The !! requires the intent to name its component.
    val intent = shadowOf(caller).nextStartedActivity
    // The class is looked up from the intent and built with that intent, and setup() takes it
    // through create, start and resume.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}

/** Taps the row at position once it is laid out. */
internal fun RecyclerView.tap(position: Int) {
    // Rows exist only after layout, which may follow an asynchronous load.
    waitFor { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The tools' look-ups through the app's tools client, on the tools stand-in (the api server's TestServers start). */
@RunWith(RobolectricTestRunner::class)
class ToolsLookupTest {

    /**
     * Returns the TextView's text as a String so it can be compared with expected strings.
     */
    private fun Activity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Fragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theChosenZodiacAnimalShowsItsFields() {
        val query = open { ZodiacQueryActivity.startActivity(it) }
        // The first row is the rat, whose fields the assertions below expect.
        query.findViewById<RecyclerView>(R.id.must_zodiac_rv).tap(0)
        query.findViewById<View>(R.id.must_zodiac_query_any).performClick()
        val screen = started(query)
        waitFor { screen.shown(R.id.tvZodiacName).isNotEmpty() }

        assertEquals("鼠", screen.shown(R.id.tvZodiacName))
        assertEquals("吉祥方位：东南、西北", screen.shown(R.id.tvZodiacFw))
        assertEquals("幸运花：百合、非洲紫罗兰", screen.shown(R.id.tvZodiacXyh))
        assertEquals("感情细腻，重视家庭，宜多表达心意。", screen.shown(R.id.tvZodiacAq))
    }

    @Test
    fun theChosenAnimalOfTheSixColumnListShowsItsSelectedIcon() {
        val query = open { ZodiacQueryActivity.startActivity(it, itemTextview = true) }
        val rows = query.findViewById<RecyclerView>(R.id.must_zodiac_rv)
        // Returns the resource id that the row's icon drawable was created from, or null while the
        // row is not laid out.
        fun icon(position: Int) = rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.must_zodiac_iv)?.drawable?.let { shadowOf(it).createdFromResId }
        rows.tap(1)
        // Tapping row 1 switches it to the black cow icon, while row 0 keeps its white mouse.
        waitFor { icon(1) == R.mipmap.ic_zodiac_cow_black }
        assertEquals(R.mipmap.ic_zodiac_mouse_white, icon(0))
    }

    @Test
    fun theMatchShowsTheRelationOfThePair() {
        val match = open { ZodiacMatchActivity.startActivity(it) }
        // Row 6 of the female list is paired with the male rat, as the expected text shows.
        match.findViewById<RecyclerView>(R.id.must_female_zodiac_rv).tap(6)
        match.findViewById<View>(R.id.must_query_zodiac_any).performClick()
        val screen = started(match)
        waitFor { screen.shown(R.id.must_match_content_tv).isNotEmpty() }

        assertEquals("鼠男与马女属六冲，性格差异较大，容易争执，需多包容、多沟通。", screen.shown(R.id.must_match_content_tv))
    }

    @Test
    fun theHoroscopeShowsTheFirstStarSwitchesTheFateTypeAndOpensItsTips() {
        val fate = host(YunShiFragment.getInstance())
        waitFor { fate.shown(R.id.must_summary_tv).isNotEmpty() }
        // With no choice made, the screen opens on the first star sign.
        assertEquals("白羊座", fate.shown(R.id.must_star_name_tv))
        assertEquals("主宰行星：火星", fate.shown(R.id.must_star_manager_tv))

        // The year reading is fetched directly, so the screen can be checked against whatever the
        // server returns.
        val year = runBlocking { getApiLib().getStarFate(hashMapOf("consName" to "白羊座", "type" to "year")) }.data.up
        fun rating(id: Int) = fate.requireView().findViewById<RatingBar>(id).rating
        fate.requireView().findViewById<View>(R.id.must_layout_year_any).performClick()
        // The number, the colour and the love rating are all checked, because the year data
        // arrives asynchronously after the tap.
        waitFor { fate.shown(R.id.must_luck_num_tv) == year.number && fate.shown(R.id.must_luck_color_tv) == year.color && rating(R.id.must_love_rating) == year.love }
        assertEquals(year.summary, fate.shown(R.id.must_summary_tv))
        // The ratings are compared in a fixed order: synthesis, work, wealth.
        assertEquals(listOf(year.synthesis, year.work, year.treasure), listOf(R.id.must_synthetical_rating, R.id.must_work_rating, R.id.must_wealth_rating).map(::rating))

        fate.requireView().findViewById<View>(R.id.must_tip_work_any).performClick()
        // The work tip opens as a new activity, started from the fragment's host.
        val tip = started(fate.requireActivity())
        waitFor { tip.shown(R.id.must_content_tv).isNotEmpty() }
        assertEquals("白羊座的事业", tip.shown(R.id.must_title_tv))
        assertEquals("白羊座受火星影响，工作中热情直爽、勇于开拓，适合发挥所长的岗位；要避免急躁冲动、缺乏耐心。", tip.shown(R.id.must_content_tv))
    }

    @Test
    fun theHoroscopeListsTheStarsArticlesToChatAndReadAndOpensOne() {
        val fate = host(YunShiFragment.getInstance())
        val articles = runBlocking { getApiLib().getStarChatRead(hashMapOf("keyword" to "白羊座")) }.data
        val chat = fate.requireView().findViewById<RecyclerView>(R.id.must_star_chat_rv)
        val read = fate.requireView().findViewById<RecyclerView>(R.id.must_star_read_rv)
        // The chat list must match the article list and the read list must match article2, counted
        // item for item.
        waitFor { chat.adapter!!.itemCount == articles.article.size && read.adapter!!.itemCount == articles.article2.size }

        read.tap(0)
        val article = started(fate.requireActivity())
        assertEquals(articles.article2[0].title, article.shown(R.id.must_sub_title_tv))
        // The screen shows the content with every "|" removed.
        assertEquals(articles.article2[0].content.replace("|", ""), article.shown(R.id.must_content_tv))
    }

    @Test
    fun theEyeTwitchReadingIsThatOfTheHourAndTheEye() {
        val screen = open { SaccadeActivity.startActivity(it) }
        screen.findViewById<View>(R.id.must_time_pick_any).performClick()
        // Confirming the picker without changing it keeps its first hour, 子时.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_confirm_any).performClick()
        assertEquals("子时(23:00-01:00) >", screen.shown(R.id.must_time_pick_tv))
        screen.findViewById<View>(R.id.must_eye_right_any).performClick()
        screen.findViewById<View>(R.id.must_query_any).performClick()

        // The right eye's readings follow the left eye's twelve.
        assertEquals("有人请你吃饭，可以省下一笔钱，但目的不明，要仔细斟酌。", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.must_content_tv).text.toString())
    }

    @Test
    fun theDeviceInfoShowsTheBrand() {
        assertEquals(Build.BRAND, host(DeviceInfoFragment.newInstance()).shown(R.id.must_band_tv))
    }

    @Test
    fun aTapShowsTheNextJoke() {
        val jokes = host(JokeFragment.newInstance())
        waitFor { jokes.shown(R.id.must_joke_content_tv).isNotEmpty() }
        val first = jokes.shown(R.id.must_joke_content_tv)

        // The assertions follow the click with no wait, so the next joke has to be shown at once.
        jokes.requireView().findViewById<TextView>(R.id.must_joke_update_tv).performClick()

        assertNotEquals(first, jokes.shown(R.id.must_joke_content_tv))
        assertNotEquals("", jokes.shown(R.id.must_joke_content_tv))
    }

    @Test
    fun anArticleTabLoadsItsTypeLoadsMoreAndOpensAnArticle() {
        val articles = host(ArticleFragment.newInstance())
        articles.requireView().findViewById<View>(R.id.must_yun_shi_any).performClick()
        var page: ArticlePageFragment? = null
        waitFor {
            // The tag follows the pager adapter's pattern "android:switcher:<pager
            // id>:<position>", here the page at position 2.
            page = articles.childFragmentManager.findFragmentByTag("android:switcher:${R.id.must_article_vp}:2") as ArticlePageFragment?
            page?.adapter?.list?.isNotEmpty() == true
        }
        // The first load is ten articles; autoLoadMore adds two more, making twelve.
        assertEquals(10, page!!.adapter.list.size)
        assertEquals("白羊座六月运势", page!!.adapter.list[0].title)

        page!!.smartRefreshTop.autoLoadMore()
        waitFor { page!!.adapter.list.size > 10 }
        assertEquals(listOf("水瓶座六月运势", "双鱼座六月运势"), page!!.adapter.list.drop(10).map { it.title })

        page!!.requireView().findViewById<RecyclerView>(R.id.must_article_list_rv).tap(0)
        // Tapping the first row opens the detail screen, whose title is the type's name and whose
        // subtitle is the article's.
        val detail = started(articles.requireActivity())
        assertEquals("运势", detail.shown(R.id.must_title_tv))
        assertEquals("白羊座六月运势", detail.shown(R.id.must_sub_title_tv))
    }
}
