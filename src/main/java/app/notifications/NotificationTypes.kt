package app.notifications

import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

object NotificationTypes {

    /** Notification types the server keeps no read mark for: they never show the unread mark. */
    val untrackedTypes: Set<String?> = setOf("mailing")

    object WhenMappings {
        /** Case number (1-13) of each push type by ordinal, as the history item numbers them. */
        @JvmField
        val `$SwitchMap$ua$com$wl$dlp$data$api$responses$embedded$history$notifications$PushTypeEnum` =
            PushTypeEnum.values().map { it.ordinal + 1 }.toIntArray()
    }
}
