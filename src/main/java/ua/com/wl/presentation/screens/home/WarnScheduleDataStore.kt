package ua.com.wl.presentation.screens.home

import android.content.SharedPreferences
import java.time.LocalDate

/** Keeps in [prefs], across starts, the day each shop's work-schedule warning was last shown. */
class WarnScheduleDataStore(private val prefs: SharedPreferences) {

    suspend fun shouldShowWarning(shopId: Int): Boolean =
        prefs.getString(shopId.toString(), null) != LocalDate.now().toString()

    suspend fun markWarningShown(shopId: Int) {
        prefs.edit().putString(shopId.toString(), LocalDate.now().toString()).apply()
    }
}
