/*
 * Fills a RecyclerView with article rows plus one ad row at position 3, and later articles move
 * down by one position. getItemViewType gives that slot type 1, onCreateViewHolder inflates the
 * matching layout for each type, and onBindViewHolder maps adapter positions back to list indices.
 * Article rows load the cover with Glide, show the title and date, and open
 * ZodiacTextDetailActivity with the article's fields when tapped. The adapter reads the caller's
 * list directly, so any change to that list needs a matching notify call on this adapter.
 */
package com.ralterix.android.tools.widget.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.ZodiacTextDetailActivity
import java.util.ArrayList

class ArticleListAdapter(
    val context: Context,
    val list: ArrayList<Article>,
    val fragment: ArticlePageFragment
) : RecyclerView.Adapter<ViewHolder>() {
    // Position 3 holds the ad slot; every other position shows an article
    override fun getItemViewType(position: Int): Int {
        if (position == 3) {
            return 1
        }
        return 0
    }

    override fun getItemCount(): Int {
        // The extra row is the ad slot. For example, 5 articles give 6 rows: positions 0–2 hold
        // articles 0–2, position 3 is the ad, and positions 4–5 hold articles 3–4. An empty list
        // shows no rows, including no ad.
        // Fewer than 3 articles leave no place for the ad row.
        return if (list.size >= 3) list.size + 1 else list.size
    }

    /**
     * Starts false and becomes true the first time the ad row binds. Nothing in this class sets it
     * back.
     */
    private var isLoadAd: Boolean = false
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0–2 map straight to list indices, and positions after 3 subtract one to skip
        // the ad row; for example, position 5 reads list[4]. Position 3 binds no article.
        if (position < 3) {
            val info = list.get(position)
            if (holder is ArticleContentHolder) {
                holder.onBindData(info, context)
            }
        } else if (position > 3) {
            val info = list.get(position - 1)
            if (holder is ArticleContentHolder) {
                holder.onBindData(info, context)
            }
        } else {
            // The type check means a content holder that lands at position 3 is left unbound
            // rather than cast.
            if (holder is ArticleADViewHolder && !isLoadAd) {
                isLoadAd = true
            }
        }
    }

    /**
     * viewType 0 gets the article layout, and any other value gets the ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.item_article_info, parent, false)
            return ArticleContentHolder(layout)
        } else {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.item_article_feed_ad_view, parent, false)
            return ArticleADViewHolder(layout)
        }
    }

    /**
     * Exposes the FrameLayout container inside the ad row layout.
     */
    class ArticleADViewHolder(val binding: View) : ViewHolder(binding) {
        val adView = binding.findViewById<FrameLayout>(R.id.must_ad_view_fl)
    }

    class ArticleContentHolder(val binding: View) : ViewHolder(binding) {
        private val sivCover = binding.findViewById<ImageView>(R.id.must_cover_iv)
        private val tvTitle = binding.findViewById<TextView>(R.id.must_article_title_tv)
        private val tvDate = binding.findViewById<TextView>(R.id.must_article_date_tv)
        private val stvDetail = binding.findViewById<View>(R.id.must_detail_any)
        /**
         * When zodiac is omitted, as in onBindViewHolder, the default is passed on to the detail
         * screen.
         */
        fun onBindData(t: Article, context: Context, zodiac: String = "") {
            Glide.with(context).load(t.image).into(sivCover)
            tvTitle.text = t.title
            tvDate.text = t.date
            // The detail view and the whole row both launch the same screen with identical
            // arguments, so a tap on either opens the article.
            stvDetail.clickDelay {
                ZodiacTextDetailActivity.launch(
                    context,
                    t.type,
                    zodiac,
                    t.title,
                    t.date,
                    t.content
                )
            }
            binding.clickDelay {
                ZodiacTextDetailActivity.launch(
                    context,
                    t.type,
                    zodiac,
                    t.title,
                    t.date,
                    t.content
                )
            }
        }
    }
}
