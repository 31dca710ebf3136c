package app.network.consumer.api.response.order.preorder

/* Payloads the app's jobs read nothing from. */

class PreOrderItem

class PreOrderResponse
