/*
 * Implements ObleNexCategoryDao and provides the two relation loaders that
 * CategoriesWithPacksQuery calls. observeCategories gives a Flow that re-runs that query in a
 * transaction when any of its three tables changes. The loaders fill maps keyed by category id and
 * name key, with one IN query per batch of at most 999 keys.
 */
package app.icons

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexCategoryWithPreviewsAndLocalizedNameEntity
import app.oblenex.ObleNexEntity
import app.localization2.LocalizedNameEntity
import kotlinx.coroutines.flow.Flow

class ObleNexCategoryDaoImpl(
    val db: RoomDatabase
) : ObleNexCategoryDao {

    /**
     * Its INSERT OR REPLACE statement overwrites a category that has the same id.
     */
    val __insertionAdapterOfObleNexCategoryEntity = ObleNexCategoryInsertionAdapter()

    override suspend fun insertCategories(categories: ArrayList<ObleNexCategoryEntity>) {
        val action: (SQLiteConnection) -> Unit = { connection ->
            __insertionAdapterOfObleNexCategoryEntity.insert(connection, categories)
        }
        performSuspending(db, false, true, action)
    }

    override fun observeCategories(): Flow<List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity>> {
        // Lists every table CategoriesWithPacksQuery reads, so a change to packs or names also
        // re-emits the categories.
        val _tables = arrayOf("icons_pack", "localized_name", "icons_pack_category")
        val query = CategoriesWithPacksQuery(this@ObleNexCategoryDaoImpl)
        return createFlow(db, true, _tables, query)
    }

    override suspend fun deleteByIds(ids: List<String>) {
        val sql = buildString {
            append("DELETE FROM  icons_pack_category WHERE id IN (")
            val _inputSize = ids.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val action = DeleteObleNexCategoriesAction(sql, ids)
        performSuspending(db, false, true, action)
    }

    /**
     * Appends to each list in the map the icons_pack rows whose categoryId equals its key. Rows
     * for other keys are skipped. The SELECT has no ORDER BY, so list order follows the order the
     * rows come back.
     */
    fun fillPacksByCategory(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<ObleNexEntity>>
    ) {
        if (map.isEmpty()) {
            return
        }
        // More than 999 keys would need too many bound parameters, so the map is split into
        // chunks, each filled by this method. True marks the values as lists filled in place.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true, LoadPacksChunkAction(this, connection))
            return
        }

        val sql = buildString {
            append("SELECT `id`,`packId`,`categoryId`,`name`,`previewUrl`,`previewColor`,`order` FROM `icons_pack` WHERE `categoryId` IN (")
            val _inputSize = map.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _statement = connection.prepare(sql)
        var _argIndex = 1
        // Binds keys in the map's iteration order to positions 1..n, matching the n placeholders.
        for (_item in map.keys) {
            _statement.bindText(_argIndex, _item)
            _argIndex++
        }

        try {
            val _columnIndexOfCategoryId = getColumnIndex(_statement, "categoryId")
            // Without a categoryId column, every list stays empty, and the finally still closes
            // the statement.
            if (_columnIndexOfCategoryId == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey = _statement.getText(_columnIndexOfCategoryId)
                val _tmpRelation = map[_tmpKey]

                if (_tmpRelation != null) {
                    // Indices 0 to 6 follow the SELECT's column list. name, previewUrl and
                    // previewColor stay null when NULL, and order is narrowed from long to Int.
                    _tmpRelation.add(
                        ObleNexEntity(
                            _statement.getText(0),
                            _statement.getText(1),
                            _statement.getText(2),
                            if (_statement.isNull(3)) {
                                null
                            } else {
                                _statement.getText(3)
                            },
                            if (_statement.isNull(4)) {
                                null
                            } else {
                                _statement.getText(4)
                            },
                            if (_statement.isNull(5)) {
                                null
                            } else {
                                _statement.getText(5)
                            },
                            _statement.getLong(6).toInt()
                        )
                    )
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Replaces null values with the localized_name row whose key matches, and keys with no row
     * stay null. Each matching row overwrites the last, so a key with one row per language keeps
     * the last row returned.
     */
    fun fillLocalizedNames(
        connection: SQLiteConnection,
        map: ArrayMap<String, LocalizedNameEntity?>
    ) {
        if (map.isEmpty()) {
            return
        }
        // Uses the same 999-key split, with false because each value is one entity; the helper
        // copies chunk results back into the map.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { chunk ->
                fillLocalizedNames(connection, chunk)
            }
            return
        }

        val sql = buildString {
            append("SELECT `key`,`language`,`value` FROM `localized_name` WHERE `key` IN (")
            val _inputSize = map.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _statement = connection.prepare(sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _statement.bindText(_argIndex, _item)
            _argIndex++
        }

        try {
            val _columnIndexOfNameKey = getColumnIndex(_statement, "key")
            if (_columnIndexOfNameKey == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey = _statement.getText(_columnIndexOfNameKey)
                if (map.containsKey(_tmpKey)) {
                    // Indices 0, 1 and 2 are key, language and value, in the order the SELECT
                    // names them.
                    val _tmpRelation = LocalizedNameEntity(
                        _statement.getText(0),
                        _statement.getText(1),
                        _statement.getText(2)
                    )
                    map[_tmpKey] = _tmpRelation
                }
            }
        } finally {
            _statement.close()
        }
    }

    class ObleNexCategoryInsertionAdapter : EntityInsertAdapter<ObleNexCategoryEntity>() {

        /**
         * Positions 1 to 3 match the column list in createQuery, and order is widened to a long.
         */
        override fun bind(statement: SQLiteStatement, entity: ObleNexCategoryEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.nameKey)
            statement.bindLong(3, entity.order.toLong())
        }

        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `icons_pack_category` (`id`,`nameKey`,`order`) VALUES (?,?,?)"
    }

    companion object
}
