package app.shared.core.domain.model.entity.shop.order

/** The cart of one shop. */
data class CartState(val shopId: Int)
