/*
 * Reports a pre-order's working hours as Valid when its details hold a non-empty schedule list,
 * else Unknown.
 */
package core.app.base.domain

import app.client.core.data.model.remote.dto.shop.PreOrder
import core.app.base.domain.data.remote.model.shop.schedule.WorkScheduleState

fun PreOrder.workScheduleState(): WorkScheduleState =
    details?.schedules?.takeIf { it.isNotEmpty() }?.let { WorkScheduleState.Valid(it) }
        ?: WorkScheduleState.Unknown
