package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.modules.domain.interactors.coupons.CouponsInteractorImpl
import app.client.core.modules.domain.paging.sources.coupons.CouponsPagingSource
import app.client.core.modules.network.consumer.api.coupons.Coupon
import d.v.z0

internal class CouponsPagingSourceFactory(
    private val pagesCount: Int,
    private val interactor: CouponsInteractorImpl
) : () -> z0<Int, Coupon> {
    /**
     * Every call builds a new CouponsPagingSource from the same pagesCount and interactor; nothing
     * is cached between calls.
     */
    override fun invoke(): z0<Int, Coupon> = CouponsPagingSource(pagesCount, interactor)
}
