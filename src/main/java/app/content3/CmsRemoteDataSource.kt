package app.content3

/**
 * Payloads come back as Any?, so each caller must cast the success value to the type it expects.
 */
interface CmsRemoteDataSource {
    suspend fun fetchLocalizationContentByLanguage(language: String): Result<Any?>
    suspend fun fetchAvailableContentLanguages(): Result<Any?>
    suspend fun fetchIconPackCovers(themeId: String): Result<Any?>
    suspend fun fetchKeywords(): Result<Any?>
    suspend fun fetchKeyboardPreviews(): Result<Any?>
    suspend fun fetchKeyboard(themeId: String, keyboardId: String) : Result<Any?>
    suspend fun fetchThemeCategories(): Result<Any?>
    suspend fun fetchTheme(themeId: String): Result<Any?>
    suspend fun fetchIconsPacksCategories(): Result<Any?>
    suspend fun fetchFonts(): Result<Any?>
}
