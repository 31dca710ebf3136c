/*
 * Exposes a static setter that shows or hides a SwipeRefreshLayout's refresh spinner.
 */
package app.ui.binding.adapters

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object BindingAdapters {
    @JvmStatic
    fun setRefreshing(view: SwipeRefreshLayout, refreshing: Boolean) {
        view.isRefreshing = refreshing
    }
}
