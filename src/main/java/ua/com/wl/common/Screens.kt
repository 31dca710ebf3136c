package ua.com.wl.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import core.app.base.ui.ToolbarContent
import ua.com.wl.presentation.screens.main.MainActivity

/** Leaves the app: the back press on the home screen closes the activity. */
fun Fragment.handleBackPress() {
    activity?.finish()
}

/** Emits each time another shop is selected; null outside MainActivity. */
fun Fragment.shopChanges(): LiveData<*>? = (activity as? MainActivity)?.shopChanges

fun toolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent =
    ToolbarContent.Builder().apply(block).build()
