package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import core.app.base.domain.data.remote.model.offer.Offer

/**
 * Добавление офферов на страницу.
 **/
private suspend inline fun HomeFragment.observePagingOffers(
		pagingData: PagingData<Offer>
) = adapter().submitData(pagingData)
