package app.network.consumer.api.response.shop

/** One shop of a chain, with the id of its city. */
class ChainItem(val id: Int, val name: String?, val city: Int?)
