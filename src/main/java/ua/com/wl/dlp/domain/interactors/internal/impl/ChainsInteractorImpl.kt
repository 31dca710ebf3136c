/*
 * Provides chain data to the domain layer from two sources: the remote shop API and the local
 * chains repository. The two load methods run the API call inside execute, take the response body,
 * and pass any non-null body to the assistant. The paging factory and fetchChain read only from
 * the repository.
 */
package ua.com.wl.dlp.domain.interactors.internal.impl

import androidx.paging.PagingSource

import app.network.consumer.api.ShopApi
import ua.com.wl.dlp.data.db.entities.chains.Chain
import ua.com.wl.dlp.data.db.repositories.ChainsRepository
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.internal.ChainOrderBy
import ua.com.wl.dlp.domain.interactors.internal.assistants.ChainsAssistant

internal class ChainsInteractorImpl(
  private val shopApi: ShopApi,
  private val chainsRepository: ChainsRepository,
  private val assistant: ChainsAssistant,
) : UseCase() {
  // Without a city all chains are paged, otherwise the city-bound source is used.
  fun chainsPagingData(cityId: Int?): () -> PagingSource<Int, Chain> = {
    if (cityId == null) {
      chainsRepository.allChainsSource()
    } else {
      chainsRepository.chainsByCitySource(cityId)
    }
  }

  /**
   * When the response or its body is null, the success value is null and the assistant is skipped.
   */
  suspend fun loadChain(chainId: Int) = execute { shopApi.getStoreChain(chainId) }
    .map { it?.body() }
    .onSuccess { chainResponse ->
      chainResponse ?: return@onSuccess

      assistant.processChainResponse(chainResponse)
    }

  suspend fun loadChains(
    cityId: Int?,
    isPending: Boolean?,
    chainOrderBy: ChainOrderBy?,
    shopsOrderBy: ChainOrderBy?,
    pageNumber: Int,
    countPerPage: Int,
  ) = execute {
    // The first argument is always null, and each ordering is sent as its value or as null when
    // absent.
    shopApi.listStoreChains(
      null,
      cityId,
      isPending,
      chainOrderBy?.value,
      shopsOrderBy?.value,
      pageNumber,
      countPerPage,
    )
  }
    .map { it?.body() }
    .onSuccess { chainsPage ->
      chainsPage ?: return@onSuccess

      assistant.processChainsResponse(chainsPage)
    }

  /**
   * The chain is read only if the repository reports it is present; executeBranch decides the
   * result otherwise.
   */
  suspend fun fetchChain(chainId: Int) = executeFetch {
    executeBranch(
      predicate = { chainsRepository.hasChain(chainId) },
      ifTrue = { executeChain { chainsRepository.getChain(chainId) } },
    )
  }
}
