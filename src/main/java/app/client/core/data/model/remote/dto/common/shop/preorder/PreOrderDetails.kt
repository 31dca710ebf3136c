/*
 * Pre-order settings of a shop, with every field nullable. The reservation helpers pick today's
 * schedule entry from schedules by matching Calendar.DAY_OF_WEEK.
 */
package app.client.core.data.model.remote.dto.common.shop.preorder

import app.client.core.data.model.remote.dto.common.shop.preorder.info.PreOrderDetailsInfo
import app.shared.core.domain.model.entity.shop.order.schedule.Schedule

data class PreOrderDetails(
    @JvmField val info: PreOrderDetailsInfo? = null,
    @JvmField val consumerEnabled: Boolean? = null,
    @JvmField val schedules: List<Schedule>? = null,
    @JvmField val minimalTotal: Float? = null
)
