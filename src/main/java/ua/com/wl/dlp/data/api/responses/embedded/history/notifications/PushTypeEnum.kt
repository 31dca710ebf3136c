package ua.com.wl.dlp.data.api.responses.embedded.history.notifications

/** What a pushed notification is about; the order is the order the history item handles them in. */
enum class PushTypeEnum {
    RANK,
    ARTICLE,
    TABLE_RESERVATION_STATUS,
    PROMOTION,
    PRE_ORDER_STATUS,
    CONSUMER,
    SHOP_BECAME_AVAILABLE,
    SHOP_REWARD,
    ORDER,
    BONUS,
    BONUS_MANUAL,
    REWARD,
    CASH_BACK
}
