package app.database.dao

import app.settings.model.SettingPropertyEntity

/** The settings rows (`setting_property`) behind fonts, languages and layouts. */
interface SettingDao2 {

    suspend fun insertAll(entities: List<SettingPropertyEntity>)

    suspend fun insert(entity: SettingPropertyEntity)

    suspend fun deleteByIds(ids: ArrayList<String>)

    suspend fun updateAll(entities: List<SettingPropertyEntity>)
}
