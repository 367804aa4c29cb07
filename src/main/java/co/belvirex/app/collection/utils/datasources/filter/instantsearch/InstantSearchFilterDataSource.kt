/*
 * One shared filter source that searches Algolia with the instant-search integration's settings.
 */
package co.belvirex.app.collection.utils.datasources.filter.instantsearch

import co.belvirex.app.utils.dataSources.algolia.AlgoliaDataSource
import co.belvirex.app.utils.enums.IntegrationsValues

object InstantSearchFilterDataSource : AlgoliaDataSource(IntegrationsValues.INSTANT_SEARCH)
