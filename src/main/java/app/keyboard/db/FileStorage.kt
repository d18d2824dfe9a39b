package app.keyboard.db

import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.data.KeyboardLanguagesWithSettingEntity
import kotlinx.coroutines.flow.Flow

/**
 * The keyboard languages DAO (table keyboard_languages with its setting_property rows), under the
 * name AppDatabase and AppComponents give it. Implemented by KeyboardLanguageDaoImpl.
 */
interface FileStorage {
    /** The number of stored languages. */
    suspend fun saveTemplate(): Int

    /** The stored "ru" language, null while it is missing. */
    suspend fun saveSegment(): KeyboardLanguageEntity?

    /** Writes the languages and their setting properties in one transaction. */
    suspend fun saveThemes(themes: List<KeyboardLanguageEntity>)

    suspend fun updateTheme(keyboardLanguage: KeyboardLanguageEntity)

    fun getThemes(): Flow<List<KeyboardLanguagesWithSettingEntity>>
}
