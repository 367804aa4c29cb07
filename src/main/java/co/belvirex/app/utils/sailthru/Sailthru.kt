package co.belvirex.app.utils.sailthru

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import com.sailthru.mobile.sdk.SailthruMobile

object Sailthru {

    /**
     * Starts the Sailthru SDK with the application context and the Sailthru app key from settings.
     */
    fun init() {
        SailthruMobile.startEngine(BelvirexBaseApplication.getInstance(), ConfigDataSource.settings.sailthruAppKey)
    }
}
