package app.mobile.core.data.domain.interactor

import app.mobile.core.data.network.api.request.auth.SignUpRequest
import app.shared.core.domain.interactors.api.CallResult

/** Registration and sign-in of the consumer. */
interface AuthInteractor {
    /** Registers the consumer; [version] is the app's version. */
    suspend fun checkVersion(request: SignUpRequest, version: String): CallResult<Unit>

    /** Asks the server to send a new SMS code to the phone. */
    suspend fun requestSmsCode(phone: String): CallResult<Unit>
}
