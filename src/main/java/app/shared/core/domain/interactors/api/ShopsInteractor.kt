package app.shared.core.domain.interactors.api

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

    suspend fun saveSelectedShop(id: Int)

    /** Reloads the shop from the server into the selected shop. */
    suspend fun refreshShop(id: Int, orderType: Boolean, deliveryZone: Boolean)
}
