package app.core.common.presentation.state

/** The state of a load or a send shown on a screen. */
sealed class CardStatus<out T>(@JvmField val isRefreshing: Boolean = false) {
    object Empty : CardStatus<Nothing>()

    object Idle : CardStatus<Nothing>()

    class Loading(isRefreshing: Boolean) : CardStatus<Nothing>(isRefreshing)

    class Success<out T>(val value: T) : CardStatus<T>()

    class Error(val error: Throwable) : CardStatus<Nothing>()
}
