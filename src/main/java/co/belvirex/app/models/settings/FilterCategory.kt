package co.belvirex.app.models.settings

/**
 * A facet of a collection's products (its key and title) with each of its values.
 */
data class FilterCategory(val key: String, val title: String, val values: List<FilterValue>)

/**
 * A value of a facet and how many products have it.
 */
data class FilterValue(val value: String, val count: Int)
