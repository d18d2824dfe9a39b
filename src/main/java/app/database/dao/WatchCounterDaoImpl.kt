/*
 * Stores and reads per-item watch counts in the watch_rewarded_counter table through Room. One
 * insert adapter, built once in init, is shared with the insert blocks in this package, so its
 * query and its bind order must stay aligned. Inserts run through performSuspending as writable
 * transactions, and the count lookup runs read-only.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.entity.WatchRewardedCounterEntity

@Suppress("unused", "RedundantSuppression")
public class WatchCounterDaoImpl(
    __db: RoomDatabase
) : WatchRewardedDao {
    private val __db: RoomDatabase

    /**
     * This is public so the batch and upsert blocks can reuse the same query and binding.
     */
    public val __insertAdapterOfWatchRewardedCounterEntity: EntityInsertAdapter<WatchRewardedCounterEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfWatchRewardedCounterEntity = object :
            EntityInsertAdapter<WatchRewardedCounterEntity>() {
            // With OR REPLACE, an insert that conflicts with an existing row replaces that row, so
            // insertCounter acts as an upsert.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `watch_rewarded_counter` (`id`,`item_type`,`watched`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: WatchRewardedCounterEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.itemType)
                // Parameter positions 1 to 3 match the column list order id, item_type, watched.
                statement.bindLong(3, entity.watched.toLong())
            }
        }
    }

    public override suspend fun insertCounter(entity: WatchRewardedCounterEntity): Unit = performSuspending(__db, false, true, {
        __insertAdapterOfWatchRewardedCounterEntity.insert(it, entity)
    })

    public override suspend fun getWatchedCount(
        id: String,
        itemType: String,
    ): Int? {
        val _sql: String = "SELECT watched FROM watch_rewarded_counter WHERE id = ? AND item_type = ?"
        // This runs read-only and outside a transaction because it only selects.
        return performSuspending(__db, true, false, {
            val _stmt: SQLiteStatement = it.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, itemType)
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }

                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        })
    }

    public companion object
}
