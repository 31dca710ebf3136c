/*
 * Exercises the chains and coupons interactors against the StandIn rule's server, which starts
 * each test from a fresh seeded store. Loaded chains are stored and then paged or fetched locally.
 * An empty payload succeeds without storing. Coupons are paged from the server and posted to the
 * wallet. sRecoverOnFailure replaces only a failure.
 */
package ua.com.wl.potocki

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.network.consumer.api.ShopApi
import app.network.consumer.api.response.ApiResponse
import com.google.gson.JsonArray
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import ua.com.wl.dlp.data.db.repositories.ChainsRepository
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.internal.ChainOrderBy
import ua.com.wl.dlp.domain.interactors.internal.assistants.ChainsAssistant
import ua.com.wl.dlp.domain.interactors.internal.impl.ChainsInteractorImpl
import ua.com.wl.dlp.domain.sRecoverOnFailure

@RunWith(RobolectricTestRunner::class)
class ChainsCouponsTest {
    @get:Rule val standIn = StandIn()

    /**
     * A null key asks for a refresh and any other key for an append; the cast fails the test if
     * the source returns anything but a page.
     */
    private suspend fun <T : Any> load(source: PagingSource<Int, T>, key: Int?, size: Int) =
        source.load(if (key == null) LoadParams.Refresh(null, size, false) else LoadParams.Append(key, size, false))
            as LoadResult.Page<Int, T>

    @Test
    fun loadedChainsArePagedLocallyAllOrByCity() = runBlocking {
        val chains = standIn.app.chainsInteractor
        // The paging sources below read only what this call stored, so it must run first.
        assertTrue(chains.loadChains(null, null, ChainOrderBy.NAME, null, 1, 20) is Result.Success)

        val first = load(chains.chainsPagingData(null)(), null, 1)
        // With a load size of 1, the first page holds chain 1, and its nextKey, passed to a new
        // source, yields chain 2.
        assertEquals(listOf(1), first.data.map { it.id })
        assertEquals(listOf(2), load(chains.chainsPagingData(null)(), first.nextKey, 1).data.map { it.id })
        // Filtering by 2 leaves a single chain.
        assertEquals(listOf("Potocki Lviv"), load(chains.chainsPagingData(2)(), null, 20).data.map { it.name })
    }

    @Test
    fun oneLoadedChainIsFetchedLocallyAnUnknownOneIsNot() = runBlocking {
        val chains = standIn.app.chainsInteractor
        // Before loadChain, the local store lacks chain 2, so fetchChain succeeds with null rather
        // than failing.
        assertNull((chains.fetchChain(2) as Result.Success).value)
        chains.loadChain(2)
        assertEquals(listOf(2), (chains.fetchChain(2) as Result.Success).value?.cityIds)
        assertNull((chains.fetchChain(7) as Result.Success).value)

        // An id the server does not have gives a Failure wrapping a 404 HttpException.
        val failure = chains.loadChain(7) as Result.Failure
        assertEquals(404, (failure.throwable as HttpException).code())
    }

    @Test
    fun anEmptyPayloadSucceedsWithoutStoringAnything() = runBlocking {
        // A dynamic proxy answers every ShopApi call with a successful response whose payload is
        // null.
        val emptyApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShopApi::class.java)) { _, _, _ ->
            Response.success(ApiResponse<Any>(null))
        } as ShopApi
        val repository = ChainsRepository()
        val chains = ChainsInteractorImpl(emptyApi, repository, ChainsAssistant(repository))
        assertNull((chains.loadChain(1) as Result.Success).value)
        assertNull((chains.loadChains(1, null, null, null, 1, 20) as Result.Success).value)
        // The null payload wrote nothing to the repository.
        assertFalse(repository.hasChain(1))
    }

    @Test
    fun couponsArePagedLoadedAndAddedToTheWallet() = runBlocking {
        val coupons = standIn.app.couponsInteractor
        val source = coupons.couponsPagingSourceFactory(2)()
        val first = load(source, null, 6)
        // The refresh returns coupons 1 and 2 even though it asks for 6.
        assertEquals(listOf(1, 2), first.data.map { it.id })
        val last = load(source, first.nextKey, 2)
        assertEquals(listOf(3), last.data.map { it.id })
        // Appending from the first page's nextKey yields the last coupon, and a null nextKey marks
        // the end of the list.
        assertNull(last.nextKey)

        assertEquals("Free dessert", coupons.loadCoupon(3)?.title)
        assertNull(coupons.loadCoupon(99))

        assertEquals("2000000000015", coupons.addCouponToWallet(1, "2000000000015")?.barcode)
        assertEquals(2, coupons.addCouponToWallet(2)?.coupon)
        // The wallet is stored as a JSON array of the posted entries, in order. The coupon added
        // without a barcode has no barcode field at all, which reads as null; a JSON null there
        // would throw on asString.
        val wallet = standIn.server.store["api/mobile/v2/coupons/wallet"] as JsonArray
        assertEquals(
            listOf(1 to "2000000000015", 2 to null),
            wallet.map { it.asJsonObject.let { w -> w["coupon"].asInt to w["barcode"]?.asString } },
        )
    }

    @Test
    fun recoverOnFailureReplacesOnlyAFailure() = runBlocking {
        val failed: Result<String> = Result.Failure(IOException("offline"))
        // A Failure is replaced by the block's value, while a Success keeps its own value
        // untouched.
        assertEquals("cached", (failed.sRecoverOnFailure<String, String> { "cached" } as Result.Success).value)
        val fresh: Result<String> = Result.Success("fresh")
        assertEquals("fresh", (fresh.sRecoverOnFailure<String, String> { "cached" } as Result.Success).value)
    }
}
