package ua.com.wl.presentation.screens.home

import com.google.firebase.perf.util.J3

/**
 * Suspending, so it can only be called from a coroutine.
 */
internal suspend fun HomeFragment.attachListeners8_3() {
    bannerSection.J3()
}
