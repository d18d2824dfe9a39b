/*
 * Returns the covers of one icon pack, serving the local copy while it is non-empty and its stored
 * timestamp is at most seven days old, and otherwise fetching remotely. A non-empty remote result
 * is saved together with a fresh timestamp, and an empty one becomes a DATA_NOT_FOUND failure.
 */
package app.content.sync

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import app.iconmodel.IconCover
import java.util.concurrent.TimeUnit

class FetchIconPackCoversSuspendLambda(
    private val repository: ContentSyncRepository,
    private val packId: String,
) {
    suspend operator fun invoke(): Result<List<IconCover>> {
        val cachedCovers = repository.dbDataSource.getIconCoversByPackId(packId)
        val cachedTimestamp = repository.contentTimestampDbDataSource.getTimestamp(packId)
        // For example, a timestamp eight days old, or no timestamp at all, forces a refetch even
        // when covers are cached.
        if (cachedCovers.isNotEmpty() &&
            cachedTimestamp != null &&
            (System.currentTimeMillis() - cachedTimestamp) <= TimeUnit.DAYS.toMillis(7)
        ) {
            return Result.success(cachedCovers)
        }

        return repository.remoteDataSource
            .fetchIconPackCovers(packId)
            .onSuccess { categories ->
                if (categories.isEmpty()) {
                    // onSuccess is inline, so this returns from invoke itself and nothing is
                    // saved.
                    return Result.failure(ContentException(ContentException.ContentErrorType.DATA_NOT_FOUND))
                }
                repository.dbDataSource.getPackById(packId)
                repository.dbDataSource.saveIconCovers(categories)
                repository.contentTimestampDbDataSource.insertTimestamp(packId, System.currentTimeMillis())
            }
    }
}
