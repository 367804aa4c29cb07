/*
 * Spot-backed collection search. request posts the handle, the chosen filters and a page number to
 * the integration's search path, and read turns the answer into products, facets and a more-pages
 * flag for SearchDataSource's paging. The provider builds a new instance on each call, so each
 * instance keeps its own paging state.
 */
package co.belvirex.app.search.utils.datasources.filter

import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.utils.dataSources.filter.spot.SpotFilterDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.helpers.JsonService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.shopify.buy3.Storefront

/**
 * Searches a collection on the Spot server at the integration's url.
 */
class SpotFilterDataSourceImpl : SearchDataSource(IntegrationsValues.SPOT), SpotFilterDataSourceInterface {

    /**
     * The sort option and the cursor are ignored, because Spot pages by number only. integration!!
     * throws before any call when settings have no spot entry.
     */
    override fun request(
        handle: String,
        sortOption: BaseSortOption?,
        filters: Map<String, List<String>>,
        page: Int,
        cursor: String?,
        pageSize: Int
    ) = RetrofitHelper.createClient(integration!!.url).create(JsonService::class.java).post(
        "search",
        mapOf("collection" to handle, "filters" to filters, "page" to page, "perPage" to pageSize)
    )

    /**
     * Facets are parsed straight into FilterCategory, so Spot's JSON must use its field names. For
     * page 1 of 2 pages, 1 + 1 < 2 is false, so paging stops.
     */
    override fun read(response: JsonObject) = SearchPage(
        products = RetrofitHelper.gson.fromJson(response["products"], object : TypeToken<List<Storefront.Product>>() {}.type),
        categories = RetrofitHelper.gson.fromJson(response["facets"], object : TypeToken<List<FilterCategory>>() {}.type),
        hasMore = response["page"].asInt + 1 < response["pages"].asInt
    )

    object SpotFilterDataSourceProvider : SpotFilterDataSourceInterface.SpotFilterDataSourceProvider {
        override fun get(): SpotFilterDataSourceInterface = SpotFilterDataSourceImpl()
    }
}
