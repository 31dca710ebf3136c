package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View

import ua.com.wl.common.findNavControllerAt

import ua.com.wl.potocki.R

private fun HomeFragment.openBooking(view: View) {
    val navController = findNavControllerAt(R.id.homeFragment)
    // Without a controller, the tap does nothing; no arguments passed.
    navController?.navigate(R.id.book, Bundle())
}
