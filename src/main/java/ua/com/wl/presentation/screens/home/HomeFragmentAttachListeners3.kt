package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View

import app.core.ui.util.startLogin

import com.google.firebase.perf.util.q1

import ua.com.wl.potocki.R

private fun HomeFragment.attachListeners3(view: View) {
    val authorized = viewModel?.loginRequired?.value
    // A null loginRequired value counts as false, so transaction history opens.
    if (authorized == true) {
        val activity = requireActivity()
        startLogin(activity) { }
    } else {
        // When q1 yields null, the tap does nothing.
        val navController = q1(R.id.homeFragment)
        navController?.navigate(R.id.transactionsHistory, Bundle())
    }
}
