package ua.com.wl.potocki

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM

/** Creates every view model of the app from the app's graph; [extras] are the screen's arguments. */
class ViewModelFactory(private val app: App, private val extras: Bundle) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        OrderingFragmentVM::class.java ->
            OrderingFragmentVM(app, app.cartInteractor, app.consumerInteractor, app.orderApi, app.configurator)
        else -> throw IllegalArgumentException("No view model ${modelClass.name}")
    } as T
}
