/*
 * Captures a page number and page size and, when invoked, requests that page of coupons from
 * CouponApi.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.CouponApi
import app.network.consumer.api.response.ApiResponse
import app.network.consumer.api.response.CouponsPage
import app.client.core.modules.network.consumer.api.coupons.Coupon
import retrofit2.Response

internal class LoadCouponsCall(private val couponApi: CouponApi, private val pageNumber: Int, private val countPerPage: Int) {
    @Throws(Exception::class)
    suspend fun invoke(): Response<ApiResponse<CouponsPage<Coupon>>> {
        // Returns the raw Retrofit Response, whose ApiResponse body matches the input type of
        // CouponsPageMapper.
        return couponApi.listCoupons(pageNumber, countPerPage)
    }
}
