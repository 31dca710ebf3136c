package app.shared.core.domain.model.entity.shop.dto.preorder

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** When and how a pre-order is to be handed over; date "yyyy-MM-dd", time "HH:mm". */
data class DeliveryDetails(
    val date: String? = null,
    val time: String? = null,
    val type: PreOrderDeliveryType? = null
)
