/*
 * Handles a balance tap: starts login with an empty callback when login is required, otherwise
 * launches openRanksOrCardTab on the fragment's lifecycle scope.
 */
package ua.com.wl.presentation.screens.home

import android.view.View

import app.core.ui.util.startLogin

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun HomeFragment.onBalanceClick(view: View) {
    // A null viewModel or value is not true, so it is not treated as requiring login.
    val loginRequired = viewModel?.loginRequired?.value
    if (loginRequired == true) {
        val activity = requireActivity()
        startLogin(activity) { }
    } else {
        // openRanksOrCardTab suspends, so it runs inside this block.
        lifecycleScope.launch {
            openRanksOrCardTab()
        }
    }
}
