package co.belvirex.datamodel

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The app's SQLite database. No code of the app names a table yet, so it is created empty.
 */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private const val NAME = "belvirex.db"
        private const val VERSION = 1

        /**
         * The scope is the application's; nothing runs in it while the database has no tables.
         */
        fun buildDatabase(context: Context, scope: CoroutineScope) = AppDatabase(context)
    }
}
