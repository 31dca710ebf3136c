/*
 * Caches the consumer's profile in a StateFlow and derives card details, balance, block state and
 * the demo flag from it. loadProfile and createProfile always call the server and replace the
 * cache; the other loaders read the cache and fetch only when it is empty. Server errors are
 * caught into a Result or CallResult, and isDemoUser reads them as false.
 */
package app.shared.core.domain.interactors.impl

import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.client.core.domain.model.status.info.ConsumerBlockedInfo
import app.network.consumer.api.FeedbackApi
import app.network.consumer.api.ProfileApi
import app.network.consumer.api.payload
import app.network.consumer.api.request.consumer.feedback.FeedbackRequest
import app.network.consumer.api.request.consumer.profile.UpdateProfileRequest
import app.network.consumer.api.response.consumer.profile.ProfileResponse
import app.shared.core.domain.interactors.api.CallResult
import app.shared.core.domain.interactors.api.ConsumerInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

/** The consumer's profile, kept in memory once loaded. */
class ConsumerInteractorImpl(
    private val profileApi: ProfileApi,
    private val feedbackApi: FeedbackApi
) : ConsumerInteractor {

    /** The last profile the server returned. */
    val profile = MutableStateFlow<ProfileResponse?>(null)

    /**
     * Emits null while nothing is cached, and again after a load that returned no payload.
     */
    override fun observeProfile(): Flow<CardDetails?> = profile.map { it?.toCardDetails() }

    override fun observeBalance(): Flow<BalanceInfo?> = profile.map { it?.balance }

    override suspend fun loadProfile(): Result<CardDetails?> = runCatching {
        // store runs even for a null payload, so an empty successful response clears the cache.
        store(profileApi.getProfile().payload())
    }

    override suspend fun loadBalanceInfo(): Result<BalanceInfo?> = runCatching { current()?.balance }

    /** The profile's blocked info; a profile without one is blocked as its card says, available. */
    override suspend fun loadBlockedInfo(): Result<ConsumerBlockedInfo?> = runCatching {
        // Without block info from the server, one is built from the card's isBlocked flag with
        // blockedCodes left empty; no cached or fetched profile gives null.
        current()?.let { it.blockedInfo ?: ConsumerBlockedInfo(isBlocked = it.card?.isBlocked, blockedCodes = "") }
    }

    /**
     * A failed fetch, a missing profile and a null flag all count as not demo.
     */
    override suspend fun isDemoUser(): Boolean = runCatching { current()?.isDemo }.getOrNull() == true

    /** The stored profile, loaded when there is none yet. */
    private suspend fun current(): ProfileResponse? = profile.value ?: profileApi.getProfile().payload().also { store(it) }

    override suspend fun createProfile(request: UpdateProfileRequest): CallResult<CardDetails?> = CallResult.of {
        // The update response replaces the cached profile, so observers see the change without
        // another load.
        store(profileApi.updateProfile(request).payload())
    }

    override suspend fun sendFeedback(
        subject: String?,
        message: String?,
        contact: String,
        isAnonymous: Boolean,
        appVersion: String
    ): CallResult<Unit> = CallResult.of {
        val request = FeedbackRequest(subject, message, contact, isAnonymous, appVersion)
        val response = feedbackApi.sendFeedback(request)
        // Success depends on the status code alone; the response body is ignored.
        if (!response.isSuccessful) throw HttpException(response)
    }

    private fun store(response: ProfileResponse?): CardDetails? {
        // Setting the StateFlow notifies collectors of observeProfile and observeBalance.
        profile.value = response
        return response?.toCardDetails()
    }
}

/**
 * Joins the non-null name parts with spaces, so "A", null, "B" gives "A B"; all-null or blank
 * parts give null.
 */
fun ProfileResponse.toCardDetails() = CardDetails(
    code = card?.code,
    isBlocked = card?.isBlocked,
    title = card?.title,
    cashback = card?.cashback,
    name = listOfNotNull(firstName, middleName, lastName).joinToString(" ").ifBlank { null },
    email = email,
    phone = phone,
    rankValue = rankValue,
    city = city?.name,
    statusCount = statusCount
)
