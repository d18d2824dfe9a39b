package app.content.sync

class GetIconPackSuspendLambda(
    private val repository: ContentSyncRepository,
    private val packId: String,
) {
    suspend operator fun invoke(): IconPackEntity? {
        // Reads only the local database and makes no remote fetch.
        return repository.dbDataSource.getIconPack(packId)
    }
}
