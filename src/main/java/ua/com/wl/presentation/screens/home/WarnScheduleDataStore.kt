package ua.com.wl.presentation.screens.home

import java.time.LocalDate

/** Remembers, for this run, the shops whose work-schedule warning was shown today. */
class WarnScheduleDataStore {
    private val shown = mutableSetOf<String>()

    private fun key(shopId: Int) = "$shopId:${LocalDate.now()}"

    suspend fun shouldShowWarning(shopId: Int): Boolean = key(shopId) !in shown

    suspend fun markWarningShown(shopId: Int) {
        shown += key(shopId)
    }
}
