/*
 * Collects the view model's paging flow and hands each page set to the adapter on the main
 * dispatcher.
 */
package ua.com.wl.presentation.screens.home

import core.app.base.util.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Передаёт страницы данных из вьюмодели в адаптер.
 */
internal suspend fun HomeFragment.observeViewModelFlow() {
	
	val offersDataFlow = viewModel?.run {
		pagingDataFlow
	} ?: return
	
	// collectLatest cancels a submit still running when newer data arrives.
	offersDataFlow.collectLatest { pagingData ->
		withContext(AppDispatchers.main.immediate) {
			pagingAdapter.submitData(pagingData)
		}
	}
}
