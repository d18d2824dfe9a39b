/*
 * Keeps the recently used emoji in the Room table emoji behind the CrashReporter interface.
 * CrashReporter_Impl writes through one OR REPLACE insert adapter inside a write transaction. It
 * reads through the shared readAll, either once from getRecentEmojis on a read-only connection or
 * again and again from recentEmojisFlow, which Room re-runs whenever the emoji table is written.
 */
package app.keyboard.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.EmojiIconEntity
import kotlinx.coroutines.flow.Flow

/**
 * The recent emoji DAO (table emoji), under the name AppDatabase and AppComponents give it.
 * Rows come back in the order they were written, the last used emoji last.
 */
interface CrashReporter {
    suspend fun getRecentEmojis(): List<EmojiIconEntity>

    fun recentEmojisFlow(): Flow<List<EmojiIconEntity>>

    suspend fun insertRecentEmoji(entity: EmojiIconEntity)
}

class CrashReporter_Impl(
    private val __db: RoomDatabase,
) : CrashReporter {

    // OR REPLACE drops the stored row of the same emoji, so a reused emoji moves to the end.
    private val insertAdapter = object : EntityInsertAdapter<EmojiIconEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `emoji` (`emoji`,`category`,`unicodeVersion`,`skinTones`) VALUES (?,?,?,?)"

        // Binds in the column order of createQuery. skinTones is stored as 1 or 0, and readAll
        // turns any nonzero value back into true.
        override fun bind(statement: SQLiteStatement, entity: EmojiIconEntity) {
            statement.bindText(1, entity.emoji)
            statement.bindText(2, entity.category)
            statement.bindText(3, entity.unicodeVersion)
            statement.bindLong(4, if (entity.skinTones) 1L else 0L)
        }
    }

    /**
     * Read-only and outside a transaction, the two flags. The query has no WHERE or LIMIT, so
     * every stored row is returned, and an empty table gives an empty list.
     */
    override suspend fun getRecentEmojis(): List<EmojiIconEntity> =
        performSuspending(__db, true, false, ::readAll)

    /**
     * Observes only table emoji, so each insertRecentEmoji makes the flow emit the whole list
     * again.
     */
    override fun recentEmojisFlow(): Flow<List<EmojiIconEntity>> =
        createFlow(__db, false, arrayOf("emoji"), ::readAll)

    /**
     * Runs as a write inside a transaction, so the flow's observers are notified once it
     * completes.
     */
    override suspend fun insertRecentEmoji(entity: EmojiIconEntity) {
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    private fun readAll(connection: SQLiteConnection): List<EmojiIconEntity> {
        val statement = connection.prepare("SELECT * FROM emoji")
        try {
            // Columns are looked up by name, so the order SELECT * returns them in does not
            // matter, and a missing column throws before any row is read.
            val emojiIndex = getColumnIndexOrThrow(statement, "emoji")
            val categoryIndex = getColumnIndexOrThrow(statement, "category")
            val unicodeVersionIndex = getColumnIndexOrThrow(statement, "unicodeVersion")
            val skinTonesIndex = getColumnIndexOrThrow(statement, "skinTones")
            val result = ArrayList<EmojiIconEntity>()
            while (statement.step()) {
                result.add(
                    EmojiIconEntity(
                        statement.getText(emojiIndex),
                        statement.getText(categoryIndex),
                        statement.getText(unicodeVersionIndex),
                        statement.getLong(skinTonesIndex).toInt() != 0,
                    )
                )
            }
            return result
        } finally {
            // Closed in finally, so a failing read or entity construction does not leave the
            // statement open.
            statement.close()
        }
    }
}
