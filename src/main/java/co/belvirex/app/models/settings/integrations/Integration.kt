package co.belvirex.app.models.settings.integrations

import co.belvirex.datamodel.models.sort.BaseSortOption

/**
 * One integration of the settings: its name, whether it is on, and what its provider needs.
 */
class Integration(
    val name: String = "",
    var enabled: Boolean = false,
    val url: String = "",
    val appId: String = "",
    val apiKey: String = "",
    val index: String = "",
    val sortOptions: List<BaseSortOption> = emptyList()
)
