/*
 * Sets up process-wide services when the app starts and hands Glide's memory callbacks on to it.
 * onCreate stores the instance first, then starts Sailthru, Bugsnag and, if enabled, AppsFlyer, in
 * that order. The database is built on first access to db, using a coroutine scope that lives as
 * long as the process.
 */
package co.belvirex.app

import android.app.Application
import co.belvirex.app.utils.helpers.AppsFlyerDeepLinkHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.datamodel.AppDatabase
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class BelvirexBaseApplication : Application() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope.
     */
    private val applicationScope = CoroutineScope(SupervisorJob())
    val db by lazy { AppDatabase.buildDatabase(this, applicationScope) }

    override fun onCreate() {
        super.onCreate()
        // Runs before the setup calls so that anything they trigger can already use getInstance.
        setInstance(this)

        setupSailthru()
        setupBugsnag()
        setupAppsFlyer()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    private fun setupSailthru() {
        Sailthru.init()
    }

    private fun setupBugsnag() {
        val config = Configuration.load(this)
        // Runs for each error report and attaches app identity metadata; returning true means the
        // report is still sent.
        config.addOnError {
            it.addMetadata("Belvirex App", "appId", AppSwitchRepository.getCurrentAppId())
            it.addMetadata("Belvirex App", "name", getString(R.string.app_name))
            it.addMetadata("Belvirex App", "internalVersion", "Tigris 1.4.0")
            it.addMetadata("Belvirex App", "appStoreVersion", "1 (1)")
            true
        }
        config.appVersion = "4.4.0"
        config.versionCode = 171
        // Stack frames from these packages are treated as project code in Bugsnag reports.
        config.setProjectPackages(setOf(
            "co.belvirex.app",
            "com.belvirex.tracker",
            "co.belvirex.app.id_U4RsJOTcIj"))
        Bugsnag.start(this, config)
    }

    private fun setupAppsFlyer() {
        if (BuildConfig.APPSFLYER_ENABLED) {
            AppsFlyerDeepLinkHelper.onApplicationCreate(
                this,
                ""
            )
        }
    }

    companion object {
        private lateinit var instance: BelvirexBaseApplication

        private fun setInstance(application: BelvirexBaseApplication) {
            this.instance = application
        }

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has run.
         */
        fun getInstance(): BelvirexBaseApplication {
            return this.instance
        }
    }

}
