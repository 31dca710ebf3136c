/*
 * Turns chain responses from the server into Chain entities and saves them through the repository,
 * a single chain as a one-element list and a page as one list of all its items.
 */
package ua.com.wl.dlp.domain.interactors.internal.assistants

import app.network.consumer.api.response.CouponsPage
import app.network.consumer.api.response.shop.ChainItem
import app.network.consumer.api.response.shop.chain.ChainResponse
import app.network.consumer.api.response.shop.chain.ChainsPage
import ua.com.wl.dlp.data.db.entities.chains.Chain
import ua.com.wl.dlp.data.db.repositories.ChainsRepository

/** Writes the chains loaded from the server into the local store. */
class ChainsAssistant(private val repository: ChainsRepository) {
    fun processChainResponse(response: ChainResponse) = repository.saveChains(listOf(response.toChain()))

    fun processChainsResponse(page: CouponsPage<ChainsPage<ChainItem>>) =
        repository.saveChains(page.items.map { it.toChain() })

    /**
     * Keeps the id and name and lists the shops' cities without nulls or repeats, in first-seen
     * order: shops in cities A, null, A, B give [A, B]; no shops gives an empty list.
     */
    private fun ChainsPage<ChainItem>.toChain() = Chain(id, name, shops.orEmpty().mapNotNull { it.city }.distinct())
}
