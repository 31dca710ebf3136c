package ua.com.wl.dlp.data.db.entities.chains

/** A chain as stored locally: cityIds are the cities of its shops. */
data class Chain(val id: Int, val name: String?, val cityIds: List<Int>)
