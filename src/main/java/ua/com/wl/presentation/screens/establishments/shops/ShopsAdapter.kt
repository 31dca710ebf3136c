package ua.com.wl.presentation.screens.establishments.shops

import androidx.recyclerview.widget.RecyclerView
import app.binding.summary.ShopItemBinding

/** Adapter of a shops list; the first commit names only its view holder (a variable of item_shop). */
abstract class ShopsAdapter : RecyclerView.Adapter<ShopsAdapter.ShopItemViewHolder>() {
    class ShopItemViewHolder(val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root)
}
