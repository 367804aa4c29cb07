/*
 * The filter side of a collection source. One call loads filter categories with their counts,
 * another pages products under the chosen values, and getCanFetchMoreProducts reports whether a
 * page follows the last one read.
 */
package co.belvirex.app.utils.dataSources.filter

import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

import com.shopify.buy3.Storefront

interface FilterDataSourceInterface {

    fun getCanFetchMoreProducts(): Boolean

    fun fetchFilterCategories(
        collection: Storefront.Collection,
        success: ((categories: List<FilterCategory?>?) -> Unit)?,
        error: ((throwable: Throwable?) -> Unit)?
    ): CancellableRequest?

    fun fetchCollectionProducts(
        filterQuery: FilterQuery,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ): CancellableRequest?
}
