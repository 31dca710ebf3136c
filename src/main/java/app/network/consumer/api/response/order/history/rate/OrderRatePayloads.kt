package app.network.consumer.api.response.order.history.rate

/* Payloads the app's jobs read nothing from. */

class OrderRateDetail

class OrderRateResponse
