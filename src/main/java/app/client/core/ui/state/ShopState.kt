package app.client.core.ui.state

/** The state of the home screen's shop block. */
data class ShopState(@JvmField val preOrderEngineEnabled: Boolean = false)
