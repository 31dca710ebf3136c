package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.modules.network.consumer.api.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.CouponWallet
import m.v

/**
 * Stores couponId and barcode as given; barcode may be null and neither is validated here.
 */
internal class AddCouponToWalletCall(
    private val couponId: Int,
    private val barcode: String?
) {
    @Throws(Exception::class)
    suspend fun invoke(): v<ApiResponse<CouponWallet>> {
        throw NullPointerException()
    }
}
