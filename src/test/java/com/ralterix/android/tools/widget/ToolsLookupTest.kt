package com.ralterix.android.tools.widget

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.widget.article.ArticlePageFragment
import com.ralterix.android.tools.widget.joke.JokeFragment
import com.ralterix.android.tools.widget.tip.TipsDetailActivity
import com.ralterix.android.tools.widget.yunshi.UserInfoPreference
import com.ralterix.android.tools.widget.zodiac.ZodiacMatchResultActivity
import com.ralterix.android.tools.widget.zodiac.ZodiacQueryResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the screen a route of the screen (from a FragmentActivity) starts. */
internal fun open(route: (FragmentActivity) -> Unit): Activity = started(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also(route))

/** Starts the screen that caller started last. */
internal fun started(caller: Activity): Activity {
    val intent = shadowOf(caller).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}

/** Shows fragment in an activity of its own. */
internal fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** The tools' look-ups through the app's tools client, on the tools stand-in (the api server's TestServers start). */
@RunWith(RobolectricTestRunner::class)
class ToolsLookupTest {

    private fun Activity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Fragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theZodiacAnimalShowsItsFields() {
        val screen = open { ZodiacQueryResultActivity.startActivity(it, "鼠") }
        waitFor { screen.shown(R.id.tvZodiacName).isNotEmpty() }

        assertEquals("鼠", screen.shown(R.id.tvZodiacName))
        assertEquals("吉祥方位：东南、西北", screen.shown(R.id.tvZodiacFw))
        assertEquals("幸运花：百合、非洲紫罗兰", screen.shown(R.id.tvZodiacXyh))
        assertEquals("感情细腻，重视家庭，宜多表达心意。", screen.shown(R.id.tvZodiacAq))
    }

    @Test
    fun theMatchShowsTheRelationOfThePair() {
        val screen = open { ZodiacMatchResultActivity.startActivity(it, null, men = "鼠", women = "马") }
        waitFor { screen.shown(R.id.must_match_content_tv).isNotEmpty() }

        assertEquals("鼠男与马女属六冲，性格差异较大，容易争执，需多包容、多沟通。", screen.shown(R.id.must_match_content_tv))
    }

    @Test
    fun theTipIsOfTheChosenConstellation() {
        UserInfoPreference.instance.constellation = "白羊座"
        val screen = open { TipsDetailActivity.launchTips(it, "事业") }
        waitFor { screen.shown(R.id.must_content_tv).isNotEmpty() }

        assertEquals("白羊座的事业", screen.shown(R.id.must_title_tv))
        assertEquals("白羊座受火星影响，工作中热情直爽、勇于开拓，适合发挥所长的岗位；要避免急躁冲动、缺乏耐心。", screen.shown(R.id.must_content_tv))
    }

    @Test
    fun aTapShowsTheNextJoke() {
        val jokes = host(JokeFragment.newInstance())
        waitFor { jokes.shown(R.id.must_joke_content_tv).isNotEmpty() }
        val first = jokes.shown(R.id.must_joke_content_tv)

        jokes.requireView().findViewById<TextView>(R.id.must_joke_update_tv).performClick()

        assertNotEquals(first, jokes.shown(R.id.must_joke_content_tv))
        assertNotEquals("", jokes.shown(R.id.must_joke_content_tv))
    }

    @Test
    fun anArticlePageLoadsItsTypeAndLoadMoreTheNextPage() {
        val page = host(ArticlePageFragment.getInstance("yunshi"))
        waitFor { page.adapter.list.isNotEmpty() }
        assertEquals(10, page.adapter.list.size)
        assertEquals("白羊座六月运势", page.adapter.list[0].title)

        page.smartRefreshTop.autoLoadMore()
        waitFor { page.adapter.list.size > 10 }

        assertEquals(listOf("水瓶座六月运势", "双鱼座六月运势"), page.adapter.list.drop(10).map { it.title })
    }
}
