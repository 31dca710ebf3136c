package ua.com.wl.presentation.screens.home

import android.view.View

import app.core.ui.util.startLogin

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun HomeFragment.attachListeners2(view: View) {
    val authorized = viewModel?.loginRequired?.value
    // Login starts only when loginRequired is true; null or false proceeds.
    if (authorized == true) {
        val activity = requireActivity()
        startLogin(activity) { }
    } else {
        // attachListeners2_1 suspends, so it runs inside this block.
        lifecycleScope.launch {
            attachListeners2_1()
        }
    }
}
