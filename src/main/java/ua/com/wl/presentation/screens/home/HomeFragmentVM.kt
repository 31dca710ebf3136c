/*
 * Feeds the home screen from the consumer, shops and cart interactors: profile, balance and
 * selected pre-order become LiveData, the selected shop becomes a ShopState flow, and three pagers
 * load news, promotions and novelty offers. Each pager asks shopId for the selected shop on every
 * page request. The offers pager is combined with the cart's offer counts, so a count change
 * re-emits the last pages with fresh preOrderCount values, and the counter methods send changes
 * back to the cart interactor.
 */
package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.client.core.data.model.remote.dto.shop.PreOrder
import app.client.core.ui.state.ShopState
import app.network.consumer.api.NewsApi
import app.network.consumer.api.OfferApi
import app.network.consumer.api.PromotionApi
import app.network.consumer.api.response.news.NewsItem
import app.network.consumer.api.response.promotion.PromotionItem
import app.shared.core.domain.data.remote.models.shop.Shop
import app.shared.core.domain.interactors.api.CartInteractor
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.shared.core.domain.interactors.api.ShopsInteractor
import core.app.base.domain.data.remote.model.offer.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.paging.ApiPagingSource.Companion.pager
import ua.com.wl.data.properties.Configurator

/**
 * The home screen: the consumer's card and balance, the selected shop, and the news, promotions
 * and novelty offers of that shop (of all shops while none is selected).
 */
class HomeFragmentVM(
    application: Application,
    @JvmField val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val cartInteractor: CartInteractor,
    newsApi: NewsApi,
    promotionApi: PromotionApi,
    offerApi: OfferApi
) : AndroidViewModel(application), Observable {

    /**
     * Holds the data-binding property callbacks, since the view model is bound as an Observable.
     */
    private val callbacks = PropertyChangeRegistry()

    val needsRefresh = MutableLiveData<Boolean>()

    /** The selected shop; no value until one is selected. */
    val shopInfo = MutableLiveData<Shop>()

    @JvmField
    val isLoggedIn = MutableLiveData<Boolean>()

    /**
     * Converted with asLiveData, so the profile flow is collected only while this LiveData has
     * active observers.
     */
    @JvmField
    val currentCardDetails: LiveData<CardDetails?> =
        consumerInteractor.observeProfile().asLiveData(viewModelScope.coroutineContext)

    /**
     * True while there is no profile; derived from currentCardDetails, so it has no value until
     * the profile flow has emitted.
     */
    val loginRequired: LiveData<Boolean> = currentCardDetails.map { it == null }

    @JvmField
    val currentBalanceInfo: LiveData<BalanceInfo?> =
        consumerInteractor.observeBalance().asLiveData(viewModelScope.coroutineContext)

    @JvmField
    val currentPreOrder: LiveData<PreOrder?> =
        shopsInteractor.observeSelectedPreOrder().asLiveData(viewModelScope.coroutineContext)

    /** The shop block shows once a shop is there. */
    @JvmField
    val shopState: Flow<ShopState> = shopsInteractor.observeSelectedShop()
        .map { ShopState(preOrderEngineEnabled = it != null) }
        .onStart { emit(ShopState(isLoading = true)) }
        .catch { emit(ShopState(error = it)) }

    /** [shopState] as the binding observes it: one LiveData for the view model's life. */
    @JvmField
    val shopStateLive: LiveData<ShopState> = shopState.asLiveData(viewModelScope.coroutineContext)

    /** The time picked for a table reservation, "HH:mm". */
    val reservationTime = MutableLiveData<String>()

    /** The selected shop's id; a shop saved by an earlier run counts once it has loaded. */
    private suspend fun shopId() = shopsInteractor.observeSelectedShop().first()?.id

    /**
     * shopId is read again for every page request; cachedIn keeps loaded pages in viewModelScope
     * so a re-collecting screen does not reload them.
     */
    val newsPagingFlow: Flow<PagingData<NewsItem>> =
        pager { page, size -> newsApi.listNews(null, shopId(), page, size) }.flow.cachedIn(viewModelScope)

    /**
     * Only the shop filter and the paging values are passed; every other filter stays null.
     */
    val promotionsPagingFlow: Flow<PagingData<PromotionItem>> = pager { page, size ->
        promotionApi.listPromotions(shopId(), null, null, null, null, null, null, page, size)
    }.flow.cachedIn(viewModelScope)

    /** The shop's novelty offers, each with its count in the pre-order. */
    val pagingDataFlow: Flow<PagingData<Offer>> = pager { page, size ->
        offerApi.listOffers(null, shopId(), null, null, null, null, true, null, null, page, size)
    }.flow
        .map { data -> data.map { Offer(it.id, it.name, it.price) } }
        .cachedIn(viewModelScope)
        .combine(cartInteractor.observeOfferCounts()) { data, counts ->
            data.map { it.copy(preOrderCount = counts[it.id] ?: 0) }
        }

    init {
        viewModelScope.launch {
            // Null emissions are skipped, so shopInfo keeps the last selected shop once one was
            // set.
            shopsInteractor.observeSelectedShop().collect { shop -> shop?.let { shopInfo.value = it } }
        }
        viewModelScope.launch {
            // Collected in viewModelScope for the view model's whole life, unlike
            // currentCardDetails, so isLoggedIn tracks the profile even with no observers.
            consumerInteractor.observeProfile().collect { isLoggedIn.value = it != null }
        }
    }

    fun incOfferPreOrderCounter(offerId: Int, price: Float?) = changeCount(offerId, price, 1)

    fun decOfferPreOrderCounter(offerId: Int, price: Float?) = changeCount(offerId, price, -1)

    /**
     * delta is +1 or -1 from the two public wrappers, and a null price is sent as 0f. Each change
     * is launched on its own and not awaited, so the caller returns before the cart is updated.
     */
    private fun changeCount(offerId: Int, price: Float?, delta: Int) {
        viewModelScope.launch { cartInteractor.changeOfferCount(offerId, price ?: 0f, delta) }
    }

    /**
     * Assigning value must happen on the main thread, so callers must call this from a coroutine
     * running there.
     */
    suspend fun selectReservationTime(time: String) {
        reservationTime.value = time
    }

    /** The card, loaded again from the server; null when that fails. */
    suspend fun getCard(): CardDetails? = consumerInteractor.loadProfile().getOrNull()

    /**
     * Takes only the current pre-order from the flow, which OpenOfferAction reads once for its
     * shop id.
     */
    suspend fun getPreOrder(): PreOrder? = shopsInteractor.observeSelectedPreOrder().first()

    /**
     * Adds to callbacks; the binding calls this and its counterpart below when it binds or unbinds
     * this view model.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.remove(callback)
}
