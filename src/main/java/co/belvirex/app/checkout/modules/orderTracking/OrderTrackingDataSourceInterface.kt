package co.belvirex.app.checkout.modules.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery

/**
 * Contract for the order tracking integration; a disabled integration or a missing token reaches
 * callers as a thrown FetchFailedException, never as an empty list.
 */
interface OrderTrackingDataSourceInterface {

    /**
     * Returns true if Order Tracking Integration is enabled in settings, else returns false.
     *
     * @return Boolean indicating whether the order tracking integration is enabled or not.
     */
    val isEnabled: Boolean

    /**
     * @return returns list of EstimatedDelivery
     * @throws AsyncException.FetchFailedException - when the integration is disabled, the auth token is missing, or the request fails or returns no data
     */
    suspend fun getEstimatedDelivery(deliveryAddress: DeliveryAddress): List<EstimatedDelivery>
}
