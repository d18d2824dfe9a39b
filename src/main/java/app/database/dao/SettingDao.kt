/*
 * Declares the settings storage contract: suspend calls to insert, count and delete section
 * settings, plus a Flow of sections joined to their properties.
 */
package app.database.dao

import app.settings.model.SectionSettingEntity
import app.settings.model.SectionSettingWithSettingEntity
import kotlinx.coroutines.flow.Flow

interface SettingDao {

    suspend fun insertSectionSettings(settings: List<SectionSettingEntity>)

    suspend fun countSettings(): Int

    suspend fun deleteSetting(settingId: String)

    fun observeSettings(): Flow<List<SectionSettingWithSettingEntity>>
}
