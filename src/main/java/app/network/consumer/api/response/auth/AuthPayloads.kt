package app.network.consumer.api.response.auth

/* Payloads the app's jobs read nothing from. */

class BarcodeResponse

class CheckRegistrationResponse

class RegistrationResponse

class TokenResponse
