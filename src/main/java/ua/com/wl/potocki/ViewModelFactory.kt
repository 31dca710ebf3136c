/*
 * Maps each supported view model class to a constructor call wired with the app's cached objects,
 * so every view model shares the same configurator and interactor instances. Only the city filter
 * and sign-up models receive the screen's extras. A new model is built on each create call;
 * keeping it across configuration changes is left to ViewModelProvider.
 */
package ua.com.wl.potocki

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.common.util.Validator
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragmentVM
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.presentation.screens.other.OtherFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.main.MainActivityVM

/** Creates every view model of the app from the app's graph; [extras] are the screen's arguments. */
class ViewModelFactory(private val app: App, private val extras: Bundle) : ViewModelProvider.Factory {

    /**
     * when compares classes with equals, so a subclass of a listed view model is not matched and
     * falls to the else branch. The cast holds because each branch builds exactly the matched
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Validator is created anew for each view model that needs one.
        FeedbackFragmentVM::class.java -> FeedbackFragmentVM(app, app.consumerInteractor, Validator())
        CitiesFilterFragmentVM::class.java -> CitiesFilterFragmentVM(extras, app, app.shopsInteractor)
        CardFragmentVM::class.java -> CardFragmentVM(app.configurator, app.consumerInteractor)
        OtherFragmentVM::class.java -> OtherFragmentVM(app.configurator, app.consumerInteractor)
        OrderingFragmentVM::class.java ->
            OrderingFragmentVM(app, app.cartInteractor, app.orderApi, app.configurator)
        SignUpFragmentVM::class.java -> SignUpFragmentVM(
            extras, app, app.configurator, app.consumerInteractor, app.authInteractor, app.shopsInteractor,
            Validator(), app.analytics
        )
        MainActivityVM::class.java ->
            MainActivityVM(app, app.configurator, app.cartInteractor, app.shopsInteractor, app.consumerInteractor)
        HomeFragmentVM::class.java -> HomeFragmentVM(
            app, app.configurator, app.consumerInteractor, app.shopsInteractor, app.cartInteractor,
            app.newsApi, app.promotionApi, app.offerApi
        )
        else -> throw IllegalArgumentException("No view model ${modelClass.name}")
    } as T
}
