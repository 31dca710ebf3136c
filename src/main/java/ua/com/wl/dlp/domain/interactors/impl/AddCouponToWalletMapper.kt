/*
 * Unwraps an add-to-wallet ApiResponse into its CouponWallet payload.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.response.ApiResponse
import app.client.core.modules.network.consumer.api.coupons.CouponWallet

internal object AddCouponToWalletMapper : (ApiResponse<CouponWallet>?) -> CouponWallet? {
    override fun invoke(response: ApiResponse<CouponWallet>?): CouponWallet? {
        // A null response yields null without calling body().
        return response?.body()
    }
}
