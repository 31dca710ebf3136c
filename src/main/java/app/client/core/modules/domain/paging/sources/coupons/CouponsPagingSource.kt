/*
 * Loads coupon pages through CouponsInteractorImpl.loadCoupons and stops paging when the server's
 * total count is reached or a page comes back empty.
 */
package app.client.core.modules.domain.paging.sources.coupons

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.client.core.modules.domain.interactors.coupons.CouponsInteractorImpl
import app.client.core.modules.network.consumer.api.coupons.Coupon
import java.io.IOException

/** Pages the server's coupons by page number (from 1), pagesCount coupons a page. */
class CouponsPagingSource(
    private val pagesCount: Int,
    private val interactor: CouponsInteractorImpl,
) : PagingSource<Int, Coupon>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Coupon> {
        // A null key, on the first load or a refresh, starts at page 1.
        val page = params.key ?: 1
        val coupons = try {
            // A null page becomes an Error result, not an empty page.
            interactor.loadCoupons(page, pagesCount) ?: return LoadResult.Error(IllegalStateException("No coupons page"))
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates.
            return LoadResult.Error(e)
        }
        // With pagesCount 20 and count 45: page 1 has 20 < 45, so nextKey is 2; page 2 has 40 <
        // 45, so nextKey is 3; page 3 has 60 >= 45, so nextKey is null.
        return LoadResult.Page(
            data = coupons.items,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (page * pagesCount >= coupons.count || coupons.items.isEmpty()) null else page + 1,
        )
    }

    /**
     * A null refresh key restarts a refresh from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Coupon>): Int? = null
}
