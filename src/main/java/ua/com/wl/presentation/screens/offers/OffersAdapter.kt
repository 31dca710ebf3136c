/*
 * Binds paged Offer items into item_home_offer rows with name, price and pre-order count; taps on
 * the row, plus and minus call the optional callbacks set by the screen, and onOfferShown fires on
 * each bind.
 */
package ua.com.wl.presentation.screens.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import core.app.base.domain.data.remote.model.offer.Offer
import ua.com.wl.potocki.R
import ua.com.wl.presentation.screens.home.SameId

/** Offers with their pre-order count and + / - buttons; each callback gets the offer as shown. */
class OffersAdapter : PagingDataAdapter<Offer, OffersAdapter.OfferHolder>(SameId({ it.id })) {

    var onOfferClick: ((Offer) -> Unit)? = null
    var onPreOrderIncrement: ((Offer) -> Unit)? = null
    var onPreOrderDecrement: ((Offer) -> Unit)? = null
    // Called on every bind, so it fires again for the same offer whenever its row is re-bound
    // while scrolling.
    var onOfferShown: ((Offer) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_offer, parent, false)
    )

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val offer = getItem(position) ?: return
        holder.name.text = offer.name
        // A null price leaves the text empty; otherwise two decimals in the default locale, e.g.
        // 12.5 shows as 12.50, or 12,50 in some locales.
        holder.price.text = offer.price?.let { "%.2f".format(it) }
        holder.count.text = offer.preOrderCount.toString()
        holder.itemView.setOnClickListener { onOfferClick?.invoke(offer) }
        holder.plus.setOnClickListener { onPreOrderIncrement?.invoke(offer) }
        // Minus is ignored at a count of 0, using the count captured at bind, so this row never
        // asks to go below zero.
        holder.minus.setOnClickListener { if (offer.preOrderCount > 0) onPreOrderDecrement?.invoke(offer) }
        onOfferShown?.invoke(offer)
    }

    class OfferHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name_text_view)
        val price: TextView = view.findViewById(R.id.price_text_view)
        val count: TextView = view.findViewById(R.id.count_text_view)
        val plus: View = view.findViewById(R.id.plus_button)
        val minus: View = view.findViewById(R.id.minus_button)
    }
}
