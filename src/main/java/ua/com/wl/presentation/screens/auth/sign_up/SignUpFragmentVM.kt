/*
 * Drives the sign-up screen: its phone, full name, referral code, loading flag and error resource
 * id live in LiveData fed by events collected from uiEvents once the lifecycle reaches ON_CREATE.
 * signUp first sends consent, email and phone, then builds a profile request from the split full
 * name and optional referral code and creates the profile. Loading, errors and the success
 * navigation all go through messages. On each ON_RESUME the stored deep link is checked for a shop
 * menu link, and the matching shop's location id is posted to deepLinkShopId.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import ua.com.wl.analytics.Analytics
import app.mobile.core.data.domain.interactor.AuthInteractor
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.shared.core.domain.interactors.api.ShopsInteractor
import app.mobile.core.data.network.api.request.auth.SignUpRequest
import app.common.network.api.consumer.responses.city.City
import app.mobile.core.data.profileRequest
import app.core.common.presentation.state.SignUpState
import app.presentation.screens.auth.signup.SignUpEvent
import app.mobile.core.presentation.auth.state.signup.SignUpNavigation
import core.app.base.util.AppDispatchers
import app.mobile.core.util.NameParts
import app.core.common.util.Validator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM

class SignUpFragmentVM(
    extras: Bundle,
    application: Application,
    val configurator: Configurator,
    val consumerInteractor: ConsumerInteractor,
    val authInteractor: AuthInteractor,
    val shopsInteractor: ShopsInteractor,
    val validator: Validator,
    val analytics: Analytics
) : BaseSignFragmentVM(
    extras,
    application,
    configurator,
    authInteractor
) {

    /**
     * Starts at Idle, which falls into the no-op branch of collectUiEvents, so only later events
     * change the fields.
     */
    val uiEvents: MutableStateFlow<SignUpState> = MutableStateFlow(SignUpState.Idle)

    /**
     * Asks for a page size of 128 cities; a null page becomes an empty list, so observers always
     * receive a list.
     */
    override val cities: LiveData<List<City>> = liveData(viewModelContext()) {
        val response = withContext(AppDispatchers.io) {
            shopsInteractor.getCities(pageSize = 128)
        }
        response.collect { data ->
            if (data == null) {
                emit(listOf())
            } else {
                emit(data.items)
            }
        }
    }

    val deepLinkUri: MutableLiveData<String> = MutableLiveData()
    val deepLinkShopId: MutableLiveData<Int?> = MutableLiveData()

    val errorMessageResId: MutableLiveData<Int> = MutableLiveData()
    /**
     * Seeded from phoneNumber inherited from the base view model, so the field starts prefilled.
     */
    val phone: MutableLiveData<String> = MutableLiveData(phoneNumber)
    val fullName: MutableLiveData<String?> = MutableLiveData()
    val referralCode: MutableLiveData<String?> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    suspend fun signUp() {
        messages.setLoading()
        withContext(AppDispatchers.io) {
            // Consent is 1 only when termsAreChecked holds exactly true; false or null both send
            // 0.
            SignUpRequest(
                consent = if (termsAreChecked.value == true) 1 else 0,
                email = email.value!!.trim(),
                phone = phone.value!!.trim()
            ).let { request ->
                authInteractor.checkVersion(request, "2022.06.09.11.40")
            }

            // Splits on single spaces, so "Anna Maria Smith" gives first Anna, middle Maria, last
            // Smith; a null name or four or more words fall to an empty NameParts.
            fullName.value?.run { trim().split(" ") }.let { names ->
                when (names?.size) {
                    1 -> NameParts(
                        firstName = names[0]
                    )
                    2 -> NameParts(
                        firstName = names[0],
                        lastName = names[1]
                    )
                    3 -> NameParts(
                        firstName = names[0],
                        middleName = names[1],
                        lastName = names[2]
                    )
                    else -> NameParts()
                }
            }.let { parts ->
                val referral = if (configurator.isReferralCodeEnabled()) {
                    // Only read when the configurator enables referral codes; otherwise a typed
                    // code is dropped and null is sent.
                    referralCode.value?.trim()
                } else {
                    null
                }
                // Built only after the version check call above returns, since both run in order
                // inside the same IO block.
                profileRequest {
                    firstName { parts.firstName }
                    middleName { parts.middleName }
                    lastName { parts.lastName }
                    referralCode { referral }
                }
            }.let { request ->
                consumerInteractor.createProfile(request)
            }
        }.onLoading {
            // Two onLoading handlers are registered: this one clears pending messages, the later
            // one mirrors the loading flag.
            messages.clear()
        }.onSuccess {
            // Tracked before the success navigation is sent to messages.
            analytics.trackSignUp()
            messages.send(SignUpNavigation.Success)
        }.onError { error ->
            messages.showError(error)
        }.onLoading { isLoading ->
            messages.setLoading(isLoading)
        }
    }

    /**
     * Launches in viewModelScope, so each call adds a collector that lives until the view model is
     * cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            uiEvents.collect { state ->
                when (state) {
                    is SignUpEvent.ErrorMessage -> {
                        errorMessageResId.updateValue(state.value)
                    }
                    is SignUpEvent.Phone -> {
                        phone.updateValue(state.value)
                    }
                    is SignUpEvent.UserNameChanged -> {
                        // UserNameChanged and FullName both write to fullName, so either event
                        // sets the name used by signUp.
                        fullName.updateValue(state.value)
                    }
                    is SignUpEvent.FullName -> {
                        fullName.updateValue(state.value)
                    }
                    is SignUpEvent.ReferralCode -> {
                        referralCode.updateValue(state.value)
                    }
                    is SignUpEvent.Loading -> {
                        loading.updateValue(state.value)
                    }
                    else -> Unit
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDeepLinkShopId() {
        // Does nothing unless deepLinkUri holds a value; each null step in the chain stops it.
        viewModelScope.launch {
            deepLinkUri
                .value
                ?.run { Uri.parse(this) }
                ?.run {
                    // Shop menu link: the shop id is the second path segment and a table number is required
                    pathSegments.let { segments ->
                        if (segments.contains("shops") && segments.contains("menu")) {
                            // For "/shops/42/menu?table_number=5" the segments are shops, 42,
                            // menu, so the id is 42; without table_number the result is null and
                            // no shop is fetched.
                            val shopId = segments.getOrNull(1)?.toIntOrNull()
                            shopId.takeIf { getQueryParameter("table_number") != null }
                        } else {
                            null
                        }
                    }
                }
                ?.run {
                    val response = withContext(AppDispatchers.io) {
                        shopsInteractor.getShop(id = toInt())
                    }

                    // Posts the location id, not the shop id; a null page or missing location
                    // posts null.
                    response.collect { data ->
                        deepLinkShopId.postValue(data?.location?.id)
                    }
                }
        }
    }

}
