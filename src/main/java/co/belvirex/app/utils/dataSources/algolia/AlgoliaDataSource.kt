/*
 * Searches one collection in Algolia. request posts facet filters, the FACETS keys and a page to
 * the chosen index, and read turns hits, facet counts and page numbers into a SearchPage for
 * SearchDataSource's paging. FACETS also supplies each category's title.
 */
package co.belvirex.app.utils.dataSources.algolia

import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.models.settings.FilterValue
import co.belvirex.app.utils.dataSources.search.SearchDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.helpers.JsonService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.google.gson.JsonObject
import com.shopify.buy3.Storefront

/**
 * Algolia's search REST API at the integration's url, index and keys. A sort option names the
 * replica index sorted its way; a collection and the chosen values are facet filters.
 */
open class AlgoliaDataSource(integrationValue: IntegrationsValues) : SearchDataSource(integrationValue) {

    /**
     * Outer facetFilters lists are ANDed and inner lists are ORed. Collection summer with vendor
     * [A, B] and empty tags gives [[collections:summer], [vendor:A, vendor:B]], because empty
     * value lists are dropped. integration!! throws when settings lack the entry.
     */
    override fun request(
        handle: String,
        sortOption: BaseSortOption?,
        filters: Map<String, List<String>>,
        page: Int,
        cursor: String?,
        pageSize: Int
    ) = integration!!.let { integration ->
        val facetFilters = listOf(listOf("collections:$handle")) +
            filters.filterValues { it.isNotEmpty() }.map { (key, values) -> values.map { "$key:$it" } }
        // Each call builds a new client that carries the application id and API key headers. The
        // index path falls back to the integration's index when no sort is chosen.
        RetrofitHelper.createClient(
            integration.url,
            listOf("X-Algolia-Application-Id" to integration.appId, "X-Algolia-API-Key" to integration.apiKey)
        ).create(JsonService::class.java).post(
            "1/indexes/${sortOption?.sortBy ?: integration.index}/query",
            mapOf(
                "query" to "",
                "facets" to FACETS.keys,
                "facetFilters" to facetFilters,
                "page" to page,
                "hitsPerPage" to pageSize
            )
        )
    }

    /**
     * A facet key outside FACETS keeps the key itself as its title. Algolia counts pages from 0,
     * so page 1 with nbPages 3 gives 2 < 3, meaning more pages follow.
     */
    override fun read(response: JsonObject) = SearchPage(
        products = response.getAsJsonArray("hits").map { RetrofitHelper.gson.fromJson(it, Storefront.Product::class.java) },
        categories = response.getAsJsonObject("facets").entrySet().map { (key, counts) ->
            FilterCategory(key, FACETS[key] ?: key, counts.asJsonObject.entrySet().map { FilterValue(it.key, it.value.asInt) })
        },
        hasMore = response["page"].asInt + 1 < response["nbPages"].asInt
    )

    companion object {
        private val FACETS = mapOf("vendor" to "Vendor", "productType" to "Product type", "tags" to "Tag")
    }
}
