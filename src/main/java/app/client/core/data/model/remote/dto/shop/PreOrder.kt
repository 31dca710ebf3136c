package app.client.core.data.model.remote.dto.shop

import app.client.core.data.model.remote.dto.common.shop.preorder.PreOrderDetails
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails

/** The selected shop as the pre-order and reservation screens see it. */
data class PreOrder(
    @JvmField val id: Int = 0,
    @JvmField val shopId: Int = id,
    @JvmField val name: String? = null,
    @JvmField val title: String? = null,
    @JvmField val address: String? = null,
    @JvmField val categories: List<String>? = null,
    @JvmField val details: PreOrderDetails? = null,
    @JvmField val deliveryDetails: DeliveryDetails? = null
)
