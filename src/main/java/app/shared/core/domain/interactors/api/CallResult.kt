package app.shared.core.domain.interactors.api

/**
 * The finished outcome of one interactor call. Each handler runs at once, as the call has already
 * ended: onLoading receives false, onComplete whether it succeeded.
 */
class CallResult<out T> private constructor(private val value: T?, val error: Throwable?) {

    val isSuccess: Boolean get() = error == null

    fun onSuccess(handler: (T) -> Unit): CallResult<T> {
        @Suppress("UNCHECKED_CAST")
        if (isSuccess) handler(value as T)
        return this
    }

    fun onFailure(handler: (Throwable) -> Unit): CallResult<T> {
        error?.let(handler)
        return this
    }

    fun onError(handler: (Throwable) -> Unit): CallResult<T> = onFailure(handler)

    fun onLoading(handler: (Boolean) -> Unit): CallResult<T> {
        handler(false)
        return this
    }

    fun onComplete(handler: (Boolean) -> Unit): CallResult<T> {
        handler(isSuccess)
        return this
    }

    companion object {
        fun <T> success(value: T): CallResult<T> = CallResult(value, null)

        fun failure(error: Throwable): CallResult<Nothing> = CallResult(null, error)

        /** Runs [block], turning a throw into a failure. */
        suspend fun <T> of(block: suspend () -> T): CallResult<T> =
            try {
                success(block())
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                failure(e)
            }
    }
}
