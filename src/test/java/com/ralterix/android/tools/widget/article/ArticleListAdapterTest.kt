/*
 * Builds an ArticleListAdapter over a given number of articles and checks only its itemCount: two
 * articles give two rows and three give four, so one extra row appears once a third article
 * exists.
 */
package com.ralterix.android.tools.widget.article

import com.ralterix.android.tools.network.model.Article
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleListAdapterTest {

    private fun rows(articles: Int) = ArticleListAdapter(
        RuntimeEnvironment.getApplication(),
        ArrayList((1..articles).map { Article("", "t$it", "", "yunshi", "") }),
        ArticlePageFragment()
    ).itemCount

    @Test
    fun theAdRowComesOnlyOnceThreeArticlesPrecedeIt() {
        assertEquals(2, rows(2))
        assertEquals(4, rows(3))
    }
}
