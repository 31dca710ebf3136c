package app.network.consumer.api.response.account.notification

import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

/**
 * One notification of the consumer's history. Its text is either given ([title], [message]) or
 * named by string keys ([titleKey], [messageKey] with [messageArgs]); [date] is ISO-8601.
 */
data class NotificationItem(
    val id: Int = 0,
    val type: String? = null,
    val action: String? = null,
    val date: String? = null,
    val title: String? = null,
    val titleKey: String? = null,
    val message: String? = null,
    val messageKey: String? = null,
    val messageArgs: List<String>? = null,
    val isRead: Boolean = false,
    val details: Details? = null
) {
    data class Details(val pushType: PushTypeEnum? = null)
}
