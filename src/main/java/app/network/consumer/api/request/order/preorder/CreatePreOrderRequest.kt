package app.network.consumer.api.request.order.preorder

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** A new pre-order: the shop, when and how it is handed over, and the offers with their counts. */
data class CreatePreOrderRequest(
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("delivery_type") val deliveryType: PreOrderDeliveryType?,
    val date: String?,
    val time: String?,
    val items: List<Item>
) {
    data class Item(@SerializedName("offer_id") val offerId: Int, val quantity: Int)
}
