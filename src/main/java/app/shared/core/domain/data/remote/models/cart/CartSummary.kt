/*
 * Per-shop cart totals: the unit count and summed price.
 */
package app.shared.core.domain.data.remote.models.cart

data class CartSummary(val shopId: Int?, val count: Int, val total: Float)
