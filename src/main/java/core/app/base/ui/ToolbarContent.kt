package core.app.base.ui

import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/** What the host toolbar shows for a screen: a logo and a menu, each optional. */
class ToolbarContent(@DrawableRes val logo: Int?, @MenuRes val menu: Int?) {

    class Builder {
        private var logo: Int? = null
        private var menu: Int? = null

        fun logo(block: () -> Int) {
            logo = block()
        }

        fun menu(block: () -> Int) {
            menu = block()
        }

        fun build() = ToolbarContent(logo, menu)
    }
}
