/*
 * Checks that OrderTrackingRepository turns an address into delivery estimates served by the local
 * backend, and that each way the fetch can go wrong ends as AsyncException.FetchFailedException.
 * Signing in means writing a session token into the user preferences before the repository is
 * called. The failure test changes one setting at a time and restores it before the next step, so
 * each failure has a single cause.
 */
package co.belvirex.app.checkout

import android.content.Context
import co.belvirex.app.checkout.modules.orderTracking.OrderTrackingRepository
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.startApp
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {

    /**
     * startApp starts the backend only the first time in a process, so every test instance shares
     * one server and its request log.
     */
    private val app = startApp()

    /**
     * commit writes synchronously, so the token is stored before the fetch that follows.
     */
    private fun signIn() = app.getSharedPreferences(BelvirexUserRepository.PREFERENCES, Context.MODE_PRIVATE)
        .edit().putString(BelvirexUserRepository.AUTH_TOKEN, "r:session-token").commit()

    private fun estimate(country: String) = runBlocking {
        OrderTrackingRepository.getEstimatedDelivery(DeliveryAddress("Austin", country, "TX", "78701"))
    }

    private fun assertFetchFails() {
        assertThrows(AsyncException.FetchFailedException::class.java) { estimate("US") }
    }

    @Test
    fun estimatesDeliveryFromTheAddress() {
        signIn()
        val today = LocalDate.now()
        // The backend adds each rate's minDays and maxDays to its own LocalDate.now(), so the
        // expected dates are rebuilt the same way: Standard runs from today+3 to today+7 and
        // Express from today+1 to today+2.
        assertEquals(
            listOf(
                EstimatedDelivery("Standard", "${today.plusDays(3)}", "${today.plusDays(7)}"),
                EstimatedDelivery("Express", "${today.plusDays(1)}", "${today.plusDays(2)}")
            ),
            estimate("US")
        )
        // The backend matches countries ignoring case, and a country that no rate serves gives an
        // empty list, not a failure.
        assertEquals(emptyList<EstimatedDelivery>(), estimate("FR"))

        assertTrue(OrderTrackingRepository.isEnabled)
        IntegrationsValues.getIntegration(IntegrationsValues.ORDER_TRACKING)!!.enabled = false
        assertFalse(OrderTrackingRepository.isEnabled)
    }

    @Test
    fun everyFailureEndsAsFetchFailed() {
        // This runs before signIn, so the first failure comes from having no stored token.
        assertFetchFails()
        signIn()

        val settings = ConfigDataSource.settings
        // The backend answers 403 when the X-Parse-Application-Id header differs from the id it
        // was started with.
        settings.parseApplicationId = "another-app"
        assertFetchFails()
        settings.parseApplicationId = "belvirex-parse"

        // Port 0 lets the system pick a free port. This server answers 200 and {} on every path,
        // so a successful reply that has no estimates must still fail.
        val noEstimates = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        settings.parseServer = "http://localhost:${noEstimates.address.port}/"
        assertFetchFails()
        noEstimates.stop(0)
        // This points back at the shared backend on its fixed port 18080, under /parse/.
        settings.parseServer = "http://localhost:18080/parse/"

        // A working fetch here shows the settings were restored, so the last failure comes only
        // from disabling the integration.
        estimate("US")
        IntegrationsValues.getIntegration(IntegrationsValues.ORDER_TRACKING)!!.enabled = false
        assertFetchFails()
    }
}
