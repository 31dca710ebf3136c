package app.network.consumer.api.response.reservation

/* Payloads the app's jobs read nothing from. */

class CreateReservationResponse

class ReservationDetail

class ReservationItem
