// Stand-in for the app's server: see the class comment below.
package ua.com.wl.potocki.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.BindException
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stands in for the app's server (the consumer API under /api/mobile/ that the interfaces in
 * app.network.consumer.api call): an HTTP server on 127.0.0.1 answering from an in-memory store
 * seeded from seed.json (stubs/seed.json), by generic rules only:
 * - the store maps a path ("api/mobile/v2/news") to a list (JSON array) or a single object;
 * - GET on a list gives the page `page` (from 1) of `page_size` items (20 unless given) of the items
 *   whose fields equal the other query parameters (an item without that field passes), as
 *   {"data": {"count": N, "items": [...]}};
 * - "<list path>/<id>" is the item with that id: GET gives {"data": item}, PUT replaces the fields
 *   the body sends, DELETE removes it, an unknown id is a 404; POST there stores the body under
 *   that id;
 * - POST on a list stores the body with the next id; GET/PUT/DELETE on an object read, replace
 *   the fields sent, remove it; any other path is a 404;
 * - a path the seed's "bare" list names ({id} there standing for any number) is answered without
 *   the {"data": …} around it.
 * Every request is also recorded: [web]'s takeRequest() gives them in order.
 */
class ServerStandIn : Dispatcher() {

    /** The stored data; a test may read or change it. */
    val store: MutableMap<String, JsonElement> = LinkedHashMap<String, JsonElement>().apply {
        val seed = ServerStandIn::class.java.classLoader!!.getResourceAsStream("seed.json")!!.reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
        seed.entrySet().forEach { (path, value) -> put(path, value) }
    }

    private val bare = store.remove("bare")!!.asJsonArray.map { it.asString }

    var web = MockWebServer()
        private set

    /** Listens on [port] of 127.0.0.1, waiting up to a minute while another run holds it. */
    fun start(port: Int): ServerStandIn {
        for (attempt in 1..120) {
            try {
                web.dispatcher = this
                web.start(InetAddress.getByName("127.0.0.1"), port)
                return this
            } catch (e: BindException) {
                if (attempt == 120) throw e
                web = MockWebServer()
                Thread.sleep(500)
            }
        }
        return this
    }

    fun stop() = web.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(store) {
        val url = request.requestUrl!!
        val path = url.pathSegments.filter { it.isNotEmpty() }.joinToString("/")
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        val list = store[path.substringBeforeLast('/')] as? JsonArray
        val id = path.substringAfterLast('/').toIntOrNull()
        val method = request.method
        fun ok(data: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(
            (if (path.replace(Regex("/\\d+(?=/|$)"), "/{id}") in bare) data else JsonObject().apply { add("data", data) }).toString())
        when (val stored = store[path]) {
            is JsonArray -> when (method) {
                "GET" -> {
                    val size = url.queryParameter("page_size")?.toInt() ?: 20
                    val page = url.queryParameter("page")?.toInt() ?: 1
                    val filters = url.queryParameterNames - setOf("page", "page_size")
                    val found = stored.map { it.asJsonObject }.filter { item ->
                        filters.all { item.get(it) == null || item.get(it).matches(url.queryParameter(it)) }
                    }
                    val items = JsonArray().apply { found.drop((page - 1) * size).take(size).forEach(::add) }
                    ok(JsonObject().apply { addProperty("count", found.size); add("items", items) })
                }
                "POST" -> {
                    val item = body ?: JsonObject()
                    item.addProperty("id", stored.maxOfOrNull { it.asJsonObject.get("id")?.asInt ?: 0 }?.plus(1) ?: 1)
                    stored.add(item)
                    ok(item).setResponseCode(201)
                }
                else -> MockResponse().setResponseCode(405)
            }
            is JsonObject -> when (method) {
                "GET" -> ok(stored)
                "DELETE" -> ok(store.remove(path)!!)
                else -> ok(stored.apply { body?.entrySet()?.forEach { (k, v) -> add(k, v) } })
            }
            else -> {
                val item = list?.firstOrNull { it.asJsonObject.get("id")?.asInt == id }?.asJsonObject
                when {
                    list == null || id == null -> notFound()
                    method == "POST" -> ok((item ?: JsonObject().also { list.add(it) }).apply {
                        body?.entrySet()?.forEach { (k, v) -> add(k, v) }
                        addProperty("id", id)
                    })
                    item == null -> notFound()
                    method == "GET" -> ok(item)
                    method == "DELETE" -> ok(item.also { list.remove(it) })
                    else -> ok(item.apply { body?.entrySet()?.forEach { (k, v) -> add(k, v) }; addProperty("id", id) })
                }
            }
        }
    }

    /** A field equals a query value: a number or text by its text, an object by its id, a list by any element. */
    private fun JsonElement.matches(value: String?): Boolean = when {
        isJsonArray -> asJsonArray.any { it.matches(value) }
        isJsonObject -> asJsonObject.get("id")?.matches(value) == true
        isJsonPrimitive -> asString == value
        else -> value == null
    }

    private fun notFound() = MockResponse().setResponseCode(404).setBody("{\"detail\": \"Not found.\"}")
}
