/*
 * Lists paged promotions with the news adapter's ArticleHolder and row layout and with SameId
 * keyed by promotion id, so both home lists share one row look.
 */
package ua.com.wl.presentation.screens.promotions

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.network.consumer.api.response.promotion.PromotionItem
import ua.com.wl.presentation.screens.home.NewsAdapter.ArticleHolder
import ua.com.wl.presentation.screens.home.SameId

/** The promotions list of the home screen; a tap hands the promotion to [onItemClick]. */
class PromotionsAdapter : PagingDataAdapter<PromotionItem, ArticleHolder>(SameId({ it.id })) {

    var onItemClick: ((PromotionItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleHolder(parent)

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        // A null item, a placeholder not yet loaded, leaves the row unbound.
        val promo = getItem(position) ?: return
        holder.title.text = promo.title
        // The listener captures this promotion, so each re-bind replaces it with the row's current
        // item.
        holder.itemView.setOnClickListener { onItemClick?.invoke(promo) }
    }
}
