package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.modules.network.consumer.api.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.Coupon
import m.v

/**
 * couponId is kept as given, with no range check here.
 */
internal class LoadCouponCall(private val couponId: Int) {
    @Throws(Exception::class)
    suspend fun invoke(): v<ApiResponse<Coupon>> {
        throw NullPointerException()
    }
}
