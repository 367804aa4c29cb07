/*
 * Storefront GraphQL access to a collection's products. storefrontCall builds an authenticated
 * client from settings on each call, request turns sort, filters and cursor into query variables,
 * and read maps edges, pageInfo and filters into a SearchPage. Paging is by cursor, so the page
 * number SearchDataSource passes is never sent. read reports the last edge's cursor for the next
 * request.
 */
package co.belvirex.app.utils.dataSources.shopify

import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.models.settings.FilterValue
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.dataSources.search.SearchDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.helpers.JsonService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.google.gson.JsonObject
import com.shopify.buy3.Storefront
import retrofit2.Call

/**
 * Posts a Storefront API GraphQL operation to the shop that settings name.
 */
fun storefrontCall(query: String, operationName: String, variables: Map<String, Any?>): Call<JsonObject> {
    // Settings are read on every call, so a changed shop URL or token applies from the next
    // request on.
    val settings = ConfigDataSource.settings
    // The token goes in the Storefront access header. shopUrl must end in a slash to serve as
    // Retrofit's base URL.
    return RetrofitHelper.createClient(settings.shopUrl, listOf("X-Shopify-Storefront-Access-Token" to settings.shopToken))
        .create(JsonService::class.java)
        .post("api/graphql.json", mapOf("query" to query, "operationName" to operationName, "variables" to variables))
}

/**
 * A collection's products through the Storefront API: sorted by a Storefront sort key, filtered by
 * product filters, read by cursor, with the collection's filters and their counts.
 */
open class ShopifyProductsDataSource(integrationValue: IntegrationsValues?) : SearchDataSource(integrationValue) {

    /**
     * Each chosen value becomes its own ProductFilter, with its input name taken from
     * PRODUCT_FILTERS. {filter.p.vendor: [Northwind, Acme]} gives [{productVendor: Northwind},
     * {productVendor: Acme}]. With no sort option, the sort is COLLECTION_DEFAULT, not reversed.
     */
    override fun request(
        handle: String,
        sortOption: BaseSortOption?,
        filters: Map<String, List<String>>,
        page: Int,
        cursor: String?,
        pageSize: Int
    ) = storefrontCall(
        PRODUCTS_QUERY, "CollectionProducts", mapOf(
            "handle" to handle,
            "first" to pageSize,
            "after" to cursor,
            "sortKey" to (sortOption?.sortBy ?: "COLLECTION_DEFAULT"),
            "reverse" to (sortOption?.reverse ?: false),
            "filters" to filters.flatMap { (key, values) -> values.map { mapOf(PRODUCT_FILTERS[key] to it) } }
        )
    )

    /**
     * A null or missing level anywhere on this path throws, and enqueue's runCatching passes that
     * to the failure callback.
     */
    override fun read(response: JsonObject): SearchPage {
        val products = response.getAsJsonObject("data").getAsJsonObject("collection").getAsJsonObject("products")
        val edges = products.getAsJsonArray("edges").map { it.asJsonObject }
        // An empty page has no last edge, so cursor is null and fetchProducts keeps the previous
        // cursor.
        return SearchPage(
            products = edges.map { RetrofitHelper.gson.fromJson(it["node"], Storefront.Product::class.java) },
            categories = products.getAsJsonArray("filters").map { it.asJsonObject }.map { filter ->
                FilterCategory(filter["id"].asString, filter["label"].asString, filter.getAsJsonArray("values").map {
                    // The value is the label, which request later sends back as the filter input.
                    FilterValue(it.asJsonObject["label"].asString, it.asJsonObject["count"].asInt)
                })
            },
            hasMore = products.getAsJsonObject("pageInfo")["hasNextPage"].asBoolean,
            cursor = edges.lastOrNull()?.get("cursor")?.asString
        )
    }

    companion object {
        /**
         * The dollar signs are escaped so the GraphQL variable names stay literal in the Kotlin
         * string.
         */
        private const val PRODUCTS_QUERY = "query CollectionProducts(\$handle: String!, \$first: Int!, \$after: String, " +
            "\$sortKey: ProductCollectionSortKeys, \$reverse: Boolean, \$filters: [ProductFilter!]) { " +
            "collection(handle: \$handle) { products(first: \$first, after: \$after, sortKey: \$sortKey, " +
            "reverse: \$reverse, filters: \$filters) { edges { cursor node { id handle title vendor productType tags price } } " +
            "pageInfo { hasNextPage } filters { id label values { label count } } } } }"

        /**
         * The product filter input that each Storefront filter id takes.
         */
        private val PRODUCT_FILTERS = mapOf(
            "filter.p.vendor" to "productVendor",
            "filter.p.product_type" to "productType",
            "filter.p.tag" to "tag"
        )
    }
}
