package com.sailthru.mobile.sdk

import android.content.Context

/**
 * Stand-in for the Sailthru Mobile SDK, which no registry serves: it keeps what it was started
 * with and sends nothing.
 */
object SailthruMobile {

    var context: Context? = null
        private set

    var appKey: String? = null
        private set

    fun startEngine(context: Context, appKey: String) {
        this.context = context
        this.appKey = appKey
    }
}
