/*
 * Extracts the Coupon payload from an ApiResponse.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.response.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.Coupon

internal object CouponMapper : (ApiResponse<Coupon>?) -> Coupon? {
    override fun invoke(response: ApiResponse<Coupon>?): Coupon? {
        // The safe call returns null for a null response.
        return response?.body()
    }
}
