/*
 * Picks one filter data source in init and forwards filter categories, product paging and
 * can-fetch-more checks to it. The Spot provider is loaded by class name when this object is first
 * initialised, so that class must be on the runtime classpath: a missing class makes Class.forName
 * throw, and a non-object class yields a null objectInstance that fails the cast. Every other
 * member reads the lateinit dataSource, so init must run before anything else.
 */
package co.belvirex.app.collection.utils.repositories.filter

import co.belvirex.app.collection.utils.datasources.filter.algolia.CultureKingsAlgoliaFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.algolia.DefaultAlgoliaFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.algolia.FashionNovaAlgoliaFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.algolia.UrbanPlanetAlgoliaFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.instantsearch.InstantSearchFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.shopify.ChubbiesShopifyFilterDataSource
import co.belvirex.app.collection.utils.datasources.filter.shopify.ShopifyFilterDataSource
import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.filter.spot.SpotFilterDataSourceInterface
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

import com.shopify.buy3.Storefront

/**
 * Binary class name, where the dollar sign marks the nested provider object inside
 * SpotFilterDataSourceImpl.
 */
const val SPOT_SEARCH_PROVIDER_CLASS =
    "co.belvirex.app.search.utils.datasources.filter.SpotFilterDataSourceImpl\$SpotFilterDataSourceProvider"

object FilterRepository : FilterRepositoryInterface {

    /**
     * Assigned only by init; any getter called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSource: FilterDataSourceInterface

    // The Spot provider is loaded reflectively by its class name
    private val spotFilterDataSourceProvider: SpotFilterDataSourceInterface.SpotFilterDataSourceProvider =
        Class.forName(SPOT_SEARCH_PROVIDER_CLASS).kotlin.objectInstance
                as SpotFilterDataSourceInterface.SpotFilterDataSourceProvider

    /**
     * Built when the object is first initialised, even if a source earlier in the selection order
     * ends up chosen.
     */
    private val spotFilterDataSourceImpl: SpotFilterDataSourceInterface =
        spotFilterDataSourceProvider.get()


    /**
     * CollectionRepository.init calls this, and calling it again picks a source afresh.
     */
    override fun init() {
        dataSource = getEnabledDataSource()
    }

    override fun getCanFetchMoreProducts(): Boolean = dataSource.getCanFetchMoreProducts()

    override fun getFilterCategories(
        collection: Storefront.Collection,
        success: ((categories: List<FilterCategory?>?) -> Unit)?,
        error: ((throwable: Throwable?) -> Unit)?
    ): CancellableRequest? = dataSource.fetchFilterCategories(collection, success, error)

    override fun getCollectionProducts(
        filterQuery: FilterQuery,
        fetchNextPage: Boolean,
        success: (products: List<Storefront.Product?>?) -> Unit,
        error: (throwable: Throwable?) -> Unit
    ): CancellableRequest? =
        dataSource.fetchCollectionProducts(filterQuery, fetchNextPage, success, error)

    /**
     * Checks run top to bottom and the first enabled source wins, so Spot applies only when none
     * of the six named sources is enabled, and Shopify is the fallback. CultureKings is the only
     * branch that creates a new instance each time.
     */
    private fun getEnabledDataSource(): FilterDataSourceInterface {
        return when {
            FashionNovaAlgoliaFilterDataSource.isEnabled() -> {
                FashionNovaAlgoliaFilterDataSource
            }
            UrbanPlanetAlgoliaFilterDataSource.isEnabled() -> {
                UrbanPlanetAlgoliaFilterDataSource
            }
            CultureKingsAlgoliaFilterDataSource.isEnabled() -> {
                CultureKingsAlgoliaFilterDataSource()
            }
            DefaultAlgoliaFilterDataSource.isEnabled() -> {
                DefaultAlgoliaFilterDataSource
            }
            InstantSearchFilterDataSource.isEnabled() -> {
                InstantSearchFilterDataSource
            }
            ChubbiesShopifyFilterDataSource.isEnabled() -> {
                ChubbiesShopifyFilterDataSource
            }
            spotFilterDataSourceImpl.isEnabled() -> {
                spotFilterDataSourceImpl
            }
            else -> {
                ShopifyFilterDataSource
            }
        }
    }
}
