/*
 * Keeps each shop's cart lines, totals and delivery details in in-memory maps keyed by shop id,
 * and publishes the current shop's totals through a StateFlow. setShopId chooses which shop later
 * calls act on. Until it is set, changeOfferCount and saveDeliveryDetails do nothing, and loadCart
 * and loadPreOrder return null. Nothing here is written to storage.
 */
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
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

/** The carts and pre-orders of the shops, kept in memory; the summary follows the current shop. */
class CartInteractorImpl(private val shopApi: ShopApi) : CartInteractor {

    /**
     * Totals per shop; rewritten on each count change and read by setShopId.
     */
    val carts = mutableMapOf<Int, CartSummary>()

    /** The offers in each shop's cart, and the delivery details of each shop's pre-order. */
    val items = mutableMapOf<Int, List<CartItem>>()
    val deliveryDetails = mutableMapOf<Int, DeliveryDetails>()
    private val summary = MutableStateFlow<CartSummary?>(null)
    private var shopId: Int? = null

    override fun observeCartSummary(): Flow<CartSummary?> = summary

    override suspend fun setShopId(id: Int?) {
        shopId = id
        // A shop without a cart yet gets a zero summary, so observers see 0 rather than null; a
        // null id publishes null.
        summary.value = id?.let { carts[it] ?: CartSummary(it, 0, 0f) }
    }

    override suspend fun deletePreOrder(shopId: Int) {
        carts.remove(shopId)
        items.remove(shopId)
        deliveryDetails.remove(shopId)
        // Publishing the current shop again resets its summary to zero once its data is removed.
        if (this.shopId == shopId) setShopId(shopId)
    }

    /** The shop's working hours and delivery minimum come from the server; without it they are unknown. */
    override suspend fun loadPreOrder(): PreOrder? {
        val id = shopId ?: return null
        // Any failure becomes null, which leaves the name, address and details of the result null.
        val shop = runCatching { shopApi.getShop(id).payload() }.getOrNull()
        return PreOrder(id, name = shop?.name, address = shop?.address, details = shop?.details, deliveryDetails = deliveryDetails[id])
    }

    override suspend fun saveDeliveryDetails(details: DeliveryDetails) {
        // Without a current shop the details are dropped.
        shopId?.let { deliveryDetails[it] = details }
    }

    /**
     * Recomputed whenever a summary is published; a line without an offer maps to key 0.
     */
    override fun observeOfferCounts(): Flow<Map<Int, Int>> = summary.map { cart ->
        cart?.let { items[it.shopId] }.orEmpty().associate { (it.offer?.id ?: 0) to it.quantity }
    }

    /** Without a selected shop there is no pre-order to change. */
    override suspend fun changeOfferCount(offerId: Int, price: Float, delta: Int) {
        val id = shopId ?: return
        val old = items[id].orEmpty()
        // Old quantity plus delta, floored at 0; 2 units with delta -5 gives 0, and the filter
        // below then drops the line.
        val quantity = ((old.find { it.offer?.id == offerId }?.quantity ?: 0) + delta).coerceAtLeast(0)
        // Removes the offer's old line and appends a new one holding only id, SINGLE type and
        // price, so a changed offer moves to the end.
        val cart = (old.filter { it.offer?.id != offerId } + CartItem(CartItem.Offer(offerId, type = OfferVariantType.SINGLE, price = price), quantity))
            .filter { it.quantity > 0 }
        items[id] = cart
        // Count sums the quantities and total sums price times quantity; 2 units at 1.5 and 1 at
        // 4.0 give count 3, total 7.0.
        carts[id] = CartSummary(id, cart.sumOf { it.quantity }, cart.map { (it.offer?.price ?: 0f) * it.quantity }.sum())
        // Publishing here also makes observeOfferCounts recompute.
        summary.value = carts[id]
    }

    /**
     * Null both without a shop and for a shop whose cart was never changed.
     */
    override suspend fun loadCart(): List<CartItem>? = shopId?.let { items[it] }
}
