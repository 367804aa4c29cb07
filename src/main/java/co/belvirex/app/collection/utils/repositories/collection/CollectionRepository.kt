/*
 * Serves collection lookups and paged product lists for a collection. Lookups by id or handle go
 * to the collections data source passed to init. Product requests go to FilterRepository when the
 * query carries filters, and otherwise to a sort data source picked once in init. init must run
 * before any other member, because it sets both lateinit sources and initialises FilterRepository.
 * The object keeps one shared last-page flag: sorted fetches set it, and resetRequests clears it.
 */
package co.belvirex.app.collection.utils.repositories.collection

import co.belvirex.app.collection.utils.datasources.sort.ShopifySortDataSource
import co.belvirex.app.collection.utils.repositories.filter.FilterRepository
import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.SortDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.algolia.CultureKingsAlgoliaSortDataSource
import co.belvirex.app.utils.dataSources.sort.algolia.DefaultAlgoliaSortDataSource
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.shopify.buy3.Storefront

object CollectionRepository : CollectionRepositoryInterface {

    /**
     * Set in init by getEnabledDataSource; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sortDataSource: SortDataSourceInterface
    /**
     * Only sorted fetches update this, so getCanFetchMore says nothing about filtered paging.
     */
    private var hasReachedLastPage: Boolean = false
    private lateinit var shopifyCollectionsDataSource: CollectionsDataSourceInterface

    override fun init(shopifyCollectionsDataSource: CollectionsDataSourceInterface) {
        sortDataSource = getEnabledDataSource()
        this.shopifyCollectionsDataSource = shopifyCollectionsDataSource
        FilterRepository.init()
        // Must follow the assignment above, since resetRequests calls sortDataSource.resetSearch.
        resetRequests()
    }

    override fun getSortOptions(): List<BaseSortOption> {
        return sortDataSource.sortOptions
    }

    override suspend fun fetchCollectionById(collectionId: String?): Storefront.Collection? {
        return shopifyCollectionsDataSource.findCollectionById(collectionId)
    }

    override suspend fun fetchCollectionByHandle(collectionHandle: String?): Storefront.Collection? {
        return shopifyCollectionsDataSource.findCollectionByHandle(collectionHandle)
    }

    override fun getCanFetchMore(): Boolean {
        return !hasReachedLastPage
    }

    override fun fetchCollectionProducts(
        collection: Storefront.Collection,
        sortOption: BaseSortOption?,
        filterQuery: FilterQuery?,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ): CancellableRequest? {
        // A null query, or one without filters, takes the sorted path, so sortOption is ignored
        // whenever filters apply.
        return if (filterQuery != null && filterQuery.hasFilters) {
            fetchFilteredProducts(filterQuery, fetchNextPage, success, error)
        } else {
            fetchSortedProducts(collection, sortOption, fetchNextPage, success, error)
        }
    }

    /**
     * Call this before loading a fresh list so the flag and the sort source's search state start
     * over.
     */
    override fun resetRequests() {
        hasReachedLastPage = false
        sortDataSource.resetSearch()
    }

    /**
     * If FilterRepository returns a null list, success is never invoked, and hasReachedLastPage is
     * left unchanged.
     */
    private fun fetchFilteredProducts(
        filterQuery: FilterQuery,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ) = FilterRepository.getCollectionProducts(
        filterQuery = filterQuery,
        fetchNextPage = fetchNextPage,
        success = { successResults ->
            successResults?.let { success.invoke(it) }
        },
        error = error
    )

    private fun fetchSortedProducts(
        collection: Storefront.Collection,
        sortOption: BaseSortOption?,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        failure: (throwable: Throwable?) -> Unit
    ): CancellableRequest? {
        // A page of 0 products sets the flag to true, so getCanFetchMore returns false; any
        // non-empty page sets it back to false.
        return sortDataSource.fetchSortedProducts(
            collection = collection,
            fetchNextPage = fetchNextPage,
            sortOption = sortOption,
            success = { successResults: List<Storefront.Product?> ->
                // An empty page means there is nothing more to load
                hasReachedLastPage = successResults.isEmpty()
                success.invoke(successResults)
            },
            failure = failure
        )
    }

    /**
     * The first enabled source wins, in the order shown. Each Algolia choice is a new instance,
     * while the Shopify fallback is a shared object used when neither is enabled.
     */
    private fun getEnabledDataSource(): SortDataSourceInterface {
        return when {
            CultureKingsAlgoliaSortDataSource.isEnabled() -> {
                CultureKingsAlgoliaSortDataSource()
            }
            DefaultAlgoliaSortDataSource.isEnabled() -> {
                DefaultAlgoliaSortDataSource()
            }
            else -> {
                ShopifySortDataSource
            }
        }
    }
}
