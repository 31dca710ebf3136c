package app.binding.summary

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.features.main.content.blocks.cards.items.ListItem
import app.network.consumer.api.response.account.notification.NotificationItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum.*
import ua.com.wl.potocki.BR
import ua.com.wl.potocki.R

@RunWith(RobolectricTestRunner::class)
class ItemBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun <B : ViewDataBinding> bind(layout: Int, item: Any) =
        DataBindingUtil.inflate<B>(LayoutInflater.from(context), layout, null, false).apply {
            setVariable(BR.item, item)
            executePendingBindings()
        }

    private fun notification(type: PushTypeEnum?, vararg args: String, key: String? = null, action: String? = null) =
        bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(
            type = "cash_back", action = action, date = "2024-05-01T10:15:00", title = "Title", titleKey = key,
            message = "Message", messageKey = key, messageArgs = args.toList(), details = NotificationItem.Details(type)
        ))

    /** Icon, title and message (null when hidden) of an item. */
    private fun NotificationHistoryItemBinding.shown(): List<Any?> {
        val texts = root as ViewGroup
        val column = texts.getChildAt(1) as ViewGroup
        fun TextView.shownText() = if (visibility == View.VISIBLE) text.toString() else null
        return listOf(shadowOf(iconView.drawable).createdFromResId,
            (column.getChildAt(1) as TextView).shownText(), (column.getChildAt(2) as TextView).shownText())
    }

    @Test
    fun notificationItemShowsEachPushTypeBranch() {
        fun s(id: Int) = context.getString(id)
        val cases = listOf(
            notification(RANK) to listOf(R.drawable.ic_notifications_history_rank, "Title", "Message"),
            notification(TABLE_RESERVATION_STATUS, "confirmed", key = "MESSAGE_TABLE_RESERVATION_STATUS_CHANGED") to
                listOf(R.drawable.ic_notifications_history_booking, s(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED), "Your reservation is now confirmed"),
            notification(CONSUMER, key = "TITLE_CONSUMER_BLOCKED", action = "notify_consumer_was_blocked") to
                listOf(R.drawable.ic_notifications_history_consumer_blocked, s(R.string.TITLE_CONSUMER_BLOCKED), "Message"),
            notification(SHOP_REWARD, "Podil", "a coffee") to listOf(R.drawable.ic_notifications_history_shop, s(R.string.TITLE_SHOP_REWARD), "Podil gave you a coffee"),
            notification(SHOP_REWARD, "Podil") to listOf(R.drawable.ic_notifications_history_shop, s(R.string.TITLE_SHOP_REWARD), null),
            notification(CASH_BACK, "5", "1", "50", "Podil", "12", key = "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS") to
                listOf(R.drawable.ic_notifications_history_bonuses, s(R.string.TITLE_CASH_BACK_WITH_CHANGE), "Cash back: 5; change: 1; paid: 50; shop: Podil; balance: 12"),
            notification(CASH_BACK, "5", "50", "Podil") to listOf(R.drawable.ic_notifications_history_bonuses, s(R.string.TITLE_CASH_BACK), "Cash back 5 for 50 at Podil"),
            notification(null) to listOf(R.drawable.ic_notifications_history_bonuses, s(R.string.TITLE_UNKNOWN), s(R.string.MESSAGE_UNKNOWN))
        )
        cases.forEachIndexed { i, (binding, expected) -> assertEquals("case $i", expected, binding.shown()) }
    }

    @Test
    fun unreadMarkShowsForTrackedUnreadItemsAndHidesAfterThreeSeconds() {
        val unread = notification(RANK)
        val read = bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(isRead = true))
        val untracked = bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(type = "mailing"))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(unread, read, untracked).map { it.hideIcon.visibility })
        assertEquals("10:15", ((unread.root as ViewGroup).getChildAt(1) as ViewGroup).let { ((it.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text })
        Thread.sleep(3200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, unread.hideIcon.visibility)
    }

    @Test
    fun shopServiceItemShowsItsTitleAndIcon() {
        val binding = bind<SummaryItemBinding>(R.layout.item_shop_service, ListItem("Wi-Fi", "https://example.com/wifi.png"))
        assertEquals("Wi-Fi", binding.title.text.toString())
        assertEquals(R.drawable.ic_image_placeholder, shadowOf(binding.icon.drawable).createdFromResId)
    }
}
