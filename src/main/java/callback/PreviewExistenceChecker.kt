package callback


/**
 * Looks up a preview by keyboard name and reports whether it exists.
 */
interface PreviewExistenceChecker {
    suspend fun findPreview(themeId: String): PreviewState

    suspend operator fun invoke(keyboardName: String): PreviewState = findPreview(keyboardName)

    /**
     * Sealed result, so a when over it needs no else branch; PreviewExists carries both IDs.
     */
    sealed interface PreviewState {
        data object PreviewNotExists : PreviewState
        data class PreviewExists(val previewId: String, val categoryId: String) : PreviewState
    }
}
