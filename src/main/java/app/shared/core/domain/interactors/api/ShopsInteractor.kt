package app.shared.core.domain.interactors.api

import app.client.core.data.model.remote.dto.shop.PreOrder
import app.common.network.api.consumer.responses.city.City
import app.network.consumer.api.response.CouponsPage
import app.shared.core.domain.data.remote.models.shop.Shop
import kotlinx.coroutines.flow.Flow

/** Cities, shops and the shop the consumer selected. */
interface ShopsInteractor {
    /** Every city the server knows. */
    val cities: Flow<List<City>>

    fun getCities(page: Int = 1, pageSize: Int = 20): Flow<CouponsPage<City>?>

    /** The shop with that id; null when the server has none. */
    fun getShop(id: Int): Flow<Shop?>

    fun observeSelectedShop(): Flow<Shop?>

    /** The selected shop as the pre-order and reservation parts see it. */
    fun observeSelectedPreOrder(): Flow<PreOrder?>

    suspend fun saveSelectedShop(id: Int)

    /** Reloads the shop from the server into the selected shop. */
    suspend fun refreshShop(id: Int, orderType: Boolean, deliveryZone: Boolean)
}
