package ua.com.wl.dlp.domain

/**
 * this function will recover an Result.Failure to be Result.Success<R>
 */
suspend fun <R, T: R> Result<T>.sRecoverOnFailure(result: suspend (Throwable) -> T): Result<R> = when (this) {
    is Result.Success<T> -> {
        this
    }
    is Result.Failure -> {
        // An exception thrown by the handler propagates rather than becoming Failure.
        Result.Success(result(this.throwable))
    }
}
