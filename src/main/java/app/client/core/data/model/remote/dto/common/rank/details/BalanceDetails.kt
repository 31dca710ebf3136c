/*
 * Balance settings of a rank; the one flag may be null.
 */
package app.client.core.data.model.remote.dto.common.rank.details

data class BalanceDetails(@JvmField val enabled: Boolean? = null)
