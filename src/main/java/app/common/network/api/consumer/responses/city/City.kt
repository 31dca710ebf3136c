/*
 * A city from the server, with its numeric id and name.
 */
package app.common.network.api.consumer.responses.city

data class City(val id: Int, val name: String)
