/*
 * Inserts or replaces a single watch-counter row on the given connection through the DAO's shared
 * insert adapter.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.database.entity.WatchRewardedCounterEntity

class UpsertWatchCounterBlock(
    private val dao: WatchCounterDaoImpl,
    private val entity: WatchRewardedCounterEntity
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.__insertAdapterOfWatchRewardedCounterEntity.insert(connection, entity)
    }
}
