package app.keyboard.db

import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import app.settings.model.SettingPropertyEntity
import kotlinx.coroutines.flow.Flow

/** Keyboard languages and their setting properties, as SettingPropertyDao_Impl stores them. */
interface SettingPropertyDao {
    /** The number of stored languages. */
    suspend fun loadSettings(): Int

    suspend fun loadAllSettings(): List<SettingPropertyEntity>

    suspend fun insertLanguages(languages: ArrayList<KeyboardLanguageEntity>)

    suspend fun insertSetting(language: KeyboardLanguageEntity)

    fun observeSettings(): Flow<List<KeyboardLanguagesWithSettingEntity>>
}
