/*
 * Describes a run of weekdays with the same hours as one line, naming the days in the device's
 * first configured locale.
 */
package app.shared.core.domain.model.entity.shop.order.schedule

import android.content.Context
import java.text.DateFormatSymbols

/** The same working hours over consecutive weekdays [firstDay]..[lastDay]. */
data class MergedSchedule(val firstDay: Int, val lastDay: Int, val open: String, val close: String) {
    fun describe(ctx: Context): String {
        val names = DateFormatSymbols.getInstance(ctx.resources.configuration.locales[0]).shortWeekdays
        // Calendar day numbers index shortWeekdays directly, so days 2 to 6 in English give
        // "Mon–Fri".
        val days = if (firstDay == lastDay) names[firstDay] else "${names[firstDay]}–${names[lastDay]}"
        return "$days $open–$close"
    }
}
