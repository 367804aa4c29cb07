/*
 * Binds Algolia-backed filter sources to their integrations in settings. The objects share one
 * paging state among all callers, while the Culture Kings source is a class, so each instance
 * pages on its own.
 */
package co.belvirex.app.collection.utils.datasources.filter.algolia

import co.belvirex.app.utils.dataSources.algolia.AlgoliaDataSource
import co.belvirex.app.utils.enums.IntegrationsValues

object DefaultAlgoliaFilterDataSource : AlgoliaDataSource(IntegrationsValues.ALGOLIA)

object FashionNovaAlgoliaFilterDataSource : AlgoliaDataSource(IntegrationsValues.FASHION_NOVA_ALGOLIA)

object UrbanPlanetAlgoliaFilterDataSource : AlgoliaDataSource(IntegrationsValues.URBAN_PLANET_ALGOLIA)

class CultureKingsAlgoliaFilterDataSource : AlgoliaDataSource(IntegrationsValues.CULTURE_KINGS_ALGOLIA) {
    companion object {
        /**
         * The inherited isEnabled needs an instance, so this companion copy checks settings
         * without building one.
         */
        fun isEnabled() = IntegrationsValues.CULTURE_KINGS_ALGOLIA.isEnabled()
    }
}
