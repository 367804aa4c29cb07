package co.belvirex.app.utils.repositories.tapcartuser

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication

object BelvirexUserRepository {

    const val PREFERENCES = "belvirex_user"
    const val AUTH_TOKEN = "auth_token"

    /**
     * The signed-in user's Parse session token, as sign-in stores it; null when nobody is signed in.
     */
    fun getAuthToken(): String? = BelvirexBaseApplication.getInstance()
        .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        .getString(AUTH_TOKEN, null)
}
