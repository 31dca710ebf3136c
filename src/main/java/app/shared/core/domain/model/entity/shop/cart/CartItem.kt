package app.shared.core.domain.model.entity.shop.cart

import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

/** One offer in the cart with its count. */
data class CartItem(
    val offer: Offer? = null,
    val quantity: Int = 0,
    /** Whether the offer may be delivered; null when the shop did not say. */
    val flag: Flag? = null
) {
    data class Offer(
        val id: Int,
        val name: String? = null,
        val type: OfferVariantType? = null,
        val price: Float? = null,
        val variantPrice: Float? = null
    )

    data class Flag(val value: Boolean?)
}
