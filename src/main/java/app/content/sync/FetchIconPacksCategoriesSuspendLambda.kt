/*
 * Fetches icon pack categories remotely and passes them to repository.syncItems. A remote failure
 * is returned as is, and an empty list becomes DATA_NOT_FOUND.
 */
package app.content.sync

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException

class FetchIconPacksCategoriesSuspendLambda(
    private val repository: ContentSyncRepository,
) {
    suspend operator fun invoke(): Result<Unit> {
        return repository.remoteDataSource
            .fetchIconsPacksCategories()
            .onFailure { ex ->
                return Result.failure(ex)
            }
            .map { items ->
                if (items.isEmpty()) {
                    // This is a non-local return, so syncItems is skipped for an empty list.
                    return Result.failure(ContentException(ContentException.ContentErrorType.DATA_NOT_FOUND))
                }

                repository.syncItems(items)
            }
    }
}
