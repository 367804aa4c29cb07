/*
 * Checks that FilterRepository gives the same filter categories and filtered product pages
 * whichever search source is enabled, and that the highest-priority enabled source serves each
 * request. Collections are looked up and products paged through CollectionRepository, and await
 * turns the callback fetches into return values. The last path in the backend's request log shows
 * which source answered.
 */
package co.belvirex.app.filter

import backend.Backend
import co.belvirex.app.await
import co.belvirex.app.collection.utils.repositories.collection.CollectionRepository
import co.belvirex.app.collection.utils.repositories.filter.FilterRepository
import co.belvirex.app.enable
import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.models.settings.FilterValue
import co.belvirex.app.startApp
import co.belvirex.app.utils.enums.IntegrationsValues
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterRepositoryTest {

    init {
        startApp()
    }

    private fun collection(handle: String) = runBlocking { CollectionRepository.fetchCollectionByHandle(handle) }!!

    private fun categories(collection: Storefront.Collection) =
        await<List<FilterCategory?>?> { success, error -> FilterRepository.getFilterCategories(collection, success, error) }!!

    /**
     * The titles of every page, until getCanFetchMoreProducts turns false.
     */
    private fun pages(filterQuery: FilterQuery): List<List<String>> {
        val pages = mutableListOf<List<String>>()
        // A do-while always fetches at least one page and stops as soon as getCanFetchMoreProducts
        // is false, so the expected lists have no trailing empty page, unlike the collection
        // tests.
        do {
            pages += await<List<Storefront.Product?>?> { success, error ->
                CollectionRepository.fetchCollectionProducts(filterQuery.collection, null, filterQuery, pages.isNotEmpty(), success, error)
            }!!.map { it!!.title }
        } while (FilterRepository.getCanFetchMoreProducts() && pages.size < 5)
        return pages
    }

    @Test
    fun filtersCollectionsWithEachSource() {
        val sources = listOf(
            null to "/shop/",
            IntegrationsValues.ALGOLIA to "/algolia/default/",
            IntegrationsValues.SPOT to "/spot/",
            IntegrationsValues.CHUBBIES_SHOPIFY to "/shop/"
        )
        // Each integration is disabled at the end of its round, so only one source is enabled at a
        // time.
        for ((integration, path) in sources) {
            integration?.let { enable(it) }
            CollectionRepository.init()
            val categories = categories(collection("summer"))
            // The path of the category request names the source that answered it.
            assertTrue(Backend.requests.last().startsWith(path))
            assertEquals(listOf("Vendor", "Product type", "Tag"), categories.map { it!!.title })
            // Northwind is on four summer products and Harbor on three, listed with the most
            // frequent first.
            assertEquals(listOf(FilterValue("Northwind", 4), FilterValue("Harbor", 3)), categories[0]!!.values)
            assertEquals(FilterValue("sale", 4), categories[2]!!.values.single { it.value == "sale" })

            // The keys are taken from the categories instead of being written out, because each
            // source names its facets in its own way (filter.p.vendor for Shopify, vendor for
            // Algolia and Spot).
            val vendor = categories[0]!!.key
            val tag = categories[2]!!.key
            val all = collection("all")
            // Northwind matches six products in the all collection, giving a page of four and then
            // a page of two. Adding tag sale narrows that to four: the backend requires a match on
            // every filtered field, so the result fits on one page.
            assertEquals(
                listOf(listOf("Linen Shirt", "Canvas Shorts", "Swim Trunks", "Polo Shirt"), listOf("Wool Coat", "Rain Jacket")),
                pages(FilterQuery(all, mapOf(vendor to listOf("Northwind"))))
            )
            assertEquals(
                listOf(listOf("Linen Shirt", "Swim Trunks", "Polo Shirt", "Rain Jacket")),
                pages(FilterQuery(all, mapOf(vendor to listOf("Northwind"), tag to listOf("sale"))))
            )
            integration?.let { IntegrationsValues.getIntegration(it)!!.enabled = false }
        }
    }

    @Test
    fun firstEnabledFilterSourceIsUsed() {
        val sources = listOf(
            IntegrationsValues.FASHION_NOVA_ALGOLIA to "/algolia/fashion-nova/",
            IntegrationsValues.URBAN_PLANET_ALGOLIA to "/algolia/urban-planet/",
            IntegrationsValues.CULTURE_KINGS_ALGOLIA to "/algolia/culture-kings/",
            IntegrationsValues.ALGOLIA to "/algolia/default/",
            IntegrationsValues.INSTANT_SEARCH to "/algolia/instant-search/",
            IntegrationsValues.CHUBBIES_SHOPIFY to "/shop/",
            IntegrationsValues.SPOT to "/spot/",
            null to "/shop/"
        )
        // The summer collection is fetched once, because looking up a collection does not depend
        // on the filter source.
        val summer = collection("summer")
        // The list is reversed so the lowest-priority source goes first. Enabled integrations are
        // not turned off again, so each init must pick the one just enabled over all the earlier
        // ones.
        for ((integration, path) in sources.reversed()) {
            integration?.let { enable(it) }
            FilterRepository.init()
            categories(summer)
            assertTrue(Backend.requests.last().startsWith(path))
        }
    }
}
