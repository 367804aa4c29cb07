/*
 * Contract for the filter repository: a source is chosen in init, then filter categories and
 * filtered product pages are fetched through callbacks, each returning a request that can be
 * cancelled.
 */
package co.belvirex.app.collection.utils.repositories.filter

import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

import com.shopify.buy3.Storefront

interface FilterRepositoryInterface {

    /**
     * Defaults to a no-op, so implementations that need no setup may skip it.
     */
    fun init() {}

    fun getCanFetchMoreProducts(): Boolean

    /**
     * The error callback defaults to null, so callers may omit it.
     */
    fun getFilterCategories(
        collection: Storefront.Collection,
        success: ((categories: List<FilterCategory?>?) -> Unit)?,
        error: ((throwable: Throwable?) -> Unit)? = null
    ): CancellableRequest?

    fun getCollectionProducts(
        filterQuery: FilterQuery,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ): CancellableRequest?
}
