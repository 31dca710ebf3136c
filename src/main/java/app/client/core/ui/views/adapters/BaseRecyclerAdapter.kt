package app.client.core.ui.views.adapters

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over plain items, replaced (or extended) as a whole. */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val items = mutableListOf<T>()

    @JvmOverloads
    fun submitItems(newItems: List<T>, append: Boolean = false) {
        if (!append) items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
