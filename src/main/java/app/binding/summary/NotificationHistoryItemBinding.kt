/*
 * Binds one notification history entry to a row of six views: the root layout, an icon, a time, a
 * title, a message and an unread mark. Setting the item marks a dirty bit and requests a rebind.
 * executeBindings later clears the bits under the object lock and, when the item bit or the
 * full-rebind bit is set, fills every view from the item's push type, action, keys and message
 * arguments. A title or message that ends up null or empty is hidden. Unread tracked items show a
 * mark, and a task on one shared timer is scheduled three seconds later.
 */
package app.binding.summary

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textview.MaterialTextView
import app.network.consumer.api.response.account.notification.NotificationItem
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum
import app.notifications.HideIconTask
import app.notifications.NotificationTypes
import app.util.DateFormatter
import java.util.Timer
import ua.com.wl.common.stringByName
import ua.com.wl.potocki.BR
import ua.com.wl.potocki.R

/**
 * Receives the views that mapBindings found, by index. Entries 1 and 3 go to the base class, and
 * entries 0, 2, 4 and 5 become the fields below.
 */
class NotificationHistoryItemBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>
) : BaseNotificationItemBinding(bindingComponent, root, 0, os[1] as AppCompatImageView, os[3] as ImageView) {

    /**
     * Asks mapBindings for six views under root. Each index from 0 to 5 must hold the type its
     * cast expects, or construction throws.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Accepts only the item variable. It sets dirty bit 1, notifies observers, schedules a rebind
     * and returns true. Any other id changes nothing and returns false, telling the caller the
     * variable is not bound here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean =
        if (BR.item == variableId) {
            item = value as NotificationItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(BR.item)
            requestRebind()
            true
        } else {
            false
        }

    /**
     * Bit 1 means the item changed and bit 2 means every view must be rebound. The all-ones start
     * value is replaced by 2 when init calls invalidateAll.
     */
    private var dirtyFlags: Long = -1L

    private val rootLayout: LinearLayoutCompat = os[0] as LinearLayoutCompat
    private val timeText: MaterialTextView = os[2] as MaterialTextView
    private val titleText: MaterialTextView = os[4] as MaterialTextView
    private val messageText: MaterialTextView = os[5] as MaterialTextView

    /**
     * Clears the view tags left after mapping and tags the root with this binding so the binding
     * can be looked up from its view. Calling invalidateAll last makes the first pass fill every
     * view.
     */
    init {
        iconView.setTag(null)
        rootLayout.setTag(null)
        timeText.setTag(null)
        titleText.setTag(null)
        messageText.setTag(null)
        hideIcon.setTag(null)

        root.run {
            setTag(R.id.dataBinding, this@NotificationHistoryItemBinding)
        }

        invalidateAll()
    }

    /**
     * Sets only the full-rebind bit and drops any item bit, since bit 2 alone already passes the
     * mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }

        requestRebind()
    }

    /**
     * Reads the flags under the same lock that setVariable and executeBindings use, so it sees the
     * bits they write.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    override fun onFieldChange(id: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        var dirtyFlagsLocal: Long

        // Copies and zeroes the flags in one locked step. A setVariable that lands during this
        // pass sets its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }

        // Reads the item once, so every view below is filled from the same object.
        val item = item

        // Mask 3 covers bits 1 and 2. After setVariable the flags are 1, and 1 and 3 is 1, so the
        // views are rebound. With flags 0 nothing is touched.
        if (dirtyFlagsLocal and 3L != 0L) {
            iconView
                .run {
                    // With a null item the icon keeps whatever image it showed before.
                    if (item != null) {
                        // A missing push type falls to the else branch, which shows
                        // the bonuses icon.
                        val icon = when (item.details?.pushType) {
                            PushTypeEnum.RANK -> R.drawable.ic_notifications_history_rank

                            PushTypeEnum.ARTICLE -> R.drawable.ic_notifications_history_article

                            PushTypeEnum.TABLE_RESERVATION_STATUS -> R.drawable.ic_notifications_history_booking

                            PushTypeEnum.PROMOTION -> R.drawable.ic_notifications_history_promotion

                            PushTypeEnum.PRE_ORDER_STATUS, PushTypeEnum.ORDER -> R.drawable.ic_notifications_history_order

                            PushTypeEnum.CONSUMER -> {
                                when {
                                    // For CONSUMER the icon depends on the action: blocked and
                                    // unblocked each have their own icon, and any other action
                                    // shows the gift icon.
                                    item.action == "notify_consumer_was_blocked" -> R.drawable.ic_notifications_history_consumer_blocked
                                    item.action == "notify_consumer_was_unblocked" -> R.drawable.ic_notifications_history_consumer_unblocked
                                    else -> R.drawable.ic_notifications_history_gift
                                }
                            }

                            PushTypeEnum.SHOP_BECAME_AVAILABLE, PushTypeEnum.SHOP_REWARD -> {
                                R.drawable.ic_notifications_history_shop
                            }

                            PushTypeEnum.BONUS, PushTypeEnum.BONUS_MANUAL, PushTypeEnum.REWARD, PushTypeEnum.CASH_BACK -> R.drawable.ic_notifications_history_bonuses

                            else -> {
                                when (item.action) {
                                    "notify_pre_order_was_payment_online" -> R.drawable.ic_notifications_history_bonuses

                                    else -> R.drawable.ic_notifications_history_bonuses
                                }
                            }
                        }

                        setImageResource(icon)
                    }
                }

            // Only hours and minutes are shown. A null item leaves the previous time text in
            // place.
            if (item != null) {
                timeText.text = DateFormatter.format("HH:mm", item.date)
            }

            titleText.run {
                // A null item, or one without details, falls to the else branch, which picks by
                // action. For example, a null item gets the unknown title here and the unknown
                // message below, and both are shown.
                val messageTitle: String? = when (item?.details?.pushType) {
                    PushTypeEnum.RANK, PushTypeEnum.ARTICLE, PushTypeEnum.PROMOTION, PushTypeEnum.BONUS, PushTypeEnum.BONUS_MANUAL -> item?.title

                    PushTypeEnum.TABLE_RESERVATION_STATUS -> context.getString(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED)

                    PushTypeEnum.PRE_ORDER_STATUS -> context.getString(R.string.TITLE_PRE_ORDER_STATUS_CHANGED)

                    PushTypeEnum.CONSUMER -> context.stringByName(item?.titleKey)

                    PushTypeEnum.SHOP_BECAME_AVAILABLE -> {
                        context.getString(R.string.TITLE_SHOP_BECAME_AVAILABLE)
                    }

                    PushTypeEnum.SHOP_REWARD -> {
                        context.getString(R.string.TITLE_SHOP_REWARD)
                    }

                    PushTypeEnum.ORDER -> context.getString(R.string.TITLE_ORDER)

                    PushTypeEnum.REWARD -> {
                        context.getString(R.string.TITLE_YOUVE_GOT_REWARD)
                    }

                    PushTypeEnum.CASH_BACK -> {
                        // The title and the message both switch on this same message key, so a
                        // cash back row uses either both with-change texts or both without-change
                        // texts.
                        if (item?.messageKey == "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS")
                            context.getString(R.string.TITLE_CASH_BACK_WITH_CHANGE)
                        else
                            context.getString(R.string.TITLE_CASH_BACK)
                    }

                    else -> when (item?.action) {
                        "notify_consumer_was_blocked" -> context.getString(R.string.TITLE_CONSUMER_BLOCKED)
                        "notify_consumer_was_unblocked" -> context.getString(R.string.TITLE_CONSUMER_UNBLOCKED)
                        else -> context.getString(R.string.TITLE_UNKNOWN)
                    }
                }

                text = messageTitle
                visibility = if (messageTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            messageText.run {
                val message: String? = when (item?.details?.pushType) {
                    // CONSUMER takes the item's own message here, though its title came from a
                    // key.
                    PushTypeEnum.RANK, PushTypeEnum.ARTICLE, PushTypeEnum.PROMOTION, PushTypeEnum.CONSUMER, PushTypeEnum.BONUS, PushTypeEnum.BONUS_MANUAL -> {
                        item?.message
                    }

                    // Without its one message arg the message is null and the view is hidden.
                    PushTypeEnum.TABLE_RESERVATION_STATUS, PushTypeEnum.PRE_ORDER_STATUS -> item?.messageArgs?.takeIf { it.size == 1 }?.let {
                        context.stringByName(item?.messageKey, it.toTypedArray())
                    }

                    // Each resource-based message needs an exact argument count. It is one here
                    // and for ORDER and REWARD, two for SHOP_REWARD, and five or three for
                    // CASH_BACK. Any other count gives null and hides the view.
                    PushTypeEnum.SHOP_BECAME_AVAILABLE -> {
                        item?.messageArgs
                            .let {
                                if (it?.size == 1)
                                    context.getString(
                                        R.string.MESSAGE_SHOP_BECAME_AVAILABLE, it.first()
                                    ) else null
                            }
                    }

                    PushTypeEnum.SHOP_REWARD -> {
                        item?.messageArgs
                            .let {
                                if (it?.size == 2)
                                    context.getString(
                                        R.string.MESSAGE_SHOP_REWARD, it.first(),
                                        it[1]
                                    ) else null
                            }
                    }

                    PushTypeEnum.ORDER -> {
                        item?.messageArgs
                            .let {
                                if (it?.size == 1)
                                    context.getString(
                                        R.string.MESSAGE_THANK_YOU_FOR_THE_PURCHASE, it.first()
                                    ) else null
                            }
                    }

                    PushTypeEnum.REWARD -> {
                        item?.messageArgs.let {
                            if (it?.size == 1)
                                context.getString(
                                    R.string.MESSAGE_YOUVE_GOT_A_REWARD, it.first()
                                ) else null
                        }
                    }

                    PushTypeEnum.CASH_BACK -> {
                        // With the change key, the text is the first resource filled with arg 0,
                        // followed by four text pieces, each followed by the next arg in order.
                        // Four args instead of five yield null.
                        if (item?.messageKey == "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS")
                            item?.messageArgs.let {
                                if (it?.size == 5)
                                    context.run {
                                        getString(R.string.MESSAGE_CASH_BACK_WITH_CHANGE, it[0])
                                                .plus(getText(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_1).toString() + it[1])
                                                .plus(getText(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_2).toString() + it[2])
                                                .plus(getText(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_3).toString() + it[3])
                                                .plus(getText(R.string.MESSAGE_CASH_BACK_WITH_CHANGE_4).toString() + it[4])
                                    }
                                else null
                            }
                        else
                            item?.messageArgs.let {
                                if (it?.size == 3)
                                    context.getString(
                                        R.string.MESSAGE_CASH_BACK_WITHOUT_CHANGE, it.first(),
                                        it[1],
                                        it[2]
                                    )
                                else null
                            }
                    }

                    else -> when (item?.action) {
                        "notify_consumer_was_blocked", "notify_consumer_was_unblocked" -> item?.message
                        else -> context.getString(R.string.MESSAGE_UNKNOWN)
                    }
                }

                text = message
                // A null or empty message hides the view, so such a row shows only its title and
                // time.
                visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            hideIcon.run {
                // The mark shows only for an item that is unread and whose type is not in the
                // untracked set. Each such bind schedules another task 3000 ms later on the shared
                // timer, so rebinding the same unread item queues more than one task.
                if (item != null && !item.isRead && item.type !in NotificationTypes.untrackedTypes) {
                    visibility = View.VISIBLE

                    hideTimer.schedule(HideIconTask(this, item), 3000L)
                } else visibility = View.GONE
            }
        }
    }

    /**
     * Timer(true) runs its thread as a daemon, so it does not keep the process alive, and the hide
     * tasks run on that thread rather than the main thread.
     */
    private companion object {
        /** One timer thread hides the marks of every item, instead of a new thread per bind. */
        val hideTimer = Timer(true)
    }
}
