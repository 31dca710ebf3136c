/*
 * Holds the stored pre-order and cart as LiveData, which the constructor loads in that order. Each
 * setter changes one delivery-details field, updates the in-memory pre-order and saves the details
 * through the cart interactor. Submit and delete hand the view model itself to action classes. The
 * handler functions in this package set orderingState and alert.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.data.model.remote.dto.shop.PreOrder
import app.core.common.presentation.state.CardStatus
import app.network.consumer.api.OrderApi
import app.shared.core.domain.DateTimeUtils
import app.shared.core.domain.interactors.api.CartInteractor
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
import app.shared.core.domain.model.entity.shop.order.CartState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** The stored pre-order of the selected shop and its cart: edited, submitted or deleted. */
class OrderingFragmentVM(
    application: Application,
    val cartInteractor: CartInteractor,
    val orderApi: OrderApi,
    configurator: Configurator
) : AndroidViewModel(application) {

    /**
     * Shared with offsetTime so rule checks read the same clock and settings.
     */
    val timeProvider = TimeProvider(configurator)
    /**
     * Read once at construction; 30 minutes is passed as the default.
     */
    val minOffsetMinutes: LiveData<Int> =
        MutableLiveData(timeProvider.intValue("DLP_PRE_ORDER_TIME_OFFSET_MIN", 30))
    val orderingState = MutableLiveData<CardStatus<*>>(CardStatus.Idle)
    val preOrder = MutableLiveData<PreOrder?>()
    val cart = MutableLiveData<List<CartItem>?>()

    /** Title and message of the dialog the screen is to show. */
    val alert = MutableLiveData<Pair<String, String>?>()

    init {
        refresh()
    }

    fun context(): Context = getApplication()

    /**
     * viewModelScope runs on the main thread, so value can be set directly here.
     */
    suspend fun loadPreOrder(): PreOrder? = cartInteractor.loadPreOrder().also { preOrder.value = it }

    suspend fun loadCart(): List<CartItem>? = cartInteractor.loadCart().also { cart.value = it }

    /**
     * The cart loads only after the pre-order call returns.
     */
    fun refresh() = viewModelScope.launch {
        loadPreOrder()
        loadCart()
    }

    fun submit() = viewModelScope.launch { CreatePreOrderAction(this@OrderingFragmentVM)() }

    fun delete() = viewModelScope.launch {
        // Without a pre-order nothing is deleted, but the refresh still runs.
        preOrder.value?.let { DeletePreOrderAction(this@OrderingFragmentVM)(CartState(it.shopId)) }
        refresh()
    }

    /**
     * Locale.US keeps ASCII digits whatever the device locale, giving a four-digit year and a
     * two-digit month and day.
     */
    fun setDate(date: Calendar) =
        updateDetails { it.copy(date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)) }

    fun setTime(time: Calendar) = updateDetails { it.copy(time = DateTimeUtils.formatTime(time)) }

    fun setDeliveryType(type: PreOrderDeliveryType) = updateDetails { it.copy(type = type) }

    private fun updateDetails(change: (DeliveryDetails) -> DeliveryDetails) = viewModelScope.launch {
        // With no stored details the change starts from DeliveryDetails defaults.
        val details = change(preOrder.value?.deliveryDetails ?: DeliveryDetails())
        // A null pre-order stays null, yet the changed details are still saved below.
        preOrder.value = preOrder.value?.copy(deliveryDetails = details)
        cartInteractor.saveDeliveryDetails(details)
    }

    companion object {
        /** Today at [minutes] past midnight (the action's earliest time of day to compare with). */
        fun offsetTime(vm: OrderingFragmentVM, minutes: Int): Calendar =
            vm.timeProvider.now().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, minutes) }
    }
}

/** The clock and the integer settings the pre-order rules read. */
class TimeProvider(private val configurator: Configurator) {
    fun now(): Calendar = DateTimeUtils.calendarInstance()

    /** Minutes since midnight. */
    fun currentMinutes(): Int = now().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }

    fun intValue(key: String, default: Int): Int = configurator.getInt(key, default)
}
