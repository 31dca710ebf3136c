package app.shared.core.domain.model.entity.shop.order.schedule

/** A shop's working hours on one day of the week (Calendar.DAY_OF_WEEK), "HH:mm". */
data class Schedule(
    val dayOfWeek: Int,
    val open: String,
    val close: String
)
