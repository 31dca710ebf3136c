package app.core.main.ui.screens.establishments.filter

/** One row of the cities filter; id -1 stands for all cities. */
class CityFilterItem(@JvmField val id: Int, @JvmField val name: String, @JvmField val isSelected: Boolean)
