/*
 * Fetches estimated delivery dates for an address from the order tracking integration through a
 * backend function call. getEstimatedDelivery first checks that the integration is enabled and
 * that the current user has an auth token. It then wraps the address in an estimated-delivery
 * action tagged with the current app id and posts it through a Retrofit service that is rebuilt
 * from the token on each read. Every failure, including those two checks, is logged and rethrown
 * as one FetchFailedException with a generic message. The dependencies default to shared
 * singletons and can be swapped through the constructor.
 */
package co.belvirex.app.checkout.modules.orderTracking

import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingAction
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingIntegrationAction
import co.belvirex.app.models.settings.integrations.orderTracking.OrderTrackingRequest
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.DeliveryAddress
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.AuthenticationException
import co.belvirex.utilities.LogInterface
import co.belvirex.utilities.Logger
import co.belvirex.utilities.Logger.TAG

class OrderTrackingDataSource(
    private val logger: LogInterface = Logger,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository,
    private val belvirexUserRepository: BelvirexUserRepository = BelvirexUserRepository
) : OrderTrackingDataSourceInterface {

    /**
     * Parse auth token of the current user, sent with every order tracking request.
     *
     * @return auth token string or null
     */
    private val authToken: String?
        get() = belvirexUserRepository.getAuthToken()

    /**
     * Reading this builds a new client from the current token each time. It yields null when there
     * is no token, and getEstimatedDelivery then treats that as missing data.
     */
    private val orderTrackingService: OrderTrackingService?
        get() = authToken?.let {
            // The raw token is sent unchanged as the Authorization header, next to the Parse
            // application id, against the configured Parse server.
            retrofitHelper.createClient(
                baseUrl = ConfigDataSource.parseServer,
                customHeaders = listOf(
                    "X-Parse-Application-Id" to ConfigDataSource.parseApplicationId,
                    "Authorization" to it
                )
            ).create(OrderTrackingService::class.java)
        }

    /**
     * Returns true if Order Tracking Integration is enabled in settings, else returns false.
     *
     * @return Boolean indicating whether the order tracking integration is enabled or not.
     */
    override val isEnabled: Boolean
        get() = integration?.enabled == true

    override suspend fun getEstimatedDelivery(deliveryAddress: DeliveryAddress): List<EstimatedDelivery> {
        try {
            // The disabled check runs before the token check. Both exceptions are caught below and
            // replaced, so callers cannot tell which check failed.
            if (!isEnabled) throw AsyncException.FetchFailedException("Error: Order Tracking Integration is not enabled.")

            // An empty token counts as missing here, even though orderTrackingService only treats
            // null as missing.
            if (authToken.isNullOrEmpty()) throw AuthenticationException.InvalidAuthTokenException()

            // The four address fields become the action's filters under fixed keys.
            val filters = mapOf(
                "city" to deliveryAddress.city,
                "country" to deliveryAddress.country,
                "province" to deliveryAddress.province,
                "zip" to deliveryAddress.zip
            )

            val orderTrackingIntegrationAction = OrderTrackingIntegrationAction(
                OrderTrackingAction.ESTIMATED_DELIVERY.value,
                filters
            )
            val orderTrackingRequest = OrderTrackingRequest(
                appId = appSwitchRepository.currentAppId,
                integrationAction = orderTrackingIntegrationAction
            )

            // A null service and a null response body both end up as NullDataException.
            val orderTrackingResponse = orderTrackingService?.fetchOrderTrackingData(orderTrackingRequest)
                ?: throw AsyncException.NullDataException("Error fetching estimated delivery dates.")

            // An empty estimates list is returned as is. Only a null list fails.
            return orderTrackingResponse.estimates ?: throw AsyncException.NullDataException("Error fetching estimated delivery dates.")
        } catch (exception: Exception) {
            // The specific cause survives only in this log entry, because callers receive the
            // generic message below.
            logger.logError(TAG, exception.message, exception)
            throw AsyncException.FetchFailedException("Error fetching estimated delivery dates.")
        }
    }

    companion object {
        /**
         * The integration is looked up again on every read, so isEnabled follows the current
         * settings rather than a cached value.
         */
        private val integration: Integration?
            get() = IntegrationsValues.getIntegration(IntegrationsValues.ORDER_TRACKING)
    }
}
