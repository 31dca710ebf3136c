package app.shared.core.domain.model.entity.shop.order.schedule

/** Whether a shop works at a given day and time. */
sealed class ScheduleStatus {
    object Open : ScheduleStatus()

    object Closed : ScheduleStatus()
}
