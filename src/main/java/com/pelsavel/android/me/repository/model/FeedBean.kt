/*
 * The ad server's description of one house feed ad; layoutRes maps its template number into a
 * private table of seven layouts.
 */
package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import com.pelsavel.android.me.core.R

/**
 * A house feed ad. template (1..7) picks its text layout; any other value takes the first.
 */
@Keep
data class FeedBean(
    val topUrl: String? = null,
    val url: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val adPlatform: String? = null,
    val template: Int = 1,
) {
    /**
     * The table index is template − 1: template 3 reads index 2, while 0 and 8 fall outside the
     * table and take layout 1.
     */
    @get:LayoutRes
    val layoutRes: Int
        get() = TEMPLATES.getOrElse(template - 1) { TEMPLATES[0] }

    private companion object {
        /**
         * Position n−1 must hold the layout of template n; each layout added here widens the
         * accepted template range by one.
         */
        val TEMPLATES = intArrayOf(
            R.layout.layout_template_feed_1, R.layout.layout_template_feed_2, R.layout.layout_template_feed_3,
            R.layout.layout_template_feed_4, R.layout.layout_template_feed_5, R.layout.layout_template_feed_6,
            R.layout.layout_template_feed_7,
        )
    }
}
