package app.client.core.ui.views.bindings

import android.widget.AdapterViewFlipper
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.ui.state.ShopState
import app.client.core.ui.views.recycler.layout.manager.LayoutManagerFactory

/** The binding adapters of the home layout. */
object FlipperBindingAdapters {
    /** The shop's categories, then its address, one per flip; hidden when there is none. */
    @JvmStatic
    fun setItems(view: AdapterViewFlipper, categories: List<String>?, address: String?, shopId: Int) {
        val items = categories.orEmpty() + listOfNotNull(address)
        // One adapter kept and refilled: a new adapter would still show the cached first view.
        @Suppress("UNCHECKED_CAST")
        val adapter = view.adapter as? ArrayAdapter<String>
            ?: ArrayAdapter<String>(view.context, android.R.layout.simple_list_item_1).also { view.adapter = it }
        adapter.clear()
        adapter.addAll(items)
        view.isVisible = shopId != 0 && items.isNotEmpty()
    }
}

object RecyclerViewBindingAdapters {
    @JvmStatic
    fun setItemDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration) =
        view.addItemDecoration(decoration)

    @JvmStatic
    fun setLayoutManager(view: RecyclerView, factory: LayoutManagerFactory) {
        view.layoutManager = factory.create(view.context)
    }

    @JvmStatic
    fun setNestedScrollingEnabled(view: RecyclerView, enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }
}

object ShopStateBindingAdapters {
    /** Shown once a shop is there to order from. */
    @JvmStatic
    fun bindContainer(view: View, state: ShopState?) {
        view.isVisible = state?.preOrderEngineEnabled == true
    }

    @JvmStatic
    fun bindProgressBar(view: ProgressBar, state: ShopState?) {
        view.isVisible = state?.isLoading == true
    }

    @JvmStatic
    fun bindSwipeRefresh(view: SwipeRefreshLayout, state: ShopState?) {
        view.isRefreshing = state?.isLoading == true
    }
}

object TextBindingAdapters {
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, defaultText: String?) {
        view.text = if (text.isNullOrEmpty()) defaultText else text
    }
}
