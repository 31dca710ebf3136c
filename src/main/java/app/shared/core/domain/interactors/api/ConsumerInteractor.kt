package app.shared.core.domain.interactors.api

import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.network.consumer.api.request.consumer.profile.UpdateProfileRequest
import kotlinx.coroutines.flow.Flow

/** The signed-in consumer: profile, card and feedback. */
interface ConsumerInteractor {
    /** The stored profile; null while no consumer is signed in. */
    fun observeProfile(): Flow<CardDetails?>

    /** The balance of the stored profile. */
    fun observeBalance(): Flow<BalanceInfo?>

    /** Loads the profile from the server and stores it. */
    suspend fun loadProfile(): Result<CardDetails?>

    suspend fun createProfile(request: UpdateProfileRequest): CallResult<CardDetails?>

    suspend fun sendFeedback(
        subject: String?,
        message: String?,
        contact: String,
        isAnonymous: Boolean,
        appVersion: String
    ): CallResult<Unit>
}
