package ua.com.wl.core.extensions.paging

/** The load state of one paged list, or of several merged into one. */
sealed class MergedUiState {
    object Loading : MergedUiState()

    /** Loaded, with no items. */
    object Empty : MergedUiState()

    /** Loaded, with items. */
    object Content : MergedUiState()

    class Error(val error: Throwable) : MergedUiState()
}
