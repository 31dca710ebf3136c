package app.network.consumer.api.response

/* Payloads the app's jobs read nothing from. */

class EmptyResponse

class GroupResponse<T>
