package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.modules.network.consumer.api.ApiResponse
import app.client.core.modules.network.consumer.api.CouponsPage
import app.client.core.modules.network.consumer.api.coupons.Coupon
import m.v

/**
 * pageNumber and countPerPage are stored as given; nothing here checks they are positive.
 */
internal class LoadCouponsCall(private val pageNumber: Int, private val countPerPage: Int) {
    @Throws(Exception::class)
    suspend fun invoke(): v<ApiResponse<CouponsPage<Coupon>>> {
        throw NullPointerException()
    }
}
