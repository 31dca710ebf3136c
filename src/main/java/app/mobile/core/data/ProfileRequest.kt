/*
 * profileRequest runs the DSL block on a fresh builder, then builds the UpdateProfileRequest from
 * it.
 */
package app.mobile.core.data

import app.network.consumer.api.request.consumer.profile.UpdateProfileRequest

/** Builds the profile a new consumer sends. */
fun profileRequest(block: ProfileRequestBuilder.() -> Unit): UpdateProfileRequest =
    ProfileRequestBuilder().apply(block).build()

class ProfileRequestBuilder {
    private var firstName: String? = null
    private var middleName: String? = null
    private var lastName: String? = null
    private var referralCode: String? = null

    // Each setter runs its lambda at once and keeps the result. An unset field stays null, and a
    // repeated call keeps the last value.
    fun firstName(value: () -> String?) { firstName = value() }
    fun middleName(value: () -> String?) { middleName = value() }
    fun lastName(value: () -> String?) { lastName = value() }
    fun referralCode(value: () -> String?) { referralCode = value() }

    // The arguments go in this order: first, middle and last name, then the referral code.
    fun build() = UpdateProfileRequest(firstName, middleName, lastName, referralCode)
}
