package ua.com.wl.dlp.domain

/** The outcome of a use case: a value, or the error that stopped it. */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()

    class Failure(val throwable: Throwable) : Result<Nothing>()

    inline fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(value)
        return this
    }
}
