package co.belvirex.app.checkout.modules.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery

/**
 * Same contract as the data source interface, one layer up; a disabled integration or missing
 * token reaches callers as a thrown exception, not an empty list.
 */
interface OrderTrackingRepositoryInterface {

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
