package ua.com.wl.dlp.data.db.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ua.com.wl.dlp.data.db.entities.chains.Chain

/**
 * The local store of chains, kept in memory for the app's life in the order they were first saved.
 * Saving invalidates the paging sources handed out, so Paging reloads from fresh ones.
 */
class ChainsRepository {
    private val chains = LinkedHashMap<Int, Chain>()
    private val sources = mutableListOf<PagingSource<Int, Chain>>()

    fun allChainsSource(): PagingSource<Int, Chain> = source { true }

    fun chainsByCitySource(cityId: Int): PagingSource<Int, Chain> = source { cityId in it.cityIds }

    suspend fun hasChain(id: Int): Boolean = synchronized(this) { id in chains }

    suspend fun getChain(id: Int): Chain? = synchronized(this) { chains[id] }

    fun saveChains(items: List<Chain>) {
        val stale = synchronized(this) {
            items.forEach { chains[it.id] = it }
            sources.toList().also { sources.clear() }
        }
        stale.forEach { it.invalidate() }
    }

    private fun source(filter: (Chain) -> Boolean): PagingSource<Int, Chain> =
        ChainsSource { synchronized(this) { chains.values.filter(filter) } }
            .also { synchronized(this) { sources += it } }

    /** Pages a snapshot of the store from its start; the key is the offset of the page's first chain. */
    private class ChainsSource(private val read: () -> List<Chain>) : PagingSource<Int, Chain>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Chain> {
            val all = read()
            val from = (params.key ?: 0).coerceIn(0, all.size)
            val to = minOf(from + params.loadSize, all.size)
            return LoadResult.Page(
                data = all.subList(from, to),
                prevKey = null,
                nextKey = if (to == all.size) null else to,
            )
        }

        override fun getRefreshKey(state: PagingState<Int, Chain>): Int? = null
    }
}
