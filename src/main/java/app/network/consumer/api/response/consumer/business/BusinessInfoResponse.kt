package app.network.consumer.api.response.consumer.business

/* Payloads the app's jobs read nothing from. */

class BusinessInfoResponse
