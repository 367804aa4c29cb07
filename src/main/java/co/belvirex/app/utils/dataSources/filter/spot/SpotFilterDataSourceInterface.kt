/*
 * A filter source that also reports whether settings enable it, plus a provider that hands one
 * out.
 */
package co.belvirex.app.utils.dataSources.filter.spot

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface

interface SpotFilterDataSourceInterface : FilterDataSourceInterface {

    fun isEnabled(): Boolean

    interface SpotFilterDataSourceProvider {
        fun get(): SpotFilterDataSourceInterface
    }
}
