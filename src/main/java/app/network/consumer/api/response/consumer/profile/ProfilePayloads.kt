/*
 * Models the server's profile payload, which ConsumerInteractorImpl caches and maps to CardDetails
 * through toCardDetails. Every field is nullable with a null default, so a response missing any
 * key still builds. QrCodeResponse has no fields.
 */
package app.network.consumer.api.response.consumer.profile

import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo
import app.client.core.domain.model.status.info.ConsumerBlockedInfo
import app.common.network.api.consumer.responses.city.City

/** The signed-in consumer with the loyalty card and the balance toward the next rank. */
data class ProfileResponse(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val city: City? = null,
    val card: Card? = null,
    val rankValue: Long? = null,
    val statusCount: Int? = null,
    val balance: BalanceInfo? = null,
    val blockedInfo: ConsumerBlockedInfo? = null,
    val isDemo: Boolean? = null
) {
    /**
     * Card data that toCardDetails copies field by field; isBlocked also backs the fallback in
     * loadBlockedInfo.
     */
    data class Card(
        val code: String? = null,
        val isBlocked: Boolean? = null,
        val title: String? = null,
        val cashback: Long? = null
    )
}

/* Read by no job. */
class QrCodeResponse
