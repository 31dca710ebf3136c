/*
 * Card and profile data from the server, with every field nullable and defaulting to null.
 */
package app.client.core.data.model.remote.dto.consumer.card

/** The signed-in consumer's profile and loyalty card. */
data class CardDetails(
    @JvmField val code: String? = null,
    @JvmField val isBlocked: Boolean? = null,
    @JvmField val title: String? = null,
    @JvmField val cashback: Long? = null,
    @JvmField val name: String? = null,
    @JvmField val email: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val rankValue: Long? = null,
    @JvmField val city: String? = null,
    @JvmField val statusCount: Int? = null
) {
    /**
     * Returns name as it stands, with no other parts joined to it; null when the server sent none.
     */
    fun getFullName(): String? = name
}
