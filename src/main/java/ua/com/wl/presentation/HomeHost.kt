package ua.com.wl.presentation

import core.app.base.ui.ToolbarContent

/** A screen that handles the back press itself; true when it consumed it. */
interface HomeBackHandler {
    fun onBackPressed(): Boolean
}

/** The activity hosting the home screen. */
interface HomeListener

/** A screen that gives the host toolbar its content. */
interface HomeToolbarOwner {
    fun getToolbarContent(): ToolbarContent
}

/** The host's bottom navigation, selectable from a screen. */
interface NavigationHelper {
    fun selectItem(itemId: Int, reselect: Boolean)
}
