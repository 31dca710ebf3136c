package app.network.consumer.api.response.shop.chain

import app.network.consumer.api.response.shop.ChainItem

/** One chain as the server returns it by id. */
class ChainResponse(id: Int, name: String?, shops: List<ChainItem>?) : ChainsPage<ChainItem>(id, name, shops)
