/*
 * One promotion: id defaults to 0, title and image to null.
 */
package app.network.consumer.api.response.promotion

data class PromotionItem(val id: Int = 0, val title: String? = null, val image: String? = null)
