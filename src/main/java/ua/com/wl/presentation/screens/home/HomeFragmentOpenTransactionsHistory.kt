/*
 * Handles a transactions-history tap: starts login with an empty callback when login is required,
 * otherwise navigates from home to transactionsHistory.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View

import app.core.ui.util.startLogin

import ua.com.wl.common.findNavControllerAt

import ua.com.wl.potocki.R

private fun HomeFragment.openTransactionsHistory(view: View) {
    // A null viewModel or value is not true, so navigation proceeds without login.
    val loginRequired = viewModel?.loginRequired?.value
    if (loginRequired == true) {
        val activity = requireActivity()
        startLogin(activity) { }
    } else {
        // Without a controller, the tap does nothing.
        val navController = findNavControllerAt(R.id.homeFragment)
        navController?.navigate(R.id.transactionsHistory, Bundle())
    }
}
