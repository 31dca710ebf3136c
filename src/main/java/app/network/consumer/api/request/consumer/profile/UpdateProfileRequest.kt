/*
 * Profile fields for updateProfile; each defaults to null, so callers may set only some.
 */
package app.network.consumer.api.request.consumer.profile

data class UpdateProfileRequest(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val referralCode: String? = null
)
