package core.app.base.domain.data.remote.model.offer

/** An offer as the home lists show it, with the units of it in the current pre-order. */
data class Offer(
    val id: Int,
    val name: String? = null,
    val price: Float? = null,
    val preOrderCount: Int = 0
)
