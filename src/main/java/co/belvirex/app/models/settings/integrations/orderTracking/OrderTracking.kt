/*
 * Shapes of an order-tracking call: a request names the app and an action string from
 * OrderTrackingAction, with nullable filter values. The answer's estimates may be null.
 */
package co.belvirex.app.models.settings.integrations.orderTracking

import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery

enum class OrderTrackingAction(val value: String) {
    ESTIMATED_DELIVERY("estimatedDelivery")
}

class OrderTrackingIntegrationAction(val action: String, val filters: Map<String, String?>)

class OrderTrackingRequest(val appId: String, val integrationAction: OrderTrackingIntegrationAction)

class OrderTrackingResponse(val estimates: List<EstimatedDelivery>?)
