package co.belvirex.app.utils.dataSources.parse

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.Settings
import co.belvirex.app.utils.helpers.RetrofitHelper

object ConfigDataSource {

    private const val SETTINGS_ASSET = "settings.json"

    private var loaded: Pair<Context, Settings>? = null

    /**
     * The running app's settings, read from its asset on first use. A test or a run may change
     * them; the change holds until the app is created again.
     */
    val settings: Settings
        get() {
            val application = BelvirexBaseApplication.getInstance()
            loaded?.let { (context, settings) -> if (context === application) return settings }
            val settings = application.assets.open(SETTINGS_ASSET).reader().use {
                RetrofitHelper.gson.fromJson(it, Settings::class.java)
            }
            loaded = application to settings
            return settings
        }

    val parseServer: String
        get() = settings.parseServer

    val parseApplicationId: String
        get() = settings.parseApplicationId
}
