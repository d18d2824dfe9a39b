/*
 * Room data access for the icons_pack table: upserts entities, deletes rows by packId or
 * categoryId, and reads one entity by key. Writes run through performSuspending inside a
 * transaction, while the lookup is read-only. The two nested adapters hold the INSERT and UPDATE
 * SQL and bind an entity's seven columns in the same order, and the upsert adapter combines them.
 */
package app.icons

import app.oblenex.ObleNexEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixDebugLambda
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class ObleNexDaoImpl(private val database: RoomDatabase) : ObleNexDao {
    companion object

    /**
     * Room's upsert adapter tries the insert for each entity and, on a unique constraint conflict,
     * runs the update for it instead.
     */
    internal val __upsertAdapterOfObleNexEntity = EntityUpsertAdapter<ObleNexEntity>(
        ObleNexInsertAdapter(),
        ObleNexUpdateAdapter()
    )

    override suspend fun insertPacks(packs: ArrayList<ObleNexEntity>) {
        // All entities in packs are written in one transaction, so a failure partway rolls the
        // whole batch back.
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { connection ->
                __upsertAdapterOfObleNexEntity.upsert(connection, packs)
            }
        )
    }

    override suspend fun upsertPacks(packIds: ArrayList<String>) {
        // The SQL is built at run time because the number of ? placeholders must equal
        // packIds.size. For ids [a, b] the text is DELETE FROM icons_pack WHERE packId IN (?,?).
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM icons_pack WHERE packId IN (")
        val _inputSize = packIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()

        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { connection ->
                connection.prepare(_sql).use { statement ->
                    packIds.forEachIndexed { index, id ->
                        statement.bindText(index + 1, id)
                    }
                    // A single step runs the DELETE, which returns no rows to read.
                    statement.step()
                }
            }
        )
    }

    override suspend fun findPackByKey(key: String): ObleNexEntity? {
        // Runs the block made from key and 1, read-only and outside a transaction, then casts its
        // result to ObleNexEntity?, so a null result passes through.
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
            block = GarmeLixDebugLambda(key, 1)
        ) as ObleNexEntity?
    }
    class ObleNexInsertAdapter : EntityInsertAdapter<ObleNexEntity>() {
        /**
         * Columns are listed in the order bind uses, positions 1 to 7. order is backquoted because
         * it is an SQL keyword.
         */
        override fun createQuery(): String =
            "INSERT INTO `icons_pack` (`id`,`packId`,`categoryId`,`name`,`previewUrl`,`previewColor`,`order`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ObleNexEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.packId)
            statement.bindText(3, entity.categoryId)
            // name, previewUrl and previewColor are nullable, so each gets bindNull when absent
            // instead of bindText.
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpName)
            }
            val _tmpPreviewUrl: String? = entity.previewUrl
            if (_tmpPreviewUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPreviewUrl)
            }
            val _tmpPreviewColor: String? = entity.previewColor
            if (_tmpPreviewColor == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpPreviewColor)
            }
            // bindLong takes a Long, so order is converted before binding.
            statement.bindLong(7, entity.order.toLong())
        }
    }

    class ObleNexUpdateAdapter : EntityDeleteOrUpdateAdapter<ObleNexEntity>() {
        /**
         * Sets every column, including id, and matches the row by the entity's id.
         */
        override fun createQuery(): String =
            "UPDATE `icons_pack` SET `id` = ?,`packId` = ?,`categoryId` = ?,`name` = ?,`previewUrl` = ?,`previewColor` = ?,`order` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ObleNexEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.packId)
            statement.bindText(3, entity.categoryId)
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpName)
            }
            val _tmpPreviewUrl: String? = entity.previewUrl
            if (_tmpPreviewUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPreviewUrl)
            }
            val _tmpPreviewColor: String? = entity.previewColor
            if (_tmpPreviewColor == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpPreviewColor)
            }
            statement.bindLong(7, entity.order.toLong())
            // Position 8 is the WHERE key, so id is bound a second time after the seven SET
            // values.
            statement.bindText(8, entity.id)
        }
    }
    override suspend fun deleteByIds(categoryIds: List<String>) {
        // Uses the same placeholder pattern as upsertPacks but matches categoryId, so every pack
        // in the listed categories is deleted.
        val stringBuilder = buildString {
            append("DELETE FROM icons_pack WHERE categoryId IN (")
            appendPlaceholders(this, categoryIds.size)
            append(")")
        }

        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { connection ->
                connection.prepare(stringBuilder).use { statement ->
                    categoryIds.forEachIndexed { index, id ->
                        statement.bindText(index + 1, id)
                    }
                    statement.step()
                }
            }
        )
    }
}
