package app.shared.core.domain.interactors.impl

import app.client.core.data.model.remote.dto.shop.PreOrder
import app.network.consumer.api.ShopApi
import app.network.consumer.api.payload
import app.shared.core.domain.data.remote.models.cart.CartSummary
import app.shared.core.domain.interactors.api.CartInteractor
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The carts and pre-orders of the shops, kept in memory; the summary follows the current shop. */
class CartInteractorImpl(private val shopApi: ShopApi) : CartInteractor {

    val carts = mutableMapOf<Int, CartSummary>()

    /** The offers in each shop's cart, and the delivery details of each shop's pre-order. */
    val items = mutableMapOf<Int, List<CartItem>>()
    val deliveryDetails = mutableMapOf<Int, DeliveryDetails>()
    private val summary = MutableStateFlow<CartSummary?>(null)
    private var shopId: Int? = null

    override fun observeCartSummary(): Flow<CartSummary?> = summary

    override suspend fun setShopId(id: Int?) {
        shopId = id
        summary.value = id?.let { carts[it] ?: CartSummary(it, 0, 0f) }
    }

    override suspend fun deletePreOrder(shopId: Int) {
        carts.remove(shopId)
        items.remove(shopId)
        deliveryDetails.remove(shopId)
        if (this.shopId == shopId) setShopId(shopId)
    }

    /** The shop's working hours and delivery minimum come from the server; without it they are unknown. */
    override suspend fun loadPreOrder(): PreOrder? {
        val id = shopId ?: return null
        val shop = runCatching { shopApi.getShop(id).payload() }.getOrNull()
        return PreOrder(id, name = shop?.name, address = shop?.address, details = shop?.details, deliveryDetails = deliveryDetails[id])
    }

    override suspend fun saveDeliveryDetails(details: DeliveryDetails) {
        shopId?.let { deliveryDetails[it] = details }
    }

    override suspend fun loadCart(): List<CartItem>? = shopId?.let { items[it] }
}
