package ua.com.wl.dlp.domain

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/** Base of the interactors: runs server calls and local reads, turning errors into Result.Failure. */
abstract class UseCase {
    /** A successful response gives its body (null when empty); an HTTP error or a thrown one, Failure. */
    protected suspend fun <T> execute(call: suspend () -> Response<T>): Result<T?> = executeFetch {
        val response = call()
        if (!response.isSuccessful) throw HttpException(response)
        response.body()
    }

    protected suspend fun <T> executeFetch(block: suspend () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }

    /** ifTrue's value when predicate holds, otherwise null. */
    protected suspend fun <R> executeBranch(predicate: suspend () -> Boolean, ifTrue: suspend () -> R): R? =
        if (predicate()) ifTrue() else null

    protected suspend fun <T> executeChain(block: suspend () -> T): T = block()
}
