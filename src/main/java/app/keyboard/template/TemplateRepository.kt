package app.keyboard.template

import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeWithIndexEntity
import kotlinx.coroutines.flow.Flow

/** A user theme as stored: the theme row with its index row. */
typealias TemplateKeyboardTheme = KeyboardUserThemeWithIndexEntity

/** All stored user themes. */
typealias TemplateCatalog = List<TemplateKeyboardTheme>

/**
 * Operations report their outcome as Result; fetchTemplate gives null for an unknown id.
 */
interface TemplateRepository {
    suspend fun getItem(): Int
    suspend fun fetchTemplates(): Result<TemplateCatalog>
    suspend fun fetchTemplate(path: String): TemplateKeyboardTheme?
    fun observeTemplates(): Flow<TemplateCatalog>
    suspend fun saveTemplate(path: String): Result<Unit>
    suspend fun applyTemplate(theme: KeyboardUserThemeEntity): Result<Unit>
}
