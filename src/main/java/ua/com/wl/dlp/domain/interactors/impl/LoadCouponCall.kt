/*
 * Fetches one coupon by id, fixing the id at construction so the call can be built now and run
 * later.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.CouponApi
import app.network.consumer.api.response.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.Coupon
import retrofit2.Response

internal class LoadCouponCall(private val couponApi: CouponApi, private val couponId: Int) {
    @Throws(Exception::class)
    suspend fun invoke(): Response<ApiResponse<Coupon>> {
        // Returns the raw Retrofit Response, and errors from the API reach the caller.
        return couponApi.getCoupon(couponId)
    }
}
