package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.SortDataSourceInterface
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.google.gson.JsonObject
import com.shopify.buy3.Storefront
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * What the sort and filter sources share: a search of one collection's products, page by page,
 * that also counts the values of its filter categories. Each provider only builds its request and
 * reads its answer; its integration is read from settings on every call.
 */
abstract class SearchDataSource(private val integrationValue: IntegrationsValues?) :
    SortDataSourceInterface, FilterDataSourceInterface {

    /**
     * One answer: a page of products, the filter categories of all that matched, whether more
     * pages follow, and the cursor of the page's last product where the provider pages by cursor.
     */
    protected class SearchPage(
        val products: List<Storefront.Product?>,
        val categories: List<FilterCategory?>,
        val hasMore: Boolean,
        val cursor: String? = null
    )

    private var page = 0
    private var cursor: String? = null
    private var canFetchMoreProducts = true

    protected val integration: Integration?
        get() = integrationValue?.let { IntegrationsValues.getIntegration(it) }

    fun isEnabled(): Boolean = integrationValue?.isEnabled() == true

    override val sortOptions: List<BaseSortOption>
        get() = integration?.sortOptions.orEmpty()

    /**
     * @param filters the values chosen per filter category key
     * @param page the page wanted, from 0
     * @param cursor the cursor to read after, null for the first page
     */
    protected abstract fun request(
        handle: String,
        sortOption: BaseSortOption?,
        filters: Map<String, List<String>>,
        page: Int,
        cursor: String?,
        pageSize: Int
    ): Call<JsonObject>

    protected abstract fun read(response: JsonObject): SearchPage

    override fun resetSearch() {
        page = 0
        cursor = null
        canFetchMoreProducts = true
    }

    override fun getCanFetchMoreProducts(): Boolean = canFetchMoreProducts

    override fun fetchSortedProducts(
        collection: Storefront.Collection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        success: (products: List<Storefront.Product?>) -> Unit,
        failure: (throwable: Throwable?) -> Unit
    ): CancellableRequest = fetchProducts(collection.handle, sortOption, emptyMap(), fetchNextPage, success, failure)

    override fun fetchCollectionProducts(
        filterQuery: FilterQuery,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ): CancellableRequest =
        fetchProducts(filterQuery.collection.handle, null, filterQuery.values, fetchNextPage, success, error)

    override fun fetchFilterCategories(
        collection: Storefront.Collection,
        success: ((categories: List<FilterCategory?>?) -> Unit)?,
        error: ((throwable: Throwable?) -> Unit)?
    ): CancellableRequest = enqueue(
        request(collection.handle, null, emptyMap(), 0, null, 0),
        { success?.invoke(it.categories) },
        { error?.invoke(it) }
    )

    private fun fetchProducts(
        handle: String,
        sortOption: BaseSortOption?,
        filters: Map<String, List<String>>,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>) -> Unit,
        failure: (throwable: Throwable?) -> Unit
    ): CancellableRequest {
        val nextPage = if (fetchNextPage) page + 1 else 0
        val after = cursor.takeIf { fetchNextPage }
        return enqueue(request(handle, sortOption, filters, nextPage, after, PAGE_SIZE), { result ->
            page = nextPage
            cursor = result.cursor ?: after
            canFetchMoreProducts = result.hasMore
            success(result.products)
        }, failure)
    }

    private fun enqueue(
        call: Call<JsonObject>,
        success: (SearchPage) -> Unit,
        failure: (throwable: Throwable?) -> Unit
    ): CancellableRequest {
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!response.isSuccessful) return failure(HttpException(response))
                runCatching { read(response.body()!!) }.fold(success, failure)
            }

            override fun onFailure(call: Call<JsonObject>, throwable: Throwable) = failure(throwable)
        })
        return CancellableRequest { call.cancel() }
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
