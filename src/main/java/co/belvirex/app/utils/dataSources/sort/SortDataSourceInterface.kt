package co.belvirex.app.utils.dataSources.sort

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.models.sort.BaseSortOption

import com.shopify.buy3.Storefront

interface SortDataSourceInterface {

    val sortOptions: List<BaseSortOption>

    /**
     * Forgets the pages read so far.
     */
    fun resetSearch()

    /**
     * The first page, or the one after the last page read; past the last page success gets an
     * empty list.
     */
    fun fetchSortedProducts(
        collection: Storefront.Collection,
        fetchNextPage: Boolean,
        sortOption: BaseSortOption?,
        success: (products: List<Storefront.Product?>) -> Unit,
        failure: (throwable: Throwable?) -> Unit
    ): CancellableRequest?
}
