package ua.com.wl.presentation.screens.card

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.client.core.domain.model.status.info.ConsumerBlockedInfo
import app.core.common.presentation.state.CardStatus
import app.shared.core.domain.interactors.api.ConsumerInteractor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator

/** The card tab: the consumer's card, or the login stub when no consumer is signed in. */
class CardFragmentVM(
    @JvmField val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor
) : ViewModel(), Observable {

    // Not a StateFlow: a load that ends without suspending sets Loading and Idle before the binding's
    // collector runs, a StateFlow then hands it no change, and the spinner a pull started never stops.
    private val cardStatus = MutableSharedFlow<CardStatus<Unit>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Loading while the card loads (refreshing when the user pulled), then idle or the error: one
     * LiveData for the view model's life, which the binding observes.
     */
    @JvmField val cardStatusLive: LiveData<CardStatus<Unit>> = cardStatus.asLiveData(viewModelScope.coroutineContext)
    @JvmField val cardDetailsLive = MutableLiveData<CardDetails?>()
    @JvmField val showLoginStubLive = MutableLiveData<Boolean>()
    @JvmField val consumerBlockedInfoLive = MutableLiveData<ConsumerBlockedInfo?>()

    init {
        load(isRefreshing = false)
    }

    /** Reloads the card (swipe to refresh). */
    fun refresh() = load(isRefreshing = true)

    private fun load(isRefreshing: Boolean) {
        viewModelScope.launch {
            cardStatus.tryEmit(CardStatus.Loading(isRefreshing))
            val result = consumerInteractor.loadProfile()
            val card = result.getOrNull()
            cardDetailsLive.value = card
            // No profile (none signed in, or none could be loaded): the login stub instead of the card.
            showLoginStubLive.value = card == null
            consumerBlockedInfoLive.value =
                if (card?.isBlocked == true) consumerInteractor.loadBlockedInfo().getOrNull() else null
            cardStatus.tryEmit(result.exceptionOrNull()?.let { CardStatus.Error(it) } ?: CardStatus.Idle)
        }
    }

    // The binding observes the LiveData above; the view model itself never changes.
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit
}
