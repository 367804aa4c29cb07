@file:JvmName("FilterRepositoryKt")

package co.belvirex.app.collection.utils.repositories.filter

/**
 * The \$ marks a nested class in the binary name that Class.forName expects.
 */
const val SPOT_SEARCH_PROVIDER_CLASS =
    "co.belvirex.app.search.utils.datasources.filter.SpotFilterDataSourceImpl\$SpotFilterDataSourceProvider"
