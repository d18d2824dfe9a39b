package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.keyboard.data.FontStyleStatsEntity
import keyboard.DeviceInfoImpl
import promo.keyword.KeywordEntity

/**
 * Runs one write on the given connection, chosen by kind: 0 upserts a keyword list, any other
 * value inserts one font style stats row. Owner and argument must match kind, or the casts throw.
 */
class ConnectionAction(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val dao = owner as KeyWordDao_Impl
                @Suppress("UNCHECKED_CAST")
                val list = argument as ArrayList<KeywordEntity>
                dao.__upsertAdapterOfKeywordEntity.upsert(connection, list)
            }
            else -> {
                // The font_style_stats DAO, which AppDatabase hands out as deviceInfo().
                val fsDao = owner as DeviceInfoImpl
                val fsEntity = argument as FontStyleStatsEntity
                fsDao.fontStyleStatsAdapter.insert(connection, fsEntity)
            }
        }
    }
}
