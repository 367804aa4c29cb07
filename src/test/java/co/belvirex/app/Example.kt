/*
 * Drives the app end to end and prints each result instead of asserting. After the start-up
 * checks, it stores a session token, asks order tracking for estimates in two countries, and looks
 * up collections. It then pages sorted and filtered products twice: once with settings as loaded
 * and once with ALGOLIA enabled. Callback fetches become returned values through await, and each
 * page line also prints the backend's last request.
 */
package co.belvirex.app

import android.content.ComponentCallbacks2
import android.content.Context
import backend.Backend
import co.belvirex.app.checkout.modules.orderTracking.OrderTrackingRepository
import co.belvirex.app.collection.utils.repositories.collection.CollectionRepository
import co.belvirex.app.collection.utils.repositories.filter.FilterRepository
import co.belvirex.app.models.filter.FilterQuery
import co.belvirex.app.models.settings.FilterCategory
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import com.bugsnag.android.Bugsnag
import com.sailthru.mobile.sdk.SailthruMobile
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example, not a test: Robolectric creates the app from the manifest, the backend
 * stand-in serves stubs/shop.json, and each job runs once and prints what came back.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    /**
     * Takes the success list that await returns for fetch and keeps only the titles. A null list
     * or a null product throws here.
     */
    private fun titles(fetch: (success: (List<Storefront.Product?>?) -> Unit, error: (Throwable?) -> Unit) -> Unit) =
        await(fetch)!!.map { it!!.title }

    @Test
    fun run() {
        val app = startApp()
        println("App instance set: ${BelvirexBaseApplication.getInstance() === app}, Sailthru key: ${SailthruMobile.appKey}")
        // Returning false stops Bugsnag from sending the event, so the callback only prints it.
        Bugsnag.notify(RuntimeException("example")) {
            println("Bugsnag: ${it.getMetadata("Belvirex App")}, version ${it.app.version} (${it.app.versionCode})")
            false
        }
        app.onLowMemory()
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
        println("Glide memory cleared and trimmed")
        println("Database open: ${app.db.writableDatabase.isOpen}")

        // commit writes synchronously, so the token is stored under the key getAuthToken reads
        // before the order-tracking calls run.
        app.getSharedPreferences(BelvirexUserRepository.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BelvirexUserRepository.AUTH_TOKEN, "r:example-session").commit()
        runBlocking {
            for (country in listOf("US", "FR")) {
                val estimates = OrderTrackingRepository.getEstimatedDelivery(DeliveryAddress("Springfield", country, null, "12345"))
                println("Order tracking enabled: ${OrderTrackingRepository.isEnabled}, estimates for $country: $estimates")
            }
        }

        CollectionRepository.init()
        val summer = runBlocking { CollectionRepository.fetchCollectionById("gid://shopify/Collection/2") }!!
        val all = runBlocking { CollectionRepository.fetchCollectionByHandle("all") }!!
        println("Collection by id: ${summer.title}, by handle: ${all.title}")
        // null leaves settings as loaded, while ALGOLIA is enabled before its pass. init runs
        // again after each change.
        for (integration in listOf(null, IntegrationsValues.ALGOLIA)) {
            integration?.let { enable(it) }
            CollectionRepository.init()
            val options = CollectionRepository.getSortOptions()
            println("Sort options: ${options.map { it.title }}")
            // false asks for the first page and each true for the next one, so this reads three
            // pages in order.
            for (next in listOf(false, true, true)) {
                val page = titles { success, error -> CollectionRepository.fetchCollectionProducts(summer, options[1], null, next, success, error) }
                println("Sorted by ${options[1].title}: $page, more: ${CollectionRepository.getCanFetchMore()} (${Backend.requests.last()})")
            }
            CollectionRepository.resetRequests()

            // The first category's key and the value Northwind build the filter query for
            // collection all.
            val categories = await<List<FilterCategory?>?> { success, error -> FilterRepository.getFilterCategories(summer, success, error) }!!
            println("Filter categories: $categories")
            val query = FilterQuery(all, mapOf(categories[0]!!.key to listOf("Northwind")))
            // Reads a first page, then the next one under the same filter.
            for (next in listOf(false, true)) {
                val page = titles { success, error -> CollectionRepository.fetchCollectionProducts(all, null, query, next, success, error) }
                println("Filtered by Northwind: $page, more: ${FilterRepository.getCanFetchMoreProducts()} (${Backend.requests.last()})")
            }
        }
    }
}
