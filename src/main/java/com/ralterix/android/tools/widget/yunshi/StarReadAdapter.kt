package com.ralterix.android.tools.widget.yunshi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.article.ArticleListAdapter

/**
 * The constellation's articles to read: cover, title and date; a tap opens the article as one on
 * the constellation.
 */
open class StarReadAdapter(private val list: ArrayList<Article>) : RecyclerView.Adapter<ArticleListAdapter.ArticleContentHolder>() {
    private var constellation = ""

    /** Shows list, the articles of constellation, in place of what was shown. */
    fun updateData(list: List<Article>, constellation: String) {
        this.list.clear()
        this.list.addAll(list)
        this.constellation = constellation
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleListAdapter.ArticleContentHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_article_info, parent, false)
        )

    override fun onBindViewHolder(holder: ArticleListAdapter.ArticleContentHolder, position: Int) {
        holder.onBindData(list[position], holder.itemView.context, constellation)
    }
}
