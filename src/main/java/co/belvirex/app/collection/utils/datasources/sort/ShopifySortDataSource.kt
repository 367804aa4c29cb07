/*
 * A shared Storefront sort source with a fixed list of sort keys. The reverse flag turns PRICE
 * into high to low and makes CREATED list newest first.
 */
package co.belvirex.app.collection.utils.datasources.sort

import co.belvirex.app.utils.dataSources.shopify.ShopifyProductsDataSource
import co.belvirex.datamodel.models.sort.BaseSortOption

object ShopifySortDataSource : ShopifyProductsDataSource(null) {

    override val sortOptions = listOf(
        BaseSortOption("Featured", "COLLECTION_DEFAULT"),
        BaseSortOption("Price, low to high", "PRICE"),
        BaseSortOption("Price, high to low", "PRICE", true),
        BaseSortOption("Newest", "CREATED", true),
        BaseSortOption("Alphabetically, A-Z", "TITLE")
    )
}
