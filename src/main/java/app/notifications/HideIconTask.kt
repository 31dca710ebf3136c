package app.notifications

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.network.consumer.api.response.account.notification.NotificationItem
import java.util.TimerTask

/** Hides the unread mark of [item]; runs on a timer thread, so it posts to the main thread. */
class HideIconTask(private val view: ImageView, private val item: NotificationItem) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post { if (!item.isRead) view.visibility = View.GONE }
    }
}
