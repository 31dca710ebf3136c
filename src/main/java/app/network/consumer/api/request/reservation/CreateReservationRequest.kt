/*
 * Reservation body: shop id, date and time text, and party size.
 */
package app.network.consumer.api.request.reservation

data class CreateReservationRequest(val shop: Int, val date: String, val time: String, val persons: Int)
