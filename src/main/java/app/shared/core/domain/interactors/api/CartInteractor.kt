package app.shared.core.domain.interactors.api

import app.client.core.data.model.remote.dto.shop.PreOrder
import app.shared.core.domain.data.remote.models.cart.CartSummary
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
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

    /** The current shop with its stored delivery details; null when no shop is selected. */
    suspend fun loadPreOrder(): PreOrder?

    /** Stores the delivery details of the current shop's pre-order. */
    suspend fun saveDeliveryDetails(details: DeliveryDetails)

    /** The offers in the current shop's cart. */
    suspend fun loadCart(): List<CartItem>?
}
