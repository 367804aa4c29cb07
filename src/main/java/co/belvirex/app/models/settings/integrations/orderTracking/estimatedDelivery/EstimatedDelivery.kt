package co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery

data class DeliveryAddress(val city: String?, val country: String?, val province: String?, val zip: String?)

/**
 * A shipping method and the earliest and latest dates (yyyy-MM-dd) it delivers on.
 */
data class EstimatedDelivery(val shippingMethod: String, val minDeliveryDate: String, val maxDeliveryDate: String)
