package ua.com.wl.potocki

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.main.MainActivityVM

/** Creates every view model of the app from the app's graph; [extras] are the screen's arguments. */
class ViewModelFactory(private val app: App, private val extras: Bundle) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        OrderingFragmentVM::class.java ->
            OrderingFragmentVM(app, app.cartInteractor, app.consumerInteractor, app.orderApi, app.configurator)
        MainActivityVM::class.java ->
            MainActivityVM(app, app.configurator, app.cartInteractor, app.shopsInteractor, app.consumerInteractor)
        HomeFragmentVM::class.java -> HomeFragmentVM(
            app, app.configurator, app.consumerInteractor, app.shopsInteractor, app.cartInteractor,
            app.newsApi, app.promotionApi, app.offerApi
        )
        else -> throw IllegalArgumentException("No view model ${modelClass.name}")
    } as T
}
