package app.client.core.domain.model.status.info

data class ConsumerBlockedInfo(
    val isBlocked: Boolean? = null,
    /** Comma-separated codes of the blocks. */
    val blockedCodes: String? = null,
    val isAvailable: Boolean = true
)
