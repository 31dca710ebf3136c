/*
 * Sets up the home toolbar with the app logo drawable and main menu.
 */
package ua.com.wl.presentation.screens.home

import core.app.base.ui.ToolbarContent
import ua.com.wl.potocki.R

internal fun ToolbarContent.Builder.homeToolbarContent() {
	logo {
		R.drawable.ic_app_logo_toolbar
	}
	menu {
		R.menu.menu_main
	}
}
