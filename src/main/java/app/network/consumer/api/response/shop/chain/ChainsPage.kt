package app.network.consumer.api.response.shop.chain

/** A chain as listed by the server, with its shops. */
open class ChainsPage<T>(val id: Int, val name: String?, val shops: List<T>? = null)
