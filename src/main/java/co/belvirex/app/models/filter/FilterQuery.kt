package co.belvirex.app.models.filter

import com.shopify.buy3.Storefront

/**
 * A collection and the values chosen per filter category key.
 */
data class FilterQuery(val collection: Storefront.Collection, val values: Map<String, List<String>> = emptyMap()) {

    val hasFilters: Boolean
        get() = values.values.any { it.isNotEmpty() }
}
