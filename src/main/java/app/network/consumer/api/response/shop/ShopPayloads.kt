package app.network.consumer.api.response.shop

import app.client.core.data.model.remote.dto.common.shop.preorder.PreOrderDetails
import app.common.network.api.consumer.responses.city.City

/** One shop; location is the city it stands in. */
data class ShopResponse(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    val isClosed: Boolean = false,
    val location: City? = null,
    val title: String? = null,
    val categories: List<String>? = null,
    /** Working hours and the delivery minimum of its pre-orders. */
    val details: PreOrderDetails? = null
)

/* Read by no job. */
class ShopsPage<T>
