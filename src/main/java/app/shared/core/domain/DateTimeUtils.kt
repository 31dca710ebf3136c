/*
 * Parses, formats and compares date and time text for pre-orders, and works out whether a shop is
 * open from its schedules. Each parse or format builds a new non-lenient SimpleDateFormat with the
 * US locale, so calls share no formatter state and malformed text fails instead of rolling over.
 * The schedule checks compare "HH:mm" strings as text, which sorts correctly because both parts
 * are zero-padded.
 */
package app.shared.core.domain

import android.content.Context
import app.client.core.data.model.remote.dto.shop.PreOrder
import app.shared.core.domain.model.entity.shop.order.schedule.MergedSchedule
import app.shared.core.domain.model.entity.shop.order.schedule.Schedule
import app.shared.core.domain.model.entity.shop.order.schedule.ScheduleStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ua.com.wl.potocki.R
import ua.com.wl.utils.DatesComparison

/** Dates as the pre-order keeps them: text in a given pattern, times "HH:mm". */
object DateTimeUtils {

    class Diff(val minutes: Int)

    /**
     * Non-lenient parsing rejects out-of-range fields such as hour 25 instead of carrying them
     * into the next day.
     */
    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }

    fun formatTime(calendar: Calendar): String = formatter("HH:mm").format(calendar.time)

    fun nowString(): String = formatter("yyyy-MM-dd HH:mm").format(Date())

    /** Where [a] stands against [b]. */
    fun compare(pattern: String, a: String, b: String): DatesComparison {
        try {
            // Building a formatter only checks the pattern; an invalid pattern throws
            // IllegalArgumentException and yields ERROR.
            formatter(pattern)
        } catch (e: IllegalArgumentException) {
            return DatesComparison.ERROR
        }
        // Text that fails to parse yields UNKNOWN_ORDER, not ERROR.
        val first = parseDate(pattern, a) ?: return DatesComparison.UNKNOWN_ORDER
        val second = parseDate(pattern, b) ?: return DatesComparison.UNKNOWN_ORDER
        // Equal instants count as NOW_OR_BEFORE.
        return if (first.after(second)) DatesComparison.AFTER else DatesComparison.NOW_OR_BEFORE
    }

    /** Minutes from [from] to [to]; null when either does not parse. */
    fun parseDiff(pattern: String, from: String, to: String): Diff? {
        val start = parseDate(pattern, from) ?: return null
        val end = parseDate(pattern, to) ?: return null
        // Converts milliseconds to whole minutes, truncated toward zero; 09:00 to 10:30 gives 90,
        // and a reversed pair gives a negative count.
        return Diff(((end.time - start.time) / 60_000).toInt())
    }

    fun formatMinutes(minutes: Int, ctx: Context): String {
        // For example, 135 splits into 2 hours and 15 minutes; 120 uses the hours-only string, and
        // 45 or 0 uses the minutes-only one.
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0 -> ctx.getString(R.string.ordering_minutes, rest)
            rest == 0 -> ctx.getString(R.string.ordering_hours, hours)
            else -> ctx.getString(R.string.ordering_hours_minutes, hours, rest)
        }
    }

    fun parseDate(pattern: String, s: String): Date? =
        try {
            // Catches every exception, so a bad pattern also yields null.
            formatter(pattern).parse(s)
        } catch (e: Exception) {
            null
        }

    fun calendarInstance(): Calendar = Calendar.getInstance()

    /**
     * A shop without schedules works round the clock; a closing time at or before the opening time
     * means the shop works until midnight.
     */
    fun scheduleStatus(preOrder: PreOrder, dayOfWeek: Int, time: String): ScheduleStatus {
        val schedules = preOrder.details?.schedules
        if (schedules.isNullOrEmpty()) return ScheduleStatus.Open
        // An entry matches on its own day when time is at or after opening and, unless it runs to
        // midnight, before closing; with open 22:00 and close 02:00, 23:30 matches but 01:00 on
        // that day does not.
        val open = schedules.any {
            it.dayOfWeek == dayOfWeek && time >= it.open && (it.close <= it.open || time < it.close)
        }
        return if (open) ScheduleStatus.Open else ScheduleStatus.Closed
    }

    /** Joins consecutive days of [sorted] with equal hours; empty when every day is 00:00–00:00. */
    fun mergeSchedules(sorted: List<Schedule>): List<MergedSchedule> {
        val merged = mutableListOf<MergedSchedule>()
        for (s in sorted) {
            val last = merged.lastOrNull()
            // Joins when the hours match and the day follows the run's last day; lastDay % 7 + 1
            // wraps Calendar.SATURDAY (7) to SUNDAY (1), so a Monday-first list can run on into
            // Sunday.
            if (last != null && last.open == s.open && last.close == s.close && last.lastDay % 7 + 1 == s.dayOfWeek) {
                merged[merged.lastIndex] = last.copy(lastDay = s.dayOfWeek)
            } else merged += MergedSchedule(s.dayOfWeek, s.dayOfWeek, s.open, s.close)
        }
        // Compared by value, this matches only a single run from Monday through Sunday with 00:00
        // to 00:00 hours.
        val roundTheClock = MergedSchedule(Calendar.MONDAY, Calendar.SUNDAY, "00:00", "00:00")
        return if (merged == listOf(roundTheClock)) emptyList() else merged
    }
}
