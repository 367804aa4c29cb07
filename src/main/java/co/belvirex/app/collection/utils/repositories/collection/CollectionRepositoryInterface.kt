/*
 * Contract for the collection repository. Callers run init first, then read sort options, look up
 * collections by id or handle, and page products through success and error callbacks, getting back
 * a request they may cancel.
 */
package co.belvirex.app.collection.utils.repositories.collection

import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.shopify.buy3.Storefront

interface CollectionRepositoryInterface {

    /**
     * When no source is passed, ShopifyCollectionsDataSource is used.
     */
    fun init(
        shopifyCollectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource
    )

    /**
     * Nullable here, though the implementation shown returns a non-null list.
     */
    fun getSortOptions(): List<BaseSortOption?>?

    suspend fun fetchCollectionById(collectionId: String?): Storefront.Collection?

    suspend fun fetchCollectionByHandle(collectionHandle: String?): Storefront.Collection?

    fun getCanFetchMore(): Boolean

    /**
     * Pass fetchNextPage as false to load the first page and true to append the next one.
     */
    fun fetchCollectionProducts(
        collection: Storefront.Collection,
        sortOption: BaseSortOption?,
        filterQuery: FilterQuery?,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit,
    ): CancellableRequest?

    fun resetRequests()
}
