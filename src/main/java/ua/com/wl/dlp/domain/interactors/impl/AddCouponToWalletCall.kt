/*
 * Holds the inputs of one add-to-wallet request and sends them through CouponApi when invoked.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.CouponApi
import app.network.consumer.api.response.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.CouponWallet
import retrofit2.Response

internal class AddCouponToWalletCall(
    private val couponApi: CouponApi,
    private val couponId: Int,
    private val barcode: String?
) {
    @Throws(Exception::class)
    suspend fun invoke(): Response<ApiResponse<CouponWallet>> {
        // A null barcode goes into the CouponWallet body as is, and exceptions from the API call
        // reach the caller.
        return couponApi.addCouponToWallet(CouponWallet(coupon = couponId, barcode = barcode))
    }
}
