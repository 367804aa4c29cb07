/*
 * Exercises CollectionRepository against the local backend in three ways: it looks collections up
 * by id and handle, pages a collection's products in a chosen sort order, and checks which enabled
 * search source supplies the sort options and serves the pages. Paging state lives inside the
 * repository, so a test calls init or resetRequests before paging again. The pages helper drives
 * fetchCollectionProducts through await and stops once getCanFetchMore turns false.
 */
package co.belvirex.app.collection

import backend.Backend
import co.belvirex.app.await
import co.belvirex.app.collection.utils.datasources.sort.ShopifySortDataSource
import co.belvirex.app.collection.utils.repositories.collection.CollectionRepository
import co.belvirex.app.enable
import co.belvirex.app.startApp
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionRepositoryTest {

    /**
     * The backend must be running before the lazy summer lookup first runs inside a test.
     */
    init {
        startApp()
    }

    /**
     * Because of the !!, a missing summer collection fails the test at its first use.
     */
    private val summer by lazy { runBlocking { CollectionRepository.fetchCollectionByHandle("summer") }!! }

    /**
     * The titles of every page, until an empty page ends paging.
     */
    private fun pages(sortOption: BaseSortOption?): List<List<String>> {
        val pages = mutableListOf<List<String>>()
        // The limit of five pages ends a loop that would otherwise never stop. The expected
        // results have three pages, the last one empty, because getCanFetchMore turns false only
        // after an empty page.
        while (CollectionRepository.getCanFetchMore() && pages.size < 5) {
            // The fourth argument is false on the first call and true on each later one.
            pages += await<List<Storefront.Product?>?> { success, error ->
                CollectionRepository.fetchCollectionProducts(summer, sortOption, null, pages.isNotEmpty(), success, error)
            }!!.map { it!!.title }
        }
        return pages
    }

    @Test
    fun findsCollectionsByIdAndHandle() {
        CollectionRepository.init()
        runBlocking {
            assertEquals("summer", CollectionRepository.fetchCollectionById("gid://shopify/Collection/2")?.handle)
            assertEquals("gid://shopify/Collection/2", CollectionRepository.fetchCollectionByHandle("summer")?.id)
            assertNull(CollectionRepository.fetchCollectionByHandle("winter"))
        }
    }

    @Test
    fun pagesSortedProductsUntilAnEmptyPage() {
        CollectionRepository.init()
        val options = CollectionRepository.getSortOptions()
        assertEquals(ShopifySortDataSource.sortOptions, options)
        // The seven summer products come back in pages of four: four, then three, then an empty
        // page.
        assertEquals(BY_PRICE, pages(options.first { it.title == "Price, low to high" }))
        assertFalse(CollectionRepository.getCanFetchMore())

        // getCanFetchMore is false after the last run, so pages would return nothing without this
        // reset.
        CollectionRepository.resetRequests()
        assertEquals(
            listOf(
                listOf("Beach Towel", "Boat Shoes", "Canvas Shorts", "Linen Shirt"),
                listOf("Polo Shirt", "Straw Hat", "Swim Trunks"),
                emptyList()
            ),
            pages(options.first { it.title == "Alphabetically, A-Z" })
        )
    }

    @Test
    fun firstEnabledSortSourceIsUsed() {
        val sources = listOf(
            IntegrationsValues.CULTURE_KINGS_ALGOLIA to "/algolia/culture-kings/",
            IntegrationsValues.ALGOLIA to "/algolia/default/",
            null to "/shop/"
        )
        // The list is reversed so the plain Shopify source goes first. Each round then enables one
        // more integration without disabling earlier ones, and the last request path shows that
        // the newest source took over.
        for ((integration, path) in sources.reversed()) {
            integration?.let { enable(it) }
            CollectionRepository.init()
            val options = CollectionRepository.getSortOptions()
            // The null round has no integration, so its sort options are not compared here.
            integration?.let { assertEquals(IntegrationsValues.getIntegration(it)!!.sortOptions, options) }
            assertEquals(BY_PRICE, pages(options.first { it.title == "Price, low to high" }))
            // requests keeps the paths oldest first, so the last entry is this round's final page
            // request.
            assertTrue(Backend.requests.last().startsWith(path))
        }
    }

    companion object {
        /**
         * Every source gives the same price order because the backend sorts by price the same way
         * whichever path a request came in on.
         */
        private val BY_PRICE = listOf(
            listOf("Beach Towel", "Straw Hat", "Swim Trunks", "Canvas Shorts"),
            listOf("Polo Shirt", "Linen Shirt", "Boat Shoes"),
            emptyList()
        )
    }
}
