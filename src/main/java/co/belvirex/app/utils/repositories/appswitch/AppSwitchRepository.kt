/*
 * Answers the running app's id straight from the loaded settings.
 */
package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.utils.dataSources.parse.ConfigDataSource

object AppSwitchRepository : AppSwitchRepositoryInterface {

    override fun getCurrentAppId(): String = ConfigDataSource.settings.appId
}
