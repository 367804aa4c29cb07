/*
 * A singleton that exposes order tracking by delegating to one OrderTrackingDataSource with
 * default dependencies. It adds no logic, so the enabled flag and the exceptions come straight
 * from the data source.
 */
package co.belvirex.app.checkout.modules.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery

object OrderTrackingRepository: OrderTrackingRepositoryInterface {

    private val orderTrackingDataSource: OrderTrackingDataSourceInterface = OrderTrackingDataSource()

    override val isEnabled: Boolean
        get() = orderTrackingDataSource.isEnabled

    override suspend fun getEstimatedDelivery(deliveryAddress: DeliveryAddress): List<EstimatedDelivery> {
        return orderTrackingDataSource.getEstimatedDelivery(deliveryAddress)
    }
}
