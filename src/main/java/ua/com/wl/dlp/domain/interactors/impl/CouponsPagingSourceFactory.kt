/*
 * Supplies Paging with a CouponsPagingSource built from the page count and interactor captured at
 * construction.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.modules.domain.interactors.coupons.CouponsInteractorImpl
import app.client.core.modules.domain.paging.sources.coupons.CouponsPagingSource
import app.client.core.modules.network.consumer.api.coupons.Coupon
import androidx.paging.PagingSource

internal class CouponsPagingSourceFactory(
    private val pagesCount: Int,
    private val interactor: CouponsInteractorImpl
) : () -> PagingSource<Int, Coupon> {
    /**
     * A new instance is built on each call because Paging needs a fresh PagingSource after
     * invalidation.
     */
    override fun invoke(): PagingSource<Int, Coupon> = CouponsPagingSource(pagesCount, interactor)
}
