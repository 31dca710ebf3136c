package ua.com.wl.presentation.screens.auth

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.network.api.consumer.responses.city.City
import app.mobile.core.data.domain.interactor.AuthInteractor
import app.mobile.core.presentation.auth.state.signup.SignUpNavigation
import core.app.base.util.AppDispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.potocki.R
import kotlin.coroutines.CoroutineContext

/**
 * State shared by the sign screens: the phone number from the extras (key "phone_number"), the
 * city picked from [cities], the accepted terms, and the [messages] the screen sends out.
 */
abstract class BaseSignFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val auth: AuthInteractor
) : AndroidViewModel(application), LifecycleObserver {

    val phoneNumber: String = extras.getString("phone_number").orEmpty()
    val email: MutableLiveData<String> = MutableLiveData(extras.getString("email").orEmpty())
    val messages = SignUpMessages(application)

    abstract val cities: LiveData<List<City>>
    /** Position of the picked city in [cities]. */
    val selectedCitySort: MutableLiveData<Int> = MutableLiveData()
    val selectedCity: LiveData<City?> by lazy {
        selectedCitySort.switchMap { position -> cities.map { it.getOrNull(position) } }
    }

    val termsAreChecked: MutableLiveData<Boolean> = MutableLiveData(false)
    val termsChecked = ObservableBoolean(false)

    /** True once the sign-up succeeded. */
    val authorized: Flow<Boolean> = messages.navigation.map { it is SignUpNavigation.Success }

    fun viewModelContext(): CoroutineContext = viewModelScope.coroutineContext

    /** Asks the server to send a new SMS code to [phoneNumber]; a failure is shown. */
    suspend fun requestSmsCode(resend: Boolean) {
        withContext(AppDispatchers.io) { auth.requestSmsCode(phoneNumber) }
            .onFailure { messages.showError(it) }
    }

    protected fun <T> MutableLiveData<T>.updateValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }
}

/** What a sign screen shows or where it goes: loading, errors (as a toast) and navigation. */
class SignUpMessages(private val context: Context) {
    val loading = MutableStateFlow(false)
    val navigation = MutableSharedFlow<SignUpNavigation>(1, 0, BufferOverflow.DROP_OLDEST)

    fun setLoading(isLoading: Boolean = true) {
        loading.value = isLoading
    }

    fun clear() = setLoading(false)

    fun send(event: SignUpNavigation) {
        navigation.tryEmit(event)
    }

    fun showError(error: Throwable) {
        Toast.makeText(context, error.message ?: context.getString(R.string.alert_error), Toast.LENGTH_LONG).show()
    }
}
