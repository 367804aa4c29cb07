/*
 * Algolia sort sources for two integrations. They are classes, so each instance keeps its own
 * paging state, and companion isEnabled checks settings without building one.
 */
package co.belvirex.app.utils.dataSources.sort.algolia

import co.belvirex.app.utils.dataSources.algolia.AlgoliaDataSource
import co.belvirex.app.utils.enums.IntegrationsValues

class DefaultAlgoliaSortDataSource : AlgoliaDataSource(IntegrationsValues.ALGOLIA) {
    companion object {
        fun isEnabled() = IntegrationsValues.ALGOLIA.isEnabled()
    }
}

class CultureKingsAlgoliaSortDataSource : AlgoliaDataSource(IntegrationsValues.CULTURE_KINGS_ALGOLIA) {
    companion object {
        fun isEnabled() = IntegrationsValues.CULTURE_KINGS_ALGOLIA.isEnabled()
    }
}
