package app.network.consumer.api.response.consumer.feedback

/* Payloads the app's jobs read nothing from. */

class FeedbackResponse
