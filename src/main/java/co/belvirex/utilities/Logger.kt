/*
 * Sends errors to Android's Log.e under the given tag.
 */
package co.belvirex.utilities

import android.util.Log

object Logger : LogInterface {

    const val TAG = "Belvirex"

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
