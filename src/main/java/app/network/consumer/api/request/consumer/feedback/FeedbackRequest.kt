/*
 * Feedback body, built field for field by ConsumerInteractorImpl.sendFeedback.
 */
package app.network.consumer.api.request.consumer.feedback

data class FeedbackRequest(
    val subject: String?,
    val message: String?,
    val contact: String,
    val isAnonymous: Boolean,
    val appVersion: String
)
