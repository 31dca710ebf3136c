package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

/** A paging load state as a UI state; a finished load is Empty when the adapter holds no item. */
fun LoadState.toUiState(adapter: PagingDataAdapter<*, *>): MergedUiState = when (this) {
    is LoadState.Loading -> MergedUiState.Loading
    is LoadState.Error -> MergedUiState.Error(error)
    is LoadState.NotLoading -> if (adapter.itemCount == 0) MergedUiState.Empty else MergedUiState.Content
}

/**
 * Merges two states: still loading while either loads, else the first error (the first
 * argument's before the second's), else Empty only when both are empty.
 */
fun combine(first: MergedUiState, second: MergedUiState): MergedUiState? = when {
    first is MergedUiState.Loading || second is MergedUiState.Loading -> MergedUiState.Loading
    first is MergedUiState.Error -> first
    second is MergedUiState.Error -> second
    first is MergedUiState.Empty && second is MergedUiState.Empty -> MergedUiState.Empty
    else -> MergedUiState.Content
}
