package ua.com.wl.dlp.domain.interactors.internal

/** Sort order of chains (and of their shops) as the server's order_by values. */
enum class ChainOrderBy(val value: String) {
    NAME("name"),
    NAME_DESC("-name"),
}
