/*
 * Lists the kinds of pushed notification, from rank and article news through orders, bonuses and
 * cash back.
 */
package ua.com.wl.dlp.data.api.responses.embedded.history.notifications

/** What a pushed notification is about. */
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
