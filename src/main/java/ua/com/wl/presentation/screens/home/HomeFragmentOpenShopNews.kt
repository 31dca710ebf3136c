/*
 * Navigates from the home destination to the news feed with source set to "shop", if a controller
 * is found.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View

import ua.com.wl.common.findNavControllerAt

import ua.com.wl.potocki.R

private fun HomeFragment.openShopNews(view: View) {
    val navController = findNavControllerAt(R.id.homeFragment)
    // Without a controller, the tap does nothing.
    if (navController != null) {
        val bundle = Bundle()
        // OpenNewsFeedAction fills this same key with its caller's string; here it is fixed.
        bundle.putString("source", "shop")
        navController.navigate(R.id.newsFeed, bundle)
    }
}
