package ua.com.wl.core.extensions.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** The adapter's state (its refresh and append loads merged) on every load-state change. */
fun PagingDataAdapter<*, out RecyclerView.ViewHolder>.toPagingUiState(
    scope: CoroutineScope
): LiveData<MergedUiState?> {
    val merge = RefreshAppendStateMerger(this, this)
    return loadStateFlow
        .map { merge(it.refresh, it.append) }
        .asLiveData(scope.coroutineContext)
}

/** One state for three adapters' refresh loads, given once all of them have settled. */
fun PagingDataAdapter<*, out RecyclerView.ViewHolder>.toMergedPagingUiState(
    second: PagingDataAdapter<*, out RecyclerView.ViewHolder>,
    third: PagingDataAdapter<*, out RecyclerView.ViewHolder>,
    scope: CoroutineScope
): LiveData<MergedUiState?> {
    val pair = TwoAdapterStateMerger(this, second)
    val fold = NextAdapterStateMerger(third)
    return combine(loadStateFlow, second.loadStateFlow, third.loadStateFlow) { a, b, c ->
        fold(pair(a.refresh, b.refresh), c.refresh)
    }
        .filter { it !is MergedUiState.Loading }
        .asLiveData(scope.coroutineContext)
}
