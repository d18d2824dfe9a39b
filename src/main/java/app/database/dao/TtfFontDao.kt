package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import app.fonts.FontEntity
import app.fonts.FontInfo
import app.localization2.LocalizedNameEntity
import app.settings.model.SettingPropertyEntity
import kotlinx.coroutines.flow.Flow

/** The TrueType fonts (`ttf_fonts`), read with their setting and category name. */
interface TtfFontDao {

    val upsertAdapter: EntityUpsertAdapter<FontInfo>

    suspend fun upsertAll(fonts: ArrayList<FontInfo>)

    fun observeByLayoutGroup(layoutGroupName: String): Flow<List<FontEntity>>

    fun observeAll(): Flow<List<FontEntity>>

    suspend fun findByName(name: String): FontEntity?

    suspend fun deleteByIds(ids: List<String>)

    suspend fun getByIds(ids: List<String>): List<FontEntity>

    suspend fun getAllFonts(): List<FontEntity>

    suspend fun getStoredFonts(): List<FontEntity>

    /** Fills each key (a setting id) of [map] with its `setting_property` row. */
    fun loadSettingProperties(connection: SQLiteConnection, map: ArrayMap<String, SettingPropertyEntity?>)

    /** Fills each key (a category name) of [map] with its `localized_name` row. */
    fun loadLocalizedNames(connection: SQLiteConnection, map: ArrayMap<String, LocalizedNameEntity?>)
}
