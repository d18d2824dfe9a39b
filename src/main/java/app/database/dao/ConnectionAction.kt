package app.database.dao

import androidx.sqlite.SQLiteConnection
import promo.keyword.KeywordEntity

/**
 * Runs one write on the given connection, chosen by kind: 0 upserts a keyword list. Owner and
 * argument must match kind, or the casts throw.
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
        }
    }
}
