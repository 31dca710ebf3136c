/*
 * An offer list item with nullable fields, plus two payload classes without fields.
 */
package app.network.consumer.api.response.offer

data class OfferItem(
    val id: Int = 0,
    val name: String? = null,
    val price: Float? = null,
    val image: String? = null
)

/* Read by no job. */
class OfferDetail

class RubricShopItem
