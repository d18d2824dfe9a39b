/*
 * Turns the keyboard_languages table into language-and-setting pairs within one connection,
 * reading the same prepared statement twice so that all related settings can be fetched in one
 * batch between the passes.
 */
package app.keyboard.settings

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.keyboard.db.SettingPropertyDao_Impl
import app.settings.model.SettingPropertyEntity

/**
 * Loads keyboard_languages with the setting_property row each one points at: a first pass collects
 * the setting ids, the DAO fills them in, a second pass builds the rows.
 */
internal class FileProcessor(
    private val dao: SettingPropertyDao_Impl,
    private val kind: Int,
) : (SQLiteConnection) -> List<KeyboardLanguagesWithSettingEntity> {
    override fun invoke(connection: SQLiteConnection): List<KeyboardLanguagesWithSettingEntity> {
        val stmt = connection.prepare("SELECT * FROM keyboard_languages")
        try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val languageTag = getColumnIndexOrThrow(stmt, "language_tag")
            val settingId = getColumnIndexOrThrow(stmt, "setting_id")
            val settings = ArrayMap<String, SettingPropertyEntity?>()
            // Only keys are collected here: languages that share a setting id put one entry, so
            // each setting is fetched once.
            while (stmt.step()) {
                settings.put(stmt.getText(settingId), null)
            }
            // Rewinds the statement; without this the second loop would step past the end at once
            // and return an empty list.
            stmt.reset()
            dao.__fetchRelationshipSettingProperty(connection, settings)
            val result = ArrayList<KeyboardLanguagesWithSettingEntity>()
            while (stmt.step()) {
                val language = KeyboardLanguageEntity(
                    stmt.getLong(id).toInt(), stmt.getText(languageTag), stmt.getText(settingId)
                )
                // A setting id that the fetch left null throws IllegalStateException, so one
                // dangling language fails the whole load.
                val setting = settings[language.settingId]
                    ?: error("Relationship item 'settingProperty' was expected to be NON-NULL but is NULL.")
                result.add(KeyboardLanguagesWithSettingEntity(language, setting))
            }
            return result
        } finally {
            // Runs on every path, including the throw above, so the statement is always closed.
            stmt.close()
        }
    }
}
