/*
 * Implements sign-up registration and the SMS code request over the account API. Each call is
 * wrapped in CallResult.of, so an HTTP or network exception becomes a failure result instead of
 * propagating.
 */
package app.shared.core.domain.interactors.impl

import app.mobile.core.data.domain.interactor.AuthInteractor
import app.mobile.core.data.network.api.request.auth.SignUpRequest
import app.network.consumer.api.ConsumerAccountApi
import app.network.consumer.api.payload
import app.network.consumer.api.request.auth.AuthCodeRequest
import app.network.consumer.api.request.auth.RegisterRequest
import app.shared.core.domain.interactors.api.CallResult
import retrofit2.HttpException

class AuthInteractorImpl(private val accountApi: ConsumerAccountApi) : AuthInteractor {

    override suspend fun checkVersion(request: SignUpRequest, version: String): CallResult<Unit> = CallResult.of {
        // Sends a registration made of the sign-up fields plus the given version.
        val body = RegisterRequest(request.phone, request.email, request.consent, version)
        // payload() throws HttpException on a non-success status; the returned payload is
        // discarded.
        accountApi.register(body).payload()
        Unit
    }

    override suspend fun requestSmsCode(phone: String): CallResult<Unit> = CallResult.of {
        val response = accountApi.requestAuthCode(AuthCodeRequest(phone))
        // Only the status is checked; the response body is never read.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
