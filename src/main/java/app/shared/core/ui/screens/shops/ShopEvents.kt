package app.shared.core.ui.screens.shops

/** One-off events about the selected shop. */
sealed class ShopEvents {
    object ShopNotSelected : ShopEvents()
}
