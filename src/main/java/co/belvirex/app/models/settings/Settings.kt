package co.belvirex.app.models.settings

import co.belvirex.app.models.settings.integrations.Integration

/**
 * What ships with the app as the asset settings.json.
 */
class Settings(
    var parseServer: String,
    var parseApplicationId: String,
    var appId: String,
    var sailthruAppKey: String,
    var shopUrl: String,
    var shopToken: String,
    var integrations: List<Integration>
)
