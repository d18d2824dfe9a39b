package app.keyboard.template

import app.keyboard.data.KeyboardUserThemeEntity

/**
 * Operations report their outcome as Result; observeTemplates can emit null values.
 */
interface TemplateRepository {
    suspend fun fetchTemplates(): Result<TemplateCatalog>
    suspend fun fetchTemplate(path: String): Result<TemplateKeyboardTheme>
    fun observeTemplates(): g50.f_2<TemplateCatalog?>
    suspend fun saveTemplate(path: String): Result<Long>
    suspend fun applyTemplate(theme: KeyboardUserThemeEntity): Result<Unit>
}
