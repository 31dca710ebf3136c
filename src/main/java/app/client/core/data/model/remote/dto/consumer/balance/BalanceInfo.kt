package app.client.core.data.model.remote.dto.consumer.balance

import app.client.core.data.model.remote.dto.common.rank.details.BalanceDetails

/** The consumer's balance toward the next rank. */
data class BalanceInfo(
    @JvmField val title: String? = null,
    @JvmField val balance: Float = 0f,
    @JvmField val nextRankBalance: Float = 0f,
    @JvmField val details: BalanceDetails? = null
) {
    /** Percentage of the way to the next rank, 0 to 100 (the bindings show it with "%.0f"). */
    fun getProgress(): Float =
        if (nextRankBalance <= 0f) 0f else (balance * 100f / nextRankBalance).coerceIn(0f, 100f)
}
