package ua.com.wl.presentation.screens.establishments.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.summary.ItemCityBinding
import app.core.main.ui.screens.establishments.filter.CityFilterItem
import ua.com.wl.potocki.R

/** The rows of the cities filter, one item_city each; a tap picks the city. */
class CitiesAdapter : RecyclerView.Adapter<CitiesAdapter.Holder>() {

    var items: List<CityFilterItem> = emptyList()

    class Holder(val binding: ItemCityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_city, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(4, items[position])
        holder.binding.executePendingBindings()
        // A tap hands the city's id back to the screen that opened the filter and closes it.
        val id = items[position].id
        holder.itemView.setOnClickListener { view ->
            view.findNavController().run {
                previousBackStackEntry?.savedStateHandle?.set("city_id", id)
                popBackStack()
            }
        }
    }

    override fun getItemCount() = items.size

    companion object {
        /** Shows [items] in [view], giving it a vertical list and this adapter on first use. */
        @JvmStatic
        fun setItems(view: RecyclerView, items: List<CityFilterItem>?) {
            val adapter = view.adapter as? CitiesAdapter ?: CitiesAdapter().also {
                view.layoutManager = LinearLayoutManager(view.context)
                view.adapter = it
            }
            adapter.items = items.orEmpty()
            adapter.notifyDataSetChanged()
        }
    }
}
