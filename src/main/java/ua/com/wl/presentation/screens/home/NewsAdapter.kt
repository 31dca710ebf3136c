/*
 * Shows paged NewsItem rows, each a title in item_home_article, with SameId comparing items by id
 * for the diff; PromotionsAdapter reuses its ArticleHolder and SameId.
 */
package ua.com.wl.presentation.screens.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.network.consumer.api.response.news.NewsItem
import ua.com.wl.potocki.R

/** The news list of the home screen; a tap hands the article to [onItemClick]. */
class NewsAdapter : PagingDataAdapter<NewsItem, NewsAdapter.ArticleHolder>(SameId({ it.id })) {

    var onItemClick: ((NewsItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleHolder(parent)

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        // A null item, a placeholder not yet loaded, leaves the row unbound.
        val article = getItem(position) ?: return
        holder.title.text = article.title
        // The listener captures this article, so each re-bind replaces it with the row's current
        // item.
        holder.itemView.setOnClickListener { onItemClick?.invoke(article) }
    }

    class ArticleHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_article, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.title_text_view)
    }
}

/** Items are the same when their ids are; their contents when they are equal. */
class SameId<T : Any>(private val id: (T) -> Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Items count as the same when the id function gives equal ids, e.g. two news items with id 7
     * even if their titles differ; areContentsTheSame then decides whether the row is re-bound.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
