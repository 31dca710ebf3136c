package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda
import n.a.a.c.d.d.a.combine
import n.a.a.c.d.d.a.toUiState
import n.a.a.h.h.MergedUiState

class ToMergedPagingUiStateLambda3(
  val secondAdapter: PagingDataAdapter<*, out RecyclerView.ViewHolder>
) : Lambda<MergedUiState?>(2),
  Function2<MergedUiState?, LoadState?, MergedUiState?> {

  /**
   * Adds another source onto an already merged state, so more than two adapters can be folded one
   * at a time.
   */
  override fun invoke(mergedUiState: MergedUiState?, secondLoadState: LoadState?): MergedUiState? =
    when {
      mergedUiState != null && secondLoadState != null ->
        combine(mergedUiState, secondLoadState.toUiState(secondAdapter))
      // With no second state, the merged state passes through unchanged.
      mergedUiState != null && secondLoadState == null ->
        mergedUiState
      mergedUiState == null && secondLoadState != null ->
        secondLoadState.toUiState(secondAdapter)
      else -> MergedUiState.Empty
    }
}
