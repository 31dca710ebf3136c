package app.shared.core.domain.interactors.api

import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.data.model.remote.dto.consumer.card.CardDetails
import app.client.core.domain.model.status.info.ConsumerBlockedInfo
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

    /** The signed-in consumer's balance toward the next rank; null while no consumer is signed in. */
    suspend fun loadBalanceInfo(): Result<BalanceInfo?>

    /** Whether the signed-in consumer is blocked, with the codes of the blocks. */
    suspend fun loadBlockedInfo(): Result<ConsumerBlockedInfo?>

    /** Whether the signed-in consumer is the shared demo account. */
    suspend fun isDemoUser(): Boolean

    suspend fun createProfile(request: UpdateProfileRequest): CallResult<CardDetails?>

    suspend fun sendFeedback(
        subject: String?,
        message: String?,
        contact: String,
        isAnonymous: Boolean,
        appVersion: String
    ): CallResult<Unit>
}
