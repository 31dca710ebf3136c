package app.core.ui.util

import androidx.fragment.app.FragmentActivity
import ua.com.wl.potocki.R
import ua.com.wl.presentation.NavigationHelper

/** Opens the log-in entry, the "other" tab of the host, then calls [onDone]. */
fun startLogin(activity: FragmentActivity, onDone: () -> Unit) {
    (activity as? NavigationHelper)?.selectItem(R.id.nav_item_other, false)
    onDone()
}
