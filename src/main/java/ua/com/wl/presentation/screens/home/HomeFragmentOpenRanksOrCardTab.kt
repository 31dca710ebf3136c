/*
 * Opens ranks when the view model returns a card; otherwise selects the card tab through
 * navigationHelper.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle

import ua.com.wl.common.findNavControllerAt

import ua.com.wl.potocki.R

internal suspend fun HomeFragment.openRanksOrCardTab() {
    // A null viewModel also gives null here, so the card tab is chosen.
    val card = viewModel?.getCard()
    if (card == null) {
        navigationHelper?.selectItem(R.id.nav_item_card, false)
    } else {
        val navController = findNavControllerAt(R.id.homeFragment)
        navController?.navigate(R.id.ranks, Bundle())
    }
}
