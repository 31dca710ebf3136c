package app.shared.core.domain.interactors.api

import app.shared.core.domain.data.remote.models.cart.CartSummary
import kotlinx.coroutines.flow.Flow

/** The cart and pre-order of the selected shop. */
interface CartInteractor {
    fun observeCartSummary(): Flow<CartSummary?>

    /** The shop whose cart is current; null when no shop is selected. */
    suspend fun setShopId(id: Int?)

    suspend fun deletePreOrder(shopId: Int)
}
