package co.belvirex.app.utils.enums

import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource

/**
 * The integrations the code names, each by its name in settings.
 */
enum class IntegrationsValues(val value: String) {
    ORDER_TRACKING("order-tracking"),
    ALGOLIA("algolia"),
    CULTURE_KINGS_ALGOLIA("culture-kings-algolia"),
    FASHION_NOVA_ALGOLIA("fashion-nova-algolia"),
    URBAN_PLANET_ALGOLIA("urban-planet-algolia"),
    INSTANT_SEARCH("instant-search"),
    CHUBBIES_SHOPIFY("chubbies-shopify"),
    SPOT("spot");

    /**
     * Whether settings turn this integration on.
     */
    fun isEnabled(): Boolean = getIntegration(this)?.enabled == true

    companion object {
        /**
         * Reads the settings on every call; null when they have no such integration.
         */
        fun getIntegration(value: IntegrationsValues): Integration? =
            ConfigDataSource.settings.integrations.firstOrNull { it.name == value.value }
    }
}
