package app.network.consumer.api.response

/** One page of any paged list the server returns. */
class CouponsPage<T>(
    @JvmField val count: Int = 0,
    @JvmField val items: List<T> = emptyList()
)
