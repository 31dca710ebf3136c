/*
 * Loads cities and shops from the shop API and tracks the selected shop in a StateFlow. The shop's
 * id is kept in SharedPreferences, so it survives a restart. observeSelectedShop restores that id
 * on collection, saveSelectedShop writes it, and refreshShop replaces the selected value with
 * fresh server data. The city and shop loaders turn failures into null, while refreshShop lets
 * them propagate.
 */
package app.shared.core.domain.interactors.impl

import android.content.SharedPreferences
import app.client.core.data.model.remote.dto.shop.PreOrder
import app.common.network.api.consumer.responses.city.City
import app.network.consumer.api.ShopApi
import app.network.consumer.api.payload
import app.network.consumer.api.response.CouponsPage
import app.shared.core.domain.data.remote.models.shop.Shop
import app.shared.core.domain.interactors.api.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** Cities and shops from the server; the selected shop's id is kept in [prefs]. */
class ShopsInteractorImpl(
    private val shopApi: ShopApi,
    private val prefs: SharedPreferences
) : ShopsInteractor {

    private val selected = MutableStateFlow<Shop?>(null)

    /**
     * Reads one page of up to 128 cities; later pages are never requested.
     */
    override val cities: Flow<List<City>> = flow { emit(loadCities(1, 128)?.items.orEmpty()) }

    override fun getCities(page: Int, pageSize: Int): Flow<CouponsPage<City>?> = flow { emit(loadCities(page, pageSize)) }

    /**
     * A cold flow: each collection makes a new request, and a failure emits null.
     */
    override fun getShop(id: Int): Flow<Shop?> = flow { emit(runCatching { loadShop(id) }.getOrNull()) }

    /** Starts with the shop saved by an earlier run, loaded from the server. */
    override fun observeSelectedShop(): Flow<Shop?> = selected.onStart {
        // 0 means no saved shop, so a shop id of 0 is never restored.
        val id = prefs.getInt(KEY_SHOP_ID, 0)
        // Restores only into an empty value; if the load fails, a bare Shop holding just the id is
        // used.
        if (selected.value == null && id != 0) selected.value = runCatching { loadShop(id) }.getOrNull() ?: Shop(id)
    }

    /** The selected shop's details, loaded again for each shop selected. */
    override fun observeSelectedPreOrder(): Flow<PreOrder?> = observeSelectedShop().map { shop ->
        shop?.let { runCatching { shopApi.getShop(it.id).payload() }.getOrNull() }
            ?.run { PreOrder(id, id, name, title, address, categories, details) }
    }

    override suspend fun saveSelectedShop(id: Int) {
        // apply writes to disk in the background, while the in-memory value below changes at once.
        prefs.edit().putInt(KEY_SHOP_ID, id).apply()
        // Selecting the same id keeps the loaded shop; a new id gets a bare Shop holding only its
        // id.
        if (selected.value?.id != id) selected.value = Shop(id)
    }

    /** Throws when the server does not give the shop. */
    override suspend fun refreshShop(id: Int, orderType: Boolean, deliveryZone: Boolean) {
        // A null payload throws NoSuchElementException, and HTTP errors from payload() propagate
        // too.
        selected.value = loadShop(id) ?: throw NoSuchElementException("No shop $id")
    }

    private suspend fun loadCities(page: Int, pageSize: Int): CouponsPage<City>? = runCatching {
        shopApi.listCities(page, pageSize).payload()
    }.getOrNull()

    private suspend fun loadShop(id: Int): Shop? =
        shopApi.getShop(id).payload()
            ?.run { Shop(id, name, address, isClosed, location?.let { Shop.Location(it.id) }) }

    companion object {
        /**
         * Preferences key of the selected shop's id.
         */
        const val KEY_SHOP_ID = "selected_shop_id"
    }
}
