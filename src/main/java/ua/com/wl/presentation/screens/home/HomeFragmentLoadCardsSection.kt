/*
 * Suspending HomeFragment wrapper around cardsSection(); call it from coroutine code.
 */
package ua.com.wl.presentation.screens.home

internal suspend fun HomeFragment.loadCardsSection() {
    cardsSection()
}
