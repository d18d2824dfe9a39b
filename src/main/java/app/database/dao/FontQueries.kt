/*
 * Font lookups handed to Room as connection lambdas, all three sharing readFonts. readFonts walks
 * the result rows twice. The first pass collects the distinct setting ids and category names. The
 * dao then fills those in batch, and after a reset the second pass builds each FontEntity with its
 * related rows taken from the filled maps. The statement is closed on every path.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.fonts.FontEntity
import app.fonts.FontInfo
import app.localization2.LocalizedNameEntity
import app.settings.model.SettingPropertyEntity

/** Every TrueType font with its setting and category name. */
class AllFontsQuery(private val dao: TtfFontDao) : (SQLiteConnection) -> List<FontEntity> {
    /**
     * With no arguments bound, every row in the table is returned.
     */
    override fun invoke(connection: SQLiteConnection): List<FontEntity> =
        readFonts(connection, "SELECT * FROM ttf_fonts", emptyList(), dao)
}

/** The font named [name] (its id, as Catalog.select / findFontById look it up), or null. */
class FontByNameQuery(private val name: String, private val dao: TtfFontDao) : (SQLiteConnection) -> FontEntity? {
    /**
     * This gives null when no row has that id.
     */
    override fun invoke(connection: SQLiteConnection): FontEntity? =
        readFonts(connection, "SELECT * FROM ttf_fonts WHERE id = ? LIMIT 1", listOf(name), dao).firstOrNull()
}

/** The fonts whose ids are bound to the placeholders of [sql]. */
class FontsByIdsQuery(
    private val sql: String,
    private val ids: List<String>,
    private val dao: TtfFontDao,
) : (SQLiteConnection) -> List<FontEntity> {
    /**
     * The caller must build sql with exactly ids.size placeholders, since each id is bound in
     * order.
     */
    override fun invoke(connection: SQLiteConnection): List<FontEntity> = readFonts(connection, sql, ids, dao)
}

/** Reads `ttf_fonts` rows of [sql] (text arguments bound in order) with their relations. */
internal fun readFonts(connection: SQLiteConnection, sql: String, args: List<String>, dao: TtfFontDao): List<FontEntity> {
    val stmt: SQLiteStatement = connection.prepare(sql)
    try {
        // SQLite parameters are 1-based, so the first argument is bound at index 1.
        args.forEachIndexed { index, arg -> stmt.bindText(index + 1, arg) }
        // Each of these lookups throws if the column is missing from the result.
        val id = getColumnIndexOrThrow(stmt, "id")
        val categoryName = getColumnIndexOrThrow(stmt, "category_name")
        val fileName = getColumnIndexOrThrow(stmt, "file_name")
        val filePath = getColumnIndexOrThrow(stmt, "file_path")
        val fileUrl = getColumnIndexOrThrow(stmt, "file_url")
        val premium = getColumnIndexOrThrow(stmt, "premium")
        val settingId = getColumnIndexOrThrow(stmt, "setting_id")
        val layoutGroup = getColumnIndexOrThrow(stmt, "layout_group")
        // Because the keys are map keys, they are deduplicated: ten fonts that share one setting
        // id produce one key and one lookup.
        val settings = ArrayMap<String, SettingPropertyEntity?>()
        val names = ArrayMap<String, LocalizedNameEntity?>()
        while (stmt.step()) {
            // The first pass only registers keys; the values stay null until the dao fills them.
            settings[stmt.getText(settingId)] = null
            names[stmt.getText(categoryName)] = null
        }
        // The reset rewinds the query so its rows can be stepped again with the same bound
        // arguments.
        stmt.reset()
        // Keys for which no related row exists keep a null value.
        dao.loadSettingProperties(connection, settings)
        dao.loadLocalizedNames(connection, names)
        val result = ArrayList<FontEntity>()
        while (stmt.step()) {
            // premium is stored as an integer, and any non-zero value reads as true.
            val info = FontInfo(
                stmt.getText(id), stmt.getText(categoryName), stmt.getText(fileName), stmt.getText(filePath),
                stmt.getText(fileUrl), stmt.getLong(premium) != 0L, stmt.getText(settingId), stmt.getText(layoutGroup),
            )
            // A font whose setting or category name had no match gets null for that relation.
            result.add(FontEntity(info, settings[info.settingId], names[info.categoryName]))
        }
        return result
    } finally {
        // The statement is closed here even when preparing, binding or reading throws.
        stmt.close()
    }
}
