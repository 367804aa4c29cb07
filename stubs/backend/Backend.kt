package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.Collections

/**
 * Stand-in for the app's servers, which can't be had here: the Parse server's cloud function
 * integrations_dispatchAction, the Shopify Storefront API, Algolia's search API and the Spot
 * search server. One small HTTP server on this machine computes every answer from one shop data
 * file. Run it with main(shop file, Parse application id, port), or in-process with startOnce.
 */
class Backend(shopFile: File, private val applicationId: String) {

    private class Facet(val field: String, val productFilter: String, val filterId: String, val label: String)

    private val shop = JsonParser.parseString(shopFile.readText()).asJsonObject
    private val products = shop.getAsJsonArray("products").map { it.asJsonObject }
    private val collections = shop.getAsJsonArray("collections").map { it.asJsonObject }
    private val gson = GsonBuilder().serializeNulls().create()

    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        answer("/parse/functions/integrations_dispatchAction", ::dispatchAction)
        answer("/shop/") { _, request -> 200 to storefront(request) }
        answer("/algolia/") { exchange, request -> algolia(exchange.requestURI.path.split("/").dropLast(1).last(), request) }
        answer("/spot/search") { _, request -> 200 to spot(request) }
        start()
    }

    private fun HttpServer.answer(path: String, handler: (HttpExchange, JsonObject) -> Pair<Int, Any?>) {
        createContext(path) { exchange ->
            requests += exchange.requestURI.path
            val (status, body) = try {
                handler(exchange, JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject)
            } catch (exception: Exception) {
                400 to mapOf("error" to exception.toString())
            }
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /**
     * Estimated delivery: each shipping rate that serves the address's country, from today.
     */
    private fun dispatchAction(exchange: HttpExchange, request: JsonObject): Pair<Int, Any?> {
        val headers = exchange.requestHeaders
        if (headers.getFirst("X-Parse-Application-Id") != applicationId || headers.getFirst("Authorization").isNullOrEmpty()) {
            return 403 to mapOf("error" to "unauthorized")
        }
        val action = request.getAsJsonObject("integrationAction")
        if (action["action"].asString != "estimatedDelivery") return 400 to mapOf("code" to 141, "error" to "unknown action")
        val country = action.getAsJsonObject("filters")["country"]?.asString
        val today = LocalDate.now()
        val rates = shop.getAsJsonArray("shippingRates").map { it.asJsonObject }
            .filter { rate -> rate.getAsJsonArray("countries").any { it.asString.equals(country, ignoreCase = true) } }
        return 200 to mapOf("estimates" to rates.map {
            mapOf(
                "shippingMethod" to it["name"].asString,
                "minDeliveryDate" to today.plusDays(it["minDays"].asLong).toString(),
                "maxDeliveryDate" to today.plusDays(it["maxDays"].asLong).toString()
            )
        })
    }

    private fun storefront(request: JsonObject): Any {
        val variables = request.getAsJsonObject("variables")
        val variable = { name: String -> variables[name]?.takeUnless { it.isJsonNull }?.asString }
        val collection = collections.firstOrNull { c -> listOf("id", "handle").any { variable(it) == c[it].asString } }
        if (request["operationName"].asString == "Collection" || collection == null) {
            return mapOf("data" to mapOf("collection" to collection))
        }
        val filters = variables.getAsJsonArray("filters").map { it.asJsonObject.entrySet().single() }
            .groupBy({ (key, _) -> FACETS.first { it.productFilter == key }.field }, { it.value.asString })
        val found = search(collection["handle"].asString, filters, variable("sortKey"), variable("reverse").toBoolean())
        val after = variable("after")?.toInt() ?: 0
        val page = found.drop(after).take(variables["first"].asInt)
        // Cursors here are the product's 1-based position as a decimal string, which is read back
        // as the offset on the next call; the Storefront API hands out opaque cursors instead.
        return mapOf("data" to mapOf("collection" to mapOf("products" to mapOf(
            "edges" to page.mapIndexed { index, product -> mapOf("cursor" to "${after + index + 1}", "node" to product) },
            "pageInfo" to mapOf("hasNextPage" to (after + page.size < found.size)),
            "filters" to facets(found).map { (facet, counts) ->
                mapOf("id" to facet.filterId, "label" to facet.label, "values" to counts.map { mapOf("label" to it.key, "count" to it.value) })
            }
        ))))
    }

    /**
     * The index names the sort order, as the shop data's replica indices define it; every facet
     * filter is field:value, values of one field being alternatives.
     */
    private fun algolia(index: String, request: JsonObject): Pair<Int, Any?> {
        val replica = shop.getAsJsonObject("algoliaIndices").getAsJsonObject(index)
            ?: return 404 to mapOf("message" to "Index $index does not exist")
        // The outer facetFilters entries are flattened before grouping by field. As a result,
        // values of one field count as alternatives even when they come as separate outer entries,
        // which Algolia would AND. A plain string outer entry, which Algolia accepts, throws here
        // and gives 400.
        val filters = request.getAsJsonArray("facetFilters").flatMap { group -> group.asJsonArray.map { it.asString } }
            .groupBy({ it.substringBefore(":") }, { it.substringAfter(":") })
        val found = search(filters.getValue("collections").single(), filters - "collections",
            replica["sortKey"].asString, replica["reverse"]?.asBoolean == true)
        val perPage = request["hitsPerPage"].asInt
        val page = request["page"].asInt
        return 200 to mapOf(
            "hits" to found.drop(page * perPage).take(perPage),
            "nbHits" to found.size,
            "page" to page,
            "nbPages" to pages(found, perPage),
            "hitsPerPage" to perPage,
            "facets" to facets(found).associate { (facet, counts) -> facet.field to counts }
        )
    }

    private fun spot(request: JsonObject): Any {
        val filters = request.getAsJsonObject("filters").entrySet().associate { (key, values) -> key to values.asJsonArray.map { it.asString } }
        val found = search(request["collection"].asString, filters)
        val perPage = request["perPage"].asInt
        val page = request["page"].asInt
        return mapOf(
            "products" to found.drop(page * perPage).take(perPage),
            "facets" to facets(found).map { (facet, counts) ->
                mapOf("key" to facet.field, "title" to facet.label, "values" to counts.map { mapOf("value" to it.key, "count" to it.value) })
            },
            "page" to page,
            "pages" to pages(found, perPage)
        )
    }

    /**
     * The collection's products that have, for each filtered field, one of its chosen values.
     */
    private fun search(collection: String, filters: Map<String, List<String>>, sortKey: String? = null, reverse: Boolean = false): List<JsonObject> {
        val found = products.filter { product ->
            collection in values(product, "collections") &&
                filters.all { (field, chosen) -> chosen.isEmpty() || values(product, field).any { it in chosen } }
        }
        // Only PRICE, TITLE and CREATED sort here. Any other key, such as BEST_SELLING, which the
        // Storefront API does sort by, keeps the shop file's order.
        val sorted = when (sortKey) {
            "PRICE" -> found.sortedBy { it["price"].asDouble }
            "TITLE" -> found.sortedBy { it["title"].asString }
            "CREATED" -> found.sortedBy { it["createdAt"].asString }
            else -> found
        }
        return if (reverse) sorted.reversed() else sorted
    }

    private fun facets(found: List<JsonObject>) =
        FACETS.map { facet -> facet to found.flatMap { values(it, facet.field) }.groupingBy { it }.eachCount() }

    private fun values(product: JsonObject, field: String): List<String> =
        product[field]?.let { value -> if (value.isJsonArray) value.asJsonArray.map { it.asString } else listOf(value.asString) }.orEmpty()

    private fun pages(found: List<JsonObject>, perPage: Int) = if (perPage > 0) (found.size + perPage - 1) / perPage else 0

    companion object {
        const val PORT = 18080

        private val FACETS = listOf(
            Facet("vendor", "productVendor", "filter.p.vendor", "Vendor"),
            Facet("productType", "productType", "filter.p.product_type", "Product type"),
            Facet("tags", "tag", "filter.p.tag", "Tag")
        )

        /**
         * The path of every request answered, oldest first.
         */
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

        private var server: HttpServer? = null

        /**
         * Starts the stand-in on the shop data in stubs/ at the port the shipped settings name,
         * once a process.
         */
        @Synchronized
        fun startOnce(applicationId: String) {
            if (server == null) server = Backend(File("stubs/shop.json"), applicationId).start(PORT)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            Backend(File(args[0]), args[1]).start(args[2].toInt())
        }
    }
}
