/*
 * Starts the app under Robolectric and checks its start-up work: the registered instance, the
 * Sailthru key, Bugsnag metadata and version, and an open database. It also checks that both
 * memory warnings clear Glide's bitmap pool.
 */
package co.belvirex.app

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.bumptech.glide.Glide
import com.sailthru.mobile.sdk.SailthruMobile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startSetsUpSdksAndDatabase() {
        val app = startApp()
        assertSame(app, BelvirexBaseApplication.getInstance())
        assertEquals("sailthru-app-key", SailthruMobile.appKey)

        lateinit var event: Event
        // Returning false keeps Bugsnag from sending the event, so the callback only captures it
        // for the assertions below.
        Bugsnag.notify(RuntimeException("checked")) { event = it; false }
        assertEquals(
            mapOf("appId" to "U4RsJOTcIj", "name" to "Belvirex", "internalVersion" to "Tigris 1.4.0", "appStoreVersion" to "1 (1)"),
            event.getMetadata("Belvirex App")
        )
        assertEquals("4.4.0", event.app.version)
        assertEquals(171, event.app.versionCode?.toInt())

        assertTrue(app.db.writableDatabase.isOpen)
        // Closes the database that writableDatabase opened.
        app.db.close()
    }

    @Test
    fun memoryWarningsEmptyGlidesPool() {
        val app = startApp()
        val pool = Glide.get(app).bitmapPool
        val warnings = listOf({ app.onLowMemory() }, { app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE) })
        for (warning in warnings) {
            // The pool is refilled before each warning, so the second warning also has a bitmap to
            // clear. get for the same size must then give null.
            pool.put(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            warning()
            assertNull(pool.get(8, 8, Bitmap.Config.ARGB_8888))
        }
    }
}
