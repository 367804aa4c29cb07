package co.belvirex.app.utils.repositories.appswitch;

/**
 * Java, so that Kotlin callers may read the app id as the property currentAppId too.
 */
public interface AppSwitchRepositoryInterface {

    /**
     * @return the id of the app now running
     */
    String getCurrentAppId();
}
