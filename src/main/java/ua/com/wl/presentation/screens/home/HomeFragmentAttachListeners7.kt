package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View

import com.google.firebase.perf.util.q1

import ua.com.wl.potocki.R

private fun HomeFragment.attachListeners7(view: View) {
    val navController = q1(R.id.homeFragment)
    // When q1 yields null, the tap does nothing; no arguments passed.
    navController?.navigate(R.id.book, Bundle())
}
