package app.shared.core.domain.interactors.impl

import app.shared.core.domain.data.remote.models.cart.CartSummary
import app.shared.core.domain.interactors.api.CartInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The carts of the shops, kept in memory; the summary follows the current shop. */
class CartInteractorImpl : CartInteractor {

    val carts = mutableMapOf<Int, CartSummary>()
    private val summary = MutableStateFlow<CartSummary?>(null)
    private var shopId: Int? = null

    override fun observeCartSummary(): Flow<CartSummary?> = summary

    override suspend fun setShopId(id: Int?) {
        shopId = id
        summary.value = id?.let { carts[it] ?: CartSummary(it, 0, 0f) }
    }

    override suspend fun deletePreOrder(shopId: Int) {
        carts.remove(shopId)
        if (this.shopId == shopId) setShopId(shopId)
    }
}
