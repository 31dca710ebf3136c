/*
 * Loads server lists for Paging one numbered page at a time; the response's total count decides
 * whether another page follows, and the companion's Pager makes a fresh source on each refresh.
 */
package ua.com.wl.core.extensions.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.consumer.api.response.ApiResponse
import app.network.consumer.api.response.CouponsPage
import retrofit2.HttpException
import retrofit2.Response

/** Pages of a server list, numbered from 1, [PAGE_SIZE] items each. */
class ApiPagingSource<T : Any>(
    private val loadPage: suspend (page: Int, pageSize: Int) -> Response<ApiResponse<CouponsPage<T>>>
) : PagingSource<Int, T>() {

    /**
     * With no refresh key, a refresh restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val response = loadPage(page, PAGE_SIZE)
            // An unsuccessful response, or one with no body, becomes an HttpException and so an
            // Error result.
            val body = (if (response.isSuccessful) response.body()?.body() else null)
                ?: throw HttpException(response)
            // Page 3 with a count of 25 gives prevKey 2 and no nextKey, since 3 × 10 = 30 reaches
            // 25.
            LoadResult.Page(
                body.items,
                if (page == 1) null else page - 1,
                if (page * PAGE_SIZE >= body.count) null else page + 1
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not reported as a load error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 10

        /** A pager making a new source, with the current filters, on each refresh. */
        fun <T : Any> pager(
            loadPage: suspend (page: Int, pageSize: Int) -> Response<ApiResponse<CouponsPage<T>>>
        ) = Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { ApiPagingSource(loadPage) }
    }
}
