/*
 * Folds a second adapter's load state into an already merged UI state, so it can serve as a
 * reducer over a stream of nullable states. Whichever side is present is used alone, and when both
 * are present they go through combine.
 */
package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class NextAdapterStateMerger(
  val secondAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>
) : (MergedUiState?, LoadState?) -> MergedUiState? {

  override fun invoke(mergedUiState: MergedUiState?, secondLoadState: LoadState?): MergedUiState? =
    when {
      mergedUiState != null && secondLoadState != null ->
        combine(mergedUiState, secondLoadState.toUiState(secondAdapter))
      mergedUiState != null && secondLoadState == null ->
        mergedUiState
      // When both inputs are null, the else branch returns MergedUiState.Empty.
      mergedUiState == null && secondLoadState != null ->
        secondLoadState.toUiState(secondAdapter)
      else -> MergedUiState.Empty
    }
}
