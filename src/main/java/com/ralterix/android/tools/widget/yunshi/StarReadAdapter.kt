package com.ralterix.android.tools.widget.yunshi

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.ZodiacTextDetailActivity

/**
 * The constellation's articles to read: cover, title and date; a tap opens the article as one on
 * the constellation.
 */
open class StarReadAdapter(private val list: ArrayList<Article>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var constellation = ""

    /** Shows list, the articles of constellation, in place of what was shown. */
    fun updateData(list: List<Article>, constellation: String) {
        this.list.clear()
        this.list.addAll(list)
        this.constellation = constellation
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_article_info, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = list[position]
        val view = holder.itemView
        Glide.with(view).load(article.image).into(view.findViewById<ImageView>(R.id.must_cover_iv))
        view.findViewById<TextView>(R.id.must_article_title_tv).text = article.title
        view.findViewById<TextView>(R.id.must_article_date_tv).text = article.date
        view.clickDelay {
            ZodiacTextDetailActivity.launch(it.context, article.type, constellation, article.title, article.date, article.content)
        }
    }
}
