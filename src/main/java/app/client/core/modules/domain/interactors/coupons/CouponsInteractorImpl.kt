/*
 * Wraps CouponApi for the coupon screens. Each suspend method builds a call object over the api
 * with its arguments, invokes it, and hands the response body to a mapper that yields the result.
 * couponsPagingSourceFactory passes pagesCount and this interactor to the factory, so paging goes
 * through loadCoupons.
 */
package app.client.core.modules.domain.interactors.coupons

import androidx.paging.PagingSource
import app.client.core.modules.network.consumer.api.coupons.Coupon
import app.client.core.modules.network.consumer.api.coupons.CouponWallet
import app.network.consumer.api.CouponApi
import app.network.consumer.api.response.CouponsPage
import ua.com.wl.dlp.domain.interactors.impl.AddCouponToWalletCall
import ua.com.wl.dlp.domain.interactors.impl.AddCouponToWalletMapper
import ua.com.wl.dlp.domain.interactors.impl.CouponMapper
import ua.com.wl.dlp.domain.interactors.impl.CouponsPageMapper
import ua.com.wl.dlp.domain.interactors.impl.CouponsPagingSourceFactory
import ua.com.wl.dlp.domain.interactors.impl.LoadCouponCall
import ua.com.wl.dlp.domain.interactors.impl.LoadCouponsCall

/** Coupons from the server; an unsuccessful response maps to null. */
class CouponsInteractorImpl(private val couponApi: CouponApi) {
    /**
     * CouponsPagingSource calls this with page numbers from 1 and its pagesCount as countPerPage.
     */
    suspend fun loadCoupons(pageNumber: Int, countPerPage: Int): CouponsPage<Coupon>? =
        CouponsPageMapper(LoadCouponsCall(couponApi, pageNumber, countPerPage).invoke().body())

    suspend fun loadCoupon(couponId: Int): Coupon? = CouponMapper(LoadCouponCall(couponApi, couponId).invoke().body())

    /**
     * barcode defaults to null and is passed to the call unchanged.
     */
    suspend fun addCouponToWallet(couponId: Int, barcode: String? = null): CouponWallet? =
        AddCouponToWalletMapper(AddCouponToWalletCall(couponApi, couponId, barcode).invoke().body())

    /** A factory of fresh paging sources over the coupons, pagesCount coupons a page. */
    fun couponsPagingSourceFactory(pagesCount: Int): () -> PagingSource<Int, Coupon> =
        CouponsPagingSourceFactory(pagesCount, this)
}
