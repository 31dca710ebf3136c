package ua.com.wl.presentation.screens.home

import android.view.View

import app.core.ui.util.startLogin

import com.google.firebase.perf.util.W2
import com.google.firebase.perf.util.c2

internal fun HomeFragment.attachListeners2(view: View) {
    val authorized = viewModel?.loginRequired?.value
    // Login starts only when loginRequired is true; null or false proceeds.
    if (authorized == true) {
        val activity = requireActivity()
        startLogin(activity) { }
    } else {
        // attachListeners2_1 suspends, so it runs inside this block.
        c2().W2 {
            attachListeners2_1()
        }
    }
}
