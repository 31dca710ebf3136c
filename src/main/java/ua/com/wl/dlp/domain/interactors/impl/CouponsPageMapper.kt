/*
 * Function object that pulls a CouponsPage of coupons out of an ApiResponse.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.network.consumer.api.response.ApiResponse
import app.network.consumer.api.response.CouponsPage
import app.client.core.modules.network.consumer.api.coupons.Coupon

internal object CouponsPageMapper : (ApiResponse<CouponsPage<Coupon>>?) -> CouponsPage<Coupon>? {
    override fun invoke(response: ApiResponse<CouponsPage<Coupon>>?): CouponsPage<Coupon>? {
        // A null response short-circuits to null without touching body().
        return response?.body()
    }
}
