package app.notifications

object NotificationTypes {

    /** Notification types the server keeps no read mark for: they never show the unread mark. */
    val untrackedTypes: Set<String?> = setOf("mailing")
}
