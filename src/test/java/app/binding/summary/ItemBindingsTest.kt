/*
 * Binds item layouts to model objects through data binding and reads back what the views show. The
 * bind helper sets the item variable and runs the pending bindings at once. For notifications,
 * shown collects the time, title and message texts plus the icon's resource id. Further tests
 * check the timer that hides the unread mark and the shop service row.
 */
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
import org.junit.Assert.*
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
            // Without this, the views would only be filled on a later frame, and the assertions
            // would read empty views.
            executePendingBindings()
        }

    /**
     * Every notification gets the same title, message and a 10:15 date. key becomes both the title
     * key and the message key, and args become the message arguments.
     */
    private fun notification(type: PushTypeEnum?, vararg args: String, key: String? = null, action: String? = null) =
        bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(
            type = "cash_back", action = action, date = "2024-05-01T10:15:00", title = "Title", titleKey = key,
            message = "Message", messageKey = key, messageArgs = args.toList(), details = NotificationItem.Details(type)))

    private fun NotificationHistoryItemBinding.shown(): List<Any?> {
        val column = (root as ViewGroup).getChildAt(1) as ViewGroup
        // The texts are reached by child position: the first child of the column's first child
        // holds the time, and the next two children hold the title and message, so a change to the
        // layout's nesting breaks this.
        val texts = listOf((column.getChildAt(0) as ViewGroup).getChildAt(0), column.getChildAt(1), column.getChildAt(2))
        // A text that is not visible counts as null, so an expected null means a hidden view. The
        // icon is compared by the drawable resource it was created from.
        return texts.map { if (it.visibility == View.VISIBLE) (it as TextView).text.toString() else null } +
            shadowOf(iconView.drawable).createdFromResId
    }

    @Test
    fun notificationBranches() {
        fun s(id: Int) = context.getString(id)
        val d = R.drawable::class.java
        // For example, icon("rank") reads R.drawable.ic_notifications_history_rank.
        fun icon(name: String) = d.getField("ic_notifications_history_$name").getInt(null)
        val cases = listOf(
            notification(RANK) to listOf("Title", "Message", icon("rank")),
            notification(TABLE_RESERVATION_STATUS, "confirmed", key = "MESSAGE_TABLE_RESERVATION_STATUS_CHANGED") to
                listOf(s(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED), "Your reservation is now confirmed", icon("booking")),
            notification(TABLE_RESERVATION_STATUS, key = "MESSAGE_TABLE_RESERVATION_STATUS_CHANGED") to
                listOf(s(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED), null, icon("booking")),
            notification(PRE_ORDER_STATUS, key = "MESSAGE_PRE_ORDER_STATUS_CHANGED") to
                listOf(s(R.string.TITLE_PRE_ORDER_STATUS_CHANGED), null, icon("order")),
            notification(CONSUMER, key = "TITLE_CONSUMER_BLOCKED", action = "notify_consumer_was_blocked") to
                listOf(s(R.string.TITLE_CONSUMER_BLOCKED), "Message", icon("consumer_blocked")),
            notification(SHOP_REWARD, "Podil") to listOf(s(R.string.TITLE_SHOP_REWARD), null, icon("shop")),
            notification(CASH_BACK, "5", "1", "50", "Podil", "12", key = "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS") to listOf(
                s(R.string.TITLE_CASH_BACK_WITH_CHANGE), "Cash back: 5; change: 1; paid: 50; shop: Podil; balance: 12", icon("bonuses")),
            notification(null) to listOf(s(R.string.TITLE_UNKNOWN), s(R.string.MESSAGE_UNKNOWN), icon("bonuses"))
        )
        // Every expected row is prefixed with 10:15, the time part of the shared date.
        cases.forEachIndexed { i, (binding, expected) -> assertEquals("case $i", listOf("10:15") + expected, binding.shown()) }
    }

    @Test
    fun unreadMarkHidesAfterThreeSeconds() {
        val start = System.nanoTime()
        val unread = notification(RANK)
        val read = bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(isRead = true))
        val untracked = bind<NotificationHistoryItemBinding>(R.layout.item_notification_history, NotificationItem(type = "mailing"))
        // Only the unread RANK item shows the mark; the read item and the mailing-typed item hide
        // it from the start.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(unread, read, untracked).map { it.hideIcon.visibility })
        // The mark is hidden from a timer outside the main looper, so the loop sleeps and idles
        // the looper every 50 ms until it hides or six seconds pass.
        while (unread.hideIcon.visibility == View.VISIBLE && System.nanoTime() - start < 6e9) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Hiding before 2.9 s fails, allowing a little slack under the three seconds.
        assertTrue(System.nanoTime() - start > 2.9e9)
        assertEquals(View.GONE, unread.hideIcon.visibility)
        // Counts threads named like java.util.Timer's worker threads.
        fun timerThreads() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }
        val threads = timerThreads()
        repeat(3) { notification(RANK) }
        // Three more unread binds may add at most one such thread, so starting a new timer thread
        // per bind fails.
        assertTrue("a timer thread per bind", timerThreads() - threads <= 1)
    }

    @Test
    fun shopServiceItem() {
        val binding = bind<SummaryItemBinding>(R.layout.item_shop_service, ListItem("Wi-Fi", "https://example.com/wifi.png"))
        assertEquals("Wi-Fi", binding.title.text.toString())
        // The icon shows the placeholder drawable, not an image from the URL.
        assertEquals(R.drawable.ic_image_placeholder, shadowOf(binding.icon.drawable).createdFromResId)
    }
}
