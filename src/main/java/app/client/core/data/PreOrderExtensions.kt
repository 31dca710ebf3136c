@file:JvmName("PreOrderExtensions")

package app.client.core.data

import app.client.core.data.model.remote.dto.shop.PreOrder
import app.shared.core.domain.model.entity.shop.order.schedule.Schedule
import java.util.Calendar

private fun minutes(time: String): Int =
    time.split(":").let { (it[0].toIntOrNull() ?: 0) * 60 + (it.getOrNull(1)?.toIntOrNull() ?: 0) }

private fun PreOrder.scheduleOn(calendar: Calendar): Schedule? =
    details?.schedules?.firstOrNull { it.dayOfWeek == calendar.get(Calendar.DAY_OF_WEEK) }

/** A closing time at or before the opening time means the shop works until midnight. */
private fun Schedule.closeMinutes(): Int = minutes(close).let { if (it <= minutes(open)) 24 * 60 else it }

/**
 * Today's reservation times, on the hour within the shop's working hours ("HH:mm"); [wholeDay]
 * false leaves out the hours already begun.
 */
fun getReservationTimes(preOrder: PreOrder, wholeDay: Boolean): List<String> {
    val now = Calendar.getInstance()
    val schedule = preOrder.scheduleOn(now) ?: return emptyList()
    val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
    val first = (minutes(schedule.open) + 59) / 60 * 60
    return (first until schedule.closeMinutes() step 60)
        .filter { wholeDay || it > nowMinutes }
        .map { "%02d:%02d".format(it / 60, it % 60) }
}

/** Whether the shop works on the day of [nowMillis] and has not closed yet. */
fun isReservationAvailable(preOrder: PreOrder, nowMillis: Long): Boolean {
    val now = Calendar.getInstance().apply { timeInMillis = nowMillis }
    val schedule = preOrder.scheduleOn(now) ?: return false
    return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < schedule.closeMinutes()
}
