/*
 * Opens an empty in-memory SQLite database and builds the theme tables with CreateAppThemeTables.
 * It inserts a placed widget using the old theme_widget column names, runs Migration34To35 and
 * reads the row back through the new column names.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database's migrations keep the widgets a user placed on the home screen. */
@RunWith(RobolectricTestRunner::class)
class ThemeWidgetMigrationTest {

    private fun openDatabase(): SupportSQLiteDatabase {
        // The empty onCreate and onUpgrade mean the helper builds nothing itself; the schema is
        // only what the migrations below create.
        val callback = object : SupportSQLiteOpenHelper.Callback(7) {
            override fun onCreate(db: SupportSQLiteDatabase) = Unit
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name gives an in-memory database, so every run starts with no tables and no file
        // is left behind.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(callback)
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
    }

    @Test
    fun placedWidgetKeepsItsBackgroundIdColourAndFontWhenThemeWidgetIsRebuilt() {
        val db = openDatabase()
        // Only these two migrations run: the table must have its older shape before the row is
        // inserted.
        CreateAppThemeTables(7, 8).migrate(db)
        db.execSQL(
            "INSERT INTO theme_widget (id, typeName, backgroundPath, textColor, fontName, appWidgetId) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>("w1", "QUOTE", "/widgets/bg.png", -16777216, "Roboto", 42),
        )
        // The migration rebuilds theme_widget; the row's values must move into the renamed
        // columns.
        Migration34To35(34, 35).migrate(db)

        // The select's column order decides the indices 0 to 4 read below.
        db.query("SELECT image_url, app_widget_id, type, text_color, font FROM theme_widget WHERE id = ?", arrayOf("w1")).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("/widgets/bg.png", c.getString(0))
            assertEquals(42, c.getInt(1))
            assertEquals("QUOTE", c.getString(2))
            assertEquals(-16777216, c.getInt(3))
            assertEquals("Roboto", c.getString(4))
        }
    }
}
