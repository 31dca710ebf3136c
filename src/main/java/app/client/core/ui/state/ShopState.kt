package app.client.core.ui.state

/** The selected-shop block: loading, failed with [error], or shown. */
class ShopState(
    @JvmField val isLoading: Boolean = false,
    @JvmField val error: Throwable? = null,
    @JvmField val preOrderEngineEnabled: Boolean = false
)
