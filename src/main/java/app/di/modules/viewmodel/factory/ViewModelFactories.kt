package app.di.modules.viewmodel.factory

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.common.util.Validator
import app.mobile.core.data.domain.interactor.AuthInteractor
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.shared.core.domain.interactors.api.ShopsInteractor
import ua.com.wl.analytics.Analytics
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM

/** Factories of the view models that take a screen's extras besides the app's objects. */
class ViewModelFactories(
    private val application: Application,
    private val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    private val authInteractor: AuthInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val analytics: Analytics
) {
    fun create(extras: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            SignUpFragmentVM::class.java -> SignUpFragmentVM(
                extras, application, configurator, consumerInteractor, authInteractor, shopsInteractor,
                Validator(), analytics
            )
            else -> throw IllegalArgumentException("No factory of ${modelClass.name}")
        } as T
    }
}
