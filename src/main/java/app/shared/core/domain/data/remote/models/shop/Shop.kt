/*
 * Shop model; Location keeps only the id of the shop's city.
 */
package app.shared.core.domain.data.remote.models.shop

data class Shop(
    val id: Int,
    val name: String? = null,
    val address: String? = null,
    val isClosed: Boolean = false,
    val location: Location? = null
) {
    data class Location(val id: Int)
}
