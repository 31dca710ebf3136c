/*
 * Loads profile data once on creation: the card first and, only if it loads, the demo flag,
 * balance and blocked info, each into its own LiveData for the binding.
 */
package ua.com.wl.presentation.screens.other

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.client.core.domain.model.status.info.ConsumerBlockedInfo
import app.shared.core.domain.interactors.api.ConsumerInteractor
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator

/** The other tab: the consumer's profile, balance and blocked state, and whether it is the demo account. */
class OtherFragmentVM(
    @JvmField val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor
) : ViewModel(), Observable {

    @JvmField val cardDetails = MutableLiveData<CardDetails?>()
    @JvmField val balanceInfo = MutableLiveData<BalanceInfo?>()
    @JvmField val blockedInfo = MutableLiveData<ConsumerBlockedInfo?>()
    @JvmField val demoUser = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // A failed profile load ends the coroutine, so demoUser, balance and blocked info stay
            // unset; later loads that fail set their field to null.
            cardDetails.value = consumerInteractor.loadProfile().getOrNull() ?: return@launch
            // The steps run one after another in one coroutine, so the balance request starts only
            // after isDemoUser returns.
            demoUser.value = consumerInteractor.isDemoUser()
            balanceInfo.value = consumerInteractor.loadBalanceInfo().getOrNull()
            blockedInfo.value = consumerInteractor.loadBlockedInfo().getOrNull()
        }
    }

    // The binding observes the LiveData above; the view model itself never changes.
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit
}
