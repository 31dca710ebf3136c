package ua.com.wl.common.data.prefs.shop

import app.shared.core.domain.interactors.api.ShopsInteractor

/** Selects the consumer's shop (HomeFragment is given one, and calls nothing on it yet). */
class ShopSelector(private val shopsInteractor: ShopsInteractor)
