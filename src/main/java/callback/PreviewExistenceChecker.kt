package callback

import app.content2.CategoryId
import app.content2.PreviewId

/**
 * Looks up a preview by keyboard name and reports whether it exists.
 */
interface PreviewExistenceChecker {
    suspend operator fun invoke(keyboardName: String): PreviewState

    /**
     * Sealed result, so a when over it needs no else branch; Exist carries both IDs.
     */
    sealed interface PreviewState {
        data object NotExist : PreviewState
        data class Exist(val previewId: PreviewId, val categoryId: CategoryId) : PreviewState
    }
}
