/*
 * Data classes used as request bodies for account calls; each holds only the fields its call
 * sends.
 */
package app.network.consumer.api.request.auth

/* Bodies of the ConsumerAccountApi calls. */

data class CheckRegistrationRequest(val phone: String)

data class AuthCodeRequest(val phone: String)

/**
 * consent is an Int; AuthInteractorImpl copies it unchanged from SignUpRequest.
 */
data class RegisterRequest(val phone: String, val email: String, val consent: Int, val appVersion: String)

data class CreateTokenRequest(val phone: String, val code: String)

data class TokenRequest(val token: String)

data class CheckBarcodeRequest(val barcode: String)

data class DeleteProfileRequest(val code: String)

data class MigrateTokenRequest(val token: String)

/**
 * type defaults to "android", so callers need pass only registrationId.
 */
data class DeviceRequest(val registrationId: String, val type: String = "android")
