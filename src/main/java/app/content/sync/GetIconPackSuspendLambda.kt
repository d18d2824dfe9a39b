/*
 * Looks up the icon pack for packId in the local database only, with no remote fetch.
 */
package app.content.sync

import app.iconmodel.ObleNex

class GetIconPackSuspendLambda(
    private val repository: ContentSyncRepository,
    private val packId: String,
) {
    suspend operator fun invoke(): ObleNex? {
        return repository.dbDataSource.getIconPack(packId)
    }
}
