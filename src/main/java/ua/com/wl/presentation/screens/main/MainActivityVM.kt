/*
 * Backs the main screen: the cart summary and the profile come from interactor flows and are
 * exposed as LiveData, and two handlers annotated for ON_CREATE follow the selected shop. Each
 * handler passes the selected shop's id to the cart interactor on every emission. The second
 * handler also dispatches ShopNotSelected when the first value it sees has no shop. selectShop
 * saves a shop id, then refreshes that shop using two flags read from the configurator.
 */
package ua.com.wl.presentation.screens.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.shared.core.domain.data.remote.models.cart.CartSummary
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.shared.core.domain.interactors.api.CartInteractor
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.shared.core.domain.interactors.api.ShopsInteractor
import app.shared.core.ui.screens.shops.ShopEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.activity.StatelessActivityViewModel
import ua.com.wl.data.properties.Configurator

class MainActivityVM(
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessActivityViewModel(application) {

    val cartStatus: LiveData<CartSummary?> =
        cartInteractor.observeCartSummary().asLiveData(viewModelScope.coroutineContext)
    val profile: LiveData<CardDetails?> =
        consumerInteractor.observeProfile().asLiveData(viewModelScope.coroutineContext)

    /**
     * A failed load comes back as null, the same as a load that produced no profile.
     */
    suspend fun fetchProfile(): CardDetails? {
        return consumerInteractor.loadProfile().getOrNull()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun emitCartStatusUpdates() {
        shopsInteractor.observeSelectedShop()
            .onEach {
                cartInteractor.setShopId(it?.id)
            }
            .launchIn(viewModelScope)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeChanges() {
        viewModelScope.launch {
            // With the predicate below, the emissions null, null, A, B reach the collector as
            // null, A: a repeated null and every value after a shop are dropped. So this
            // collection sends at most one ShopNotSelected, while onEach still updates the cart
            // for every emission.
            shopsInteractor.observeSelectedShop()
                .onEach { cartInteractor.setShopId(it?.id) }
                // Once a selected shop has passed, every later value counts as unchanged
                .distinctUntilChanged { old, new ->
                    old != null || new == null
                }
                .collectLatest {
                    if (it?.id == null) {
                        val event = ShopEvents.ShopNotSelected
                        // Events are only dispatched from the main thread
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            // Nothing is sent when no receiver is registered for ShopNotSelected.
                            eventDispatcher.receivers[ShopEvents.ShopNotSelected::class]?.emit(event)
                        }
                    }
                }
        }
    }

    /**
     * The id is saved before the refresh, and both configurator flags are read fresh on each call.
     */
    suspend fun selectShop(id: Int) {
        shopsInteractor.saveSelectedShop(id)
        val orderType = configurator.isOrderTypeEnabled()
        val deliveryZone = configurator.isDeliveryZoneEnabled()
        shopsInteractor.refreshShop(
            id,
            orderType,
            deliveryZone
        )
    }
}
