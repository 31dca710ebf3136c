package app.shared.core.domain.model.entity.shop.order.schedule

import java.util.Calendar

/** Orders schedules by weekday, Monday first, then by opening time. */
class ScheduleComparator : Comparator<Schedule> {
    override fun compare(a: Schedule, b: Schedule): Int =
        compareValuesBy(a, b, { (it.dayOfWeek - Calendar.MONDAY + 7) % 7 }, { it.open })
}
