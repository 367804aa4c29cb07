/*
 * A Retrofit contract for the backend function that dispatches integration actions. The data
 * source builds it with authentication headers and posts an OrderTrackingRequest to it.
 */
package co.belvirex.app.checkout.modules.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingRequest
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface OrderTrackingService {
    @POST("functions/integrations_dispatchAction")
    suspend fun fetchOrderTrackingData(@Body postParams: OrderTrackingRequest): OrderTrackingResponse?
}
