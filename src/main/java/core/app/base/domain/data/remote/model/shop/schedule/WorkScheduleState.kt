/*
 * Tells whether a shop's hours are known and, when they are, renders them as text, one line per
 * day, Monday first.
 */
package core.app.base.domain.data.remote.model.shop.schedule

import android.content.Context
import app.shared.core.domain.model.entity.shop.order.schedule.Schedule
import java.text.DateFormatSymbols

/** Whether a shop's working hours are known. */
sealed class WorkScheduleState {
    object Unknown : WorkScheduleState()

    class Valid(val schedules: List<Schedule>) : WorkScheduleState() {
        /** One line per day, e.g. "Mon 09:00-21:00". */
        fun formatSchedule(context: Context): String {
            val days = DateFormatSymbols(context.resources.configuration.locales[0]).shortWeekdays
            // (dayOfWeek + 5) % 7 maps Calendar's Monday (2) to 0 and Sunday (1) to 6, so the list
            // starts on Monday.
            return schedules.sortedBy { (it.dayOfWeek + 5) % 7 }
                .joinToString("\n") { "${days[it.dayOfWeek]} ${it.open}-${it.close}" }
        }
    }
}
