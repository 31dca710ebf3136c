/*
 * Holds a sign-up's consent, email and phone for registration.
 */
package app.mobile.core.data.network.api.request.auth

data class SignUpRequest(val consent: Int, val email: String, val phone: String)
