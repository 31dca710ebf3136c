package app.shared.core.domain.interactors.api

import app.shared.core.domain.data.remote.models.cart.CartSummary
import kotlinx.coroutines.flow.Flow

/** The cart and pre-order of the selected shop. */
interface CartInteractor {
    fun observeCartSummary(): Flow<CartSummary?>

    /** The shop whose cart is current; null when no shop is selected. */
    suspend fun setShopId(id: Int?)

    suspend fun deletePreOrder(shopId: Int)

    /** Units of each offer (by id) in the current shop's pre-order. */
    fun observeOfferCounts(): Flow<Map<Int, Int>>

    /** Adds [delta] units (negative to remove) of an offer at [price]; a count never drops below 0. */
    suspend fun changeOfferCount(offerId: Int, price: Float, delta: Int)
}
