/*
 * Turns two nullable load states, one from the merged adapter and one from the first adapter, into
 * a single MergedUiState. Each state is mapped through toUiState with its own adapter before the
 * two are combined.
 */
package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class RefreshAppendStateMerger(
  val mergedAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>,
  val firstAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>
) : (LoadState?, LoadState?) -> MergedUiState? {

  override fun invoke(mergedLoadState: LoadState?, firstLoadState: LoadState?): MergedUiState? =
    when {
      // The merged adapter's state is always passed to combine first and the first adapter's state
      // second.
      mergedLoadState != null && firstLoadState != null ->
        combine(mergedLoadState.toUiState(mergedAdapter), firstLoadState.toUiState(firstAdapter))
      mergedLoadState != null && firstLoadState == null ->
        mergedLoadState.toUiState(mergedAdapter)
      // Only when both are null does it fall through to Empty.
      mergedLoadState == null && firstLoadState != null ->
        firstLoadState.toUiState(firstAdapter)
      else -> MergedUiState.Empty
    }
}
