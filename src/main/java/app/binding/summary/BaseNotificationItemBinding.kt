/*
 * Abstract base that keeps two image views of a notification row and the item being shown. A
 * subclass passes in the views and its own local field count.
 */
package app.binding.summary

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.network.consumer.api.response.account.notification.NotificationItem

/** Views of item_notification_history that the base holds, and its item variable. */
abstract class BaseNotificationItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val iconView: AppCompatImageView,
    @JvmField val hideIcon: ImageView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    /**
     * Null until a subclass stores the bound item.
     */
    protected var item: NotificationItem? = null
}
