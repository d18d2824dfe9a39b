/*
 * Declares and implements access to the key_words table: upserting, observing, listing and
 * deleting KeywordEntity rows by id. Writes go through performSuspending as writes inside a
 * transaction, while reads use a read-only call or a Flow tied to key_words. Column reading
 * happens both in ContentQueryBlock and in DatabaseAction kind 0, so a schema change must update
 * both. The localization list travels as JSON text through JsonUtils in both directions.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.json.JsonUtils
import kotlinx.coroutines.flow.Flow
import promo.keyword.KeywordEntity

interface KeyWordDao {
    fun observeAll(): Flow<List<KeywordEntity>>

    suspend fun upsertAll(event: ArrayList<KeywordEntity>)

    suspend fun deleteByIds(ids: List<String>)

    suspend fun getAll(): List<KeywordEntity>
}

/**
 * Holds the database and a single upsert adapter. Every write and read goes through
 * performSuspending or createFlow with that database.
 */
class KeyWordDao_Impl(
    __db: RoomDatabase,
) : KeyWordDao {
    private val __db: RoomDatabase

    /**
     * Kept public so ConnectionAction can run the same upsert on a connection it already holds.
     */
    val __upsertAdapterOfKeywordEntity: EntityUpsertAdapter<KeywordEntity>


    init {
        this.__db = __db
        // The upsert adapter tries the INSERT first and, when it hits a uniqueness conflict, runs
        // the UPDATE for that entity instead.
        this.__upsertAdapterOfKeywordEntity =
            EntityUpsertAdapter(object : EntityInsertAdapter<KeywordEntity>() {
                public override fun createQuery(): String =
                    "INSERT INTO `key_words` (`id`,`promo_text`,`category_name`,`file_name`,`anim_file`,`anim_url`,`version`,`localization`,`premium`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Bind positions follow the column list in the INSERT: nine values, with version
                // widened to Long and premium stored as 1 or 0.
                public override fun bind(statement: SQLiteStatement, entity: KeywordEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.promoText)
                    statement.bindText(3, entity.categoryName)
                    statement.bindText(4, entity.animationFileName)
                    statement.bindText(5, entity.animationFilePath)
                    statement.bindText(6, entity.animationFileUrl)
                    statement.bindLong(7, entity.version.toLong())
                    statement.bindText(8, JsonUtils.toJsonLocalizations(entity.localization))
                    val _tmp: Int = if (entity.premium) 1 else 0
                    statement.bindLong(9, _tmp.toLong())
                }
            }, object : EntityDeleteOrUpdateAdapter<KeywordEntity>() {
                public override fun createQuery(): String =
                    "UPDATE `key_words` SET `id` = ?,`promo_text` = ?,`category_name` = ?,`file_name` = ?,`anim_file` = ?,`anim_url` = ?,`version` = ?,`localization` = ?,`premium` = ? WHERE `id` = ?"

                // Binds the same nine values as the insert, then binds the id again at position 10
                // for the WHERE clause, so each row is matched by its current id.
                public override fun bind(statement: SQLiteStatement, entity: KeywordEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.promoText)
                    statement.bindText(3, entity.categoryName)
                    statement.bindText(4, entity.animationFileName)
                    statement.bindText(5, entity.animationFilePath)
                    statement.bindText(6, entity.animationFileUrl)
                    statement.bindLong(7, entity.version.toLong())
                    statement.bindText(8, JsonUtils.toJsonLocalizations(entity.localization))
                    val _tmp: Int = if (entity.premium) 1 else 0
                    statement.bindLong(9, _tmp.toLong())
                    statement.bindText(10, entity.id)
                }
            })
    }

    /**
     * Runs as a write inside a transaction, so a failure partway through the list rolls back every
     * row of that call.
     */
    override suspend fun upsertAll(event: ArrayList<KeywordEntity>): Unit = performSuspending(__db, false,
        true) { _connection: SQLiteConnection ->
        __upsertAdapterOfKeywordEntity.upsert(_connection, event)
    }

    /**
     * The Flow reruns ContentQueryBlock when key_words changes and emits the whole table each
     * time; the query itself is not wrapped in a transaction.
     */
    override fun observeAll(): Flow<List<KeywordEntity>> {
        return createFlow(
            __db,
            false,
            arrayOf("key_words"),
            ContentQueryBlock()
        )
    }

    /**
     * Runs as a read-only call with no transaction. DatabaseAction returns Any?, so the list is
     * cast back unchecked.
     */
    override suspend fun getAll(): List<KeywordEntity> {
        @Suppress("UNCHECKED_CAST")
        return performSuspending(__db, true, false, DatabaseAction(0)) as List<KeywordEntity>
    }

    override suspend fun deleteByIds(ids: List<String>) {
        val _sql: String = buildString {
            append("DELETE FROM key_words WHERE id IN (")
            // Writes one placeholder per id, so three ids give "IN (?,?,?)". An empty list gives
            // "IN ()", which SQLite treats as matching no rows.
            appendPlaceholders(this, ids.size)
            append(")")
        }
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Ids are bound to positions 1 through n in list order, matching the placeholders
            // written above.
            var _argIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            try {
                // A single step runs the whole delete.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The query block that createFlow runs on each emission. It maps every key_words row the same
     * way DatabaseAction kind 0 does.
     */
    private class ContentQueryBlock() : Function1<SQLiteConnection, List<KeywordEntity>> {
        public override fun invoke(_connection: SQLiteConnection): List<KeywordEntity> {
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM key_words")
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPromoText: Int = getColumnIndexOrThrow(_stmt,
                    "promo_text")
                val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt,
                    "category_name")
                val _columnIndexOfAnimationFileName: Int = getColumnIndexOrThrow(_stmt,
                    "file_name")
                val _columnIndexOfAnimationFilePath: Int = getColumnIndexOrThrow(_stmt,
                    "anim_file")
                val _columnIndexOfAnimationFileUrl: Int = getColumnIndexOrThrow(_stmt,
                    "anim_url")
                val _columnIndexOfEventTimestamp: Int = getColumnIndexOrThrow(_stmt,
                    "version")
                val _columnIndexOfLocalization: Int = getColumnIndexOrThrow(_stmt,
                    "localization")
                val _columnIndexOfPremium: Int = getColumnIndexOrThrow(_stmt, "premium")
                val _result: MutableList<KeywordEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: KeywordEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPromoText: String
                    _tmpPromoText = _stmt.getText(_columnIndexOfPromoText)
                    val _tmpCategoryName: String
                    _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                    val _tmpAnimationFileName: String
                    _tmpAnimationFileName = _stmt.getText(_columnIndexOfAnimationFileName)
                    val _tmpAnimationFilePath: String
                    _tmpAnimationFilePath = _stmt.getText(_columnIndexOfAnimationFilePath)
                    val _tmpAnimationFileUrl: String
                    _tmpAnimationFileUrl = _stmt.getText(_columnIndexOfAnimationFileUrl)
                    val _tmpEventTimestamp: Int
                    // Narrowed from Long with toInt, so values outside the Int range keep only
                    // their low 32 bits.
                    _tmpEventTimestamp = _stmt.getLong(_columnIndexOfEventTimestamp).toInt()
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfLocalization)
                    val _tmpLocalization = JsonUtils.parseLocalizations(_tmp)
                    val _tmpPremium: Boolean
                    // Any non-zero premium value reads as true.
                    _tmpPremium = _stmt.getLong(_columnIndexOfPremium).toInt() != 0
                    _item = KeywordEntity(_tmpId, _tmpPromoText,
                        _tmpCategoryName, _tmpAnimationFileName, _tmpAnimationFilePath,
                        _tmpAnimationFileUrl, _tmpEventTimestamp, _tmpLocalization, _tmpPremium)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object
}
