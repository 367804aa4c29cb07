package co.belvirex.app.utils.helpers

import android.app.Application
import com.appsflyer.AppsFlyerLib

object AppsFlyerDeepLinkHelper {

    /**
     * Initialises the AppsFlyer SDK with the dev key and starts it for this app.
     */
    fun onApplicationCreate(application: Application, devKey: String) {
        AppsFlyerLib.getInstance().init(devKey, null, application)
        AppsFlyerLib.getInstance().start(application)
    }
}
