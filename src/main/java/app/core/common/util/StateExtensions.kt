package app.core.common.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.presentation.state.CardStatus
import kotlinx.coroutines.flow.MutableStateFlow

/** The value, which must be set. */
fun <T> LiveData<T>.requireValue(): T = checkNotNull(value) { "No value set" }

/** Sets the value on the main thread, only when it differs. */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (this.value != value) this.value = value
}

fun <T> MutableStateFlow<CardStatus<T>>.setIdle() {
    value = CardStatus.Idle
}

fun MutableStateFlow<CardStatus<Unit>>.setSuccess() {
    value = CardStatus.Success(Unit)
}

fun <T> MutableStateFlow<CardStatus<T>>.setFailure(error: Throwable) {
    value = CardStatus.Error(error)
}
