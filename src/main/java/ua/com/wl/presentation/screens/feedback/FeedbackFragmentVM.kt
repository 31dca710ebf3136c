/*
 * Holds the input of a feedback form and sends it. On create, one coroutine prefills subject and
 * contact from the observed profile by emitting events into uiState, and a second coroutine
 * collects uiState and copies each event into the matching LiveData field. sendFeedback reads
 * those fields, calls the interactor on io and reports progress and outcome through sendState.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.shared.core.domain.interactors.api.ConsumerInteractor
import app.core.common.presentation.state.CardStatus
import app.core.common.presentation.state.SignUpState
import app.core.common.presentation.state.feedback.FeedbackInputEvent
import core.app.base.util.AppDispatchers
import app.core.common.util.Validator
import app.core.common.util.requireValue
import app.core.common.util.setFailure
import app.core.common.util.setIdle
import app.core.common.util.setSuccess
import app.core.common.util.updateValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

class FeedbackFragmentVM(
    application: Application,
    val consumerInteractor: ConsumerInteractor,
    val validator: Validator
) : StatelessFragmentViewModel(application) {

    // Not a StateFlow: the prefill's two events, written back to back, would conflate into the last.
    val uiState = MutableSharedFlow<SignUpState>(replay = 2)
    /**
     * These fields are written by collectUiEvents from uiState events, and sendFeedback reads them
     * trimmed.
     */
    val subject = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val contact = MutableLiveData<String>()
    /**
     * Starts Empty, is set to Loading when a send begins and ends in a success or failure status.
     */
    val sendState = MutableStateFlow<CardStatus<Unit>>(CardStatus.Empty)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeProfileChanges() {
        // Runs on io; only the flow is written here, so LiveData is never touched off the
        // main thread.
        viewModelScope.launch(AppDispatchers.io) {
            // collectLatest cancels a prefill still in progress when a newer profile arrives; a
            // null profile prefills both fields with empty strings.
            consumerInteractor.observeProfile().collectLatest {
                // Prefill the subject with the profile's name and the contact with its e-mail
                uiState.emit(FeedbackInputEvent.SubjectChanged(it?.name ?: ""))
                uiState.emit(FeedbackInputEvent.ContactChanged(it?.email ?: ""))
            }
        }
    }

    /**
     * It suspends, so the caller supplies the coroutine; sendState shows Loading before the io
     * call starts.
     */
    suspend fun sendFeedback() {
        sendState.value = CardStatus.Loading(false)
        // Subject and message may be passed as null, while contact goes through requireValue; all
        // three are trimmed first.
        val result = withContext(AppDispatchers.io) { consumerInteractor.sendFeedback(
            subject.value?.trim(), message.value?.trim(), contact.requireValue().trim(), false, "2022.06.09.11.40"
        ) }
        // The chain sets sendState idle, then success or failure, and its last callback empties
        // only contact when its flag is true; subject and message keep their text.
        result.onComplete { sendState.setIdle() }
            .onSuccess { sendState.setSuccess() }
            .onFailure { error -> sendState.setFailure(error) }
            .onComplete { isSuccess -> if (isSuccess) contact.value = "" }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        // viewModelScope runs on the main dispatcher, so the LiveData updates below happen on the
        // main thread.
        viewModelScope.launch {
            // The replay of 2 lets this collector receive both prefill events even if it starts
            // after them; the collection lasts until the scope is cleared, and other SignUpState
            // values are ignored.
            uiState.collect { state ->
                when (state) {
                    is FeedbackInputEvent.SubjectChanged -> { subject.updateValue(state.value) }
                    is FeedbackInputEvent.MessageChanged -> { message.updateValue(state.value) }
                    is FeedbackInputEvent.ContactChanged -> { contact.updateValue(state.value) }
                    else -> { }
                }
            }
        }
    }
}
