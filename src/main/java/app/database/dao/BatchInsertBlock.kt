/*
 * Wraps a batch insert of watch-counter entities as a function of a connection, handing the whole
 * list to the DAO's shared insert adapter.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.database.entity.WatchRewardedCounterEntity

class BatchInsertBlock(
    private val batchDao: WatchCounterDaoImpl,
    private val entities: List<WatchRewardedCounterEntity>,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        batchDao.__insertAdapterOfWatchRewardedCounterEntity.insert(connection, entities)
    }
}
