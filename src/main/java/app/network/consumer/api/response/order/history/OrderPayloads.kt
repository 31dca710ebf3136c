package app.network.consumer.api.response.order.history

/* Payloads the app's jobs read nothing from. */

class OrderItem

class OrderResponse
