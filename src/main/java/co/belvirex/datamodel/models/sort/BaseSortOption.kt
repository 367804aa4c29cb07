package co.belvirex.datamodel.models.sort

/**
 * A sort choice: its title and what the source sorts by (a Storefront sort key, or an Algolia
 * replica index), reversed or not.
 */
data class BaseSortOption(val title: String, val sortBy: String, val reverse: Boolean = false)
