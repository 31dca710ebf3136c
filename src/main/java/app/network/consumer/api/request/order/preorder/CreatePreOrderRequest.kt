package app.network.consumer.api.request.order.preorder

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** A pre-order of the cart's offers from one shop; date "yyyy-MM-dd", time "HH:mm". */
data class CreatePreOrderRequest(
    val shop: Int,
    val date: String?,
    val time: String?,
    val deliveryType: PreOrderDeliveryType?,
    val items: List<Item>
) {
    data class Item(val offer: Int, val quantity: Int)
}
