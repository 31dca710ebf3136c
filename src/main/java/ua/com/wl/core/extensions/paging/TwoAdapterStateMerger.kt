/*
 * Merges the load states of a merged adapter and a paging adapter into one MergedUiState. Each
 * state is converted with its own adapter, and a missing side is simply skipped.
 */
package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class TwoAdapterStateMerger(
  val mergedAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>,
  val pagingAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>
) : (LoadState?, LoadState?) -> MergedUiState? {

  override fun invoke(mergedLoadState: LoadState?, pagerLoadState: LoadState?): MergedUiState? =
    when {
      // The merged state goes to combine first and the pager's state second.
      mergedLoadState != null && pagerLoadState != null ->
        combine(mergedLoadState.toUiState(mergedAdapter), pagerLoadState.toUiState(pagingAdapter))
      mergedLoadState != null && pagerLoadState == null ->
        mergedLoadState.toUiState(mergedAdapter)
      // If neither state is present, Empty is returned.
      mergedLoadState == null && pagerLoadState != null ->
        pagerLoadState.toUiState(pagingAdapter)
      else -> MergedUiState.Empty
    }
}
