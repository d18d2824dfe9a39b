/*
 * Stores and reads theme categories, theme previews and their localized names on connections from
 * a RoomDatabase. Writes run through performSuspending in a write transaction, either with
 * hand-built DELETE … IN statements or through the nested adapters. loadThemes is a one-shot read
 * of previews by category id. The category reads return Flows from createFlow that re-run when
 * theme_preview, localized_name or theme_category changes. Each category read makes two passes
 * over one statement: the first collects relation keys and fetches related rows in bulk, then the
 * statement is rewound and the results are built.
 */
package app.theme.data

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import entity.ThemeCategoryEntity
import entity.ThemePreviewEntity
import entity.ThemeCategoryWithPreviews
import kotlinx.coroutines.flow.Flow
import app.localization2.LocalizedNameEntity

class ThemeDaoImpl(
    private val db: RoomDatabase
) : ThemeDao {
    /**
     * The adapters are created once per DAO and reused by every call; each one prepares the
     * statement from createQuery and binds it once per entity.
     */
    internal val __insertAdapterOfThemeCategoryEntity =
        ThemeCategoryInsertAdapter()
    internal val __insertAdapterOfThemePreviewEntity = ThemePreviewInsertAdapter()
    /**
     * This adapter extends EntityInsertAdapter, but its query is a DELETE, so deletePreviews goes
     * through its insert method.
     */
    internal val __deleteAdapterOfThemePreviewEntity = ThemePreviewDeleteAdapter()

    /**
     * Deletes every theme_category row whose id is in ids, with one statement.
     */
    override suspend fun deleteCategories(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM theme_category WHERE id IN (")
        // appendPlaceholders writes one comma-separated '?' per id, so three ids build "DELETE
        // FROM theme_category WHERE id IN (?,?,?)".
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The arguments false, true mean a writable connection inside a transaction, so an
        // exception rolls the delete back.
        performSuspending(db, false, true) { _connection
                ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite bind positions are 1-based, so the n-th id fills placeholder n, matching
                // the order written by appendPlaceholders.
                var _argIndex: Int = 1
                for (id in ids) {
                    _stmt.bindText(_argIndex, id)
                    _argIndex++
                }
                // A DELETE yields no rows, so a single step executes it.
                _stmt.step()
            } finally {
                // The statement is released even when binding or stepping throws.
                _stmt.close()
            }
        }
    }

    /**
     * The adapter uses INSERT OR REPLACE, so a category that conflicts with an existing row
     * replaces it instead of failing, and the whole list is written in one transaction.
     */
    override suspend fun insertCategories(categories: List<ThemeCategoryEntity>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfThemeCategoryEntity.insert(_connection, categories)
        }
    }

    override suspend fun insertThemes(previews: List<ThemePreviewEntity>) {
        performSuspending(db, false, true) { _connection ->
            __insertAdapterOfThemePreviewEntity.insert(_connection, previews)
        }
    }

    /**
     * Previews are removed by id only; the other fields of each entity are ignored, and an id with
     * no row is a no-op.
     */
    override suspend fun deletePreviews(previews: ArrayList<ThemePreviewEntity>) {
        performSuspending(db, false, true) { _connection ->
            __deleteAdapterOfThemePreviewEntity.insert(_connection, previews)
        }
    }

    /**
     * Returns theme_preview rows whose categoryId (not id) is in ids. The SQL has no ORDER BY, so
     * rows come back in SQLite's order.
     */
    override suspend fun loadThemes(ids: List<String>): List<ThemePreviewEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM theme_preview WHERE categoryId IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The arguments true, false mean a read-only connection with no transaction.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            var _argIndex: Int = 1
            for (id in ids) {
                _stmt.bindText(_argIndex, id)
                _argIndex++
            }
            val _result: MutableList<ThemePreviewEntity> = mutableListOf()
            try {
                // Positions are looked up by name in the SELECT * result, and
                // getColumnIndexOrThrow throws when a column is absent, so a schema mismatch fails
                // here instead of producing wrong data.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, ThemeDaoImpl.ID)
                val _columnIndexOfThemeId: Int =
                    getColumnIndexOrThrow(_stmt, ThemeDaoImpl.THEME_ID)
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, ThemeDaoImpl.CATEGORY_ID)
                val _columnIndexOfAnalyticsName: Int =
                    getColumnIndexOrThrow(_stmt, ThemeDaoImpl.ANALYTICS_NAME)
                val _columnIndexOfPreviewUrl: Int =
                    getColumnIndexOrThrow(_stmt, ThemeDaoImpl.PREVIEW_URL)
                val _columnIndexOfPreviewColor: Int =
                    getColumnIndexOrThrow(_stmt, ThemeDaoImpl.PREVIEW_COLOR)
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, ThemeDaoImpl.NAME)
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, ThemeDaoImpl.ORDER)
                while (_stmt.step()) {
                    val _item: ThemePreviewEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpThemeId: String
                    _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
                    val _tmpCategoryId: String
                    _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                    val _tmpAnalyticsName: String
                    _tmpAnalyticsName = _stmt.getText(_columnIndexOfAnalyticsName)
                    // previewUrl, previewColor and name are nullable, so isNull is checked first
                    // and SQL NULL becomes Kotlin null instead of being read as text.
                    val _tmpPreviewUrl: String?
                    if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null
                    } else {
                        _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
                    }
                    val _tmpPreviewColor: String?
                    if (_stmt.isNull(_columnIndexOfPreviewColor)) {
                        _tmpPreviewColor = null
                    } else {
                        _tmpPreviewColor = _stmt.getText(_columnIndexOfPreviewColor)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOrder: Int
                    // order is read as a 64-bit integer and narrowed with toInt(), which keeps
                    // only the low 32 bits.
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _item = ThemePreviewEntity(
                        id = _tmpId,
                        order = _tmpOrder,
                        themeId = _tmpThemeId,
                        categoryId = _tmpCategoryId,
                        analyticsName = _tmpAnalyticsName,
                        previewUrl = _tmpPreviewUrl,
                        previewColor = _tmpPreviewColor,
                        name = _tmpName
                    )
                    _result.add(_item)
                }
            } finally {
                _stmt.close()
            }
            return@performSuspending _result
        }
    }

    /**
     * Emits the category with this id together with its localized name and previews, or null when
     * no row matches. The query runs inside a transaction (createFlow's true), so the category,
     * names and previews are read in one go, and it re-runs whenever any of the three listed
     * tables changes.
     */
    override fun observeThemeCategory(categoryId: String): Flow<ThemeCategoryWithPreviews?> {
        val _sql: String = "SELECT * FROM theme_category WHERE id = ?"
        return createFlow(db, true, arrayOf(
            "theme_preview",
            "localized_name",
            "theme_category"
        )) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, categoryId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "nameKey")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                // These are the first-pass maps: nameKey to name (null until fetched) and category
                // id to previews (empty until fetched). ArrayMap keeps each key once, so two
                // categories sharing a nameKey cause a single lookup.
                val _collectionName:
                        ArrayMap<String, LocalizedNameEntity?> = ArrayMap()
                val _collectionPreviews:
                        ArrayMap<String, MutableList<ThemePreviewEntity>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfNameKey)
                    // Only the key matters here; the null value is a placeholder that the name
                    // fetch overwrites when a localized_name row matches.
                    _collectionName[_tmpKey] = null
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    // The guard keeps the existing list when the same id appears twice instead of
                    // replacing it.
                    if (!_collectionPreviews.containsKey(_tmpKey_1)) {
                        _collectionPreviews[_tmpKey_1] = mutableListOf()
                    }
                }
                // reset rewinds the statement and keeps its binding, so the second step() pass
                // below rereads the same rows after the relation maps are filled.
                _stmt.reset()
                // Both relation fetches must run before the second pass, because that pass only
                // reads their results out of the maps.
                __fetchRelationshipLocalizedNameEntity(_connection, _collectionName)
                __fetchRelationshipThemePreviewEntity(_connection, _collectionPreviews)
                var _tmpResult: ThemeCategoryWithPreviews? = null
                // Only the first row becomes the result; when the query returned no rows, null is
                // emitted.
                if (_stmt.step()) {
                    val _tmpCategory: ThemeCategoryEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpNameKey: String
                    _tmpNameKey = _stmt.getText(_columnIndexOfNameKey)
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _tmpCategory = ThemeCategoryEntity(
                        id = _tmpId,
                        nameKey = _tmpNameKey,
                        order = _tmpOrder
                    )
                    // This stays null when no localized_name row has this key.
                    val _tmpName: LocalizedNameEntity? = _collectionName[_tmpNameKey]
                    val _tmpPreviewsCollection: MutableList<ThemePreviewEntity> =
                        checkNotNull(_collectionPreviews[_tmpId])
                    _tmpResult = ThemeCategoryWithPreviews(_tmpCategory, _tmpName,
                        _tmpPreviewsCollection)
                }
                return@createFlow _tmpResult
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * This uses the same two-pass scheme as observeThemeCategory but keeps every row, so an empty
     * table gives an empty list. With no ORDER BY, the list follows SQLite's row order, not the
     * order column.
     */
    override fun observeThemeCategories(): Flow<List<ThemeCategoryWithPreviews>> {
        val _sql: String = "SELECT * FROM theme_category"
        return createFlow(db, true, arrayOf(
            "theme_preview",
            "localized_name",
            "theme_category"
        )) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "nameKey")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _collectionName:
                        ArrayMap<String, LocalizedNameEntity?> = ArrayMap()
                val _collectionPreviews:
                        ArrayMap<String, MutableList<ThemePreviewEntity>> = ArrayMap()
                while (_stmt.step()) {
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfNameKey)
                    _collectionName[_tmpKey] = null
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                    if (!_collectionPreviews.containsKey(_tmpKey_1)) {
                        _collectionPreviews[_tmpKey_1] = mutableListOf()
                    }
                }
                _stmt.reset()
                __fetchRelationshipLocalizedNameEntity(_connection, _collectionName)
                __fetchRelationshipThemePreviewEntity(_connection, _collectionPreviews)
                val _result: MutableList<ThemeCategoryWithPreviews> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ThemeCategoryWithPreviews
                    val _tmpCategory: ThemeCategoryEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpNameKey: String
                    _tmpNameKey = _stmt.getText(_columnIndexOfNameKey)
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _tmpCategory = ThemeCategoryEntity(
                        id = _tmpId,
                        nameKey = _tmpNameKey,
                        order = _tmpOrder
                    )
                    val _tmpName: LocalizedNameEntity? = _collectionName[_tmpNameKey]
                    val _tmpPreviewsCollection: MutableList<ThemePreviewEntity> =
                        checkNotNull(_collectionPreviews[_tmpId])
                    _item = ThemeCategoryWithPreviews(_tmpCategory, _tmpName,
                        _tmpPreviewsCollection)
                    _result.add(_item)
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills _map in place, setting each key's value to a LocalizedNameEntity with that key; keys
     * without a row keep null. When one key has several rows, for example one per language, each
     * row overwrites the previous one, so the map ends with whichever row SQLite returned last.
     */
    internal fun __fetchRelationshipLocalizedNameEntity(_connection: SQLiteConnection, _map: ArrayMap<String, LocalizedNameEntity?>) {
        // An empty map needs no query, and returning here avoids building an empty IN list.
        if (_map.isEmpty()) {
            return
        }
        // More than 999 keys would exceed the bound-parameter cap of one statement.
        // recursiveFetchArrayMap therefore calls this method on chunks of at most 999 keys, so
        // 2,500 keys become chunks of 999, 999 and 502. With false, each chunk's values are copied
        // back into _map.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                __fetchRelationshipLocalizedNameEntity(_connection,
                    _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `key`,`language`,`value` FROM `localized_name` WHERE `key` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Keys are bound in ArrayMap index order, one per placeholder.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size) {
            val _item: String = _map.keyAt(i)
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the result has no key column; the method then leaves
            // every value unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "key")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the explicit column list in the SELECT above: key,
            // language, value.
            val _columnIndexOfKey: Int = 0
            val _columnIndexOfLanguage: Int = 1
            val _columnIndexOfValue: Int = 2
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Each row is matched back to the map by its key text before the entity is stored.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: LocalizedNameEntity
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfKey)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    _item_1 = LocalizedNameEntity(
                        key = _tmpKey_1,
                        language = _tmpLanguage,
                        value = _tmpValue
                    )
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each preview row to the list registered under its categoryId, and categories without
     * previews keep their empty list. The lists are the caller's own objects, so on the chunked
     * path (true) rows are added to them directly and nothing needs copying back.
     */
    internal fun __fetchRelationshipThemePreviewEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<ThemePreviewEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                __fetchRelationshipThemePreviewEntity(_connection,
                    _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The column list is spelled out so the fixed indices 0 to 7 below line up with it.
        _stringBuilder.append("SELECT `id`,`themeId`,`categoryId`,`analyticsName`,`previewUrl`,`previewColor`,`name`,`order` FROM `theme_preview` WHERE `categoryId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size) {
            val _item: String = _map.keyAt(i)
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "categoryId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfThemeId: Int = 1
            val _columnIndexOfCategoryId: Int = 2
            val _columnIndexOfAnalyticsName: Int = 3
            val _columnIndexOfPreviewUrl: Int = 4
            val _columnIndexOfPreviewColor: Int = 5
            val _columnIndexOfName: Int = 6
            val _columnIndexOfOrder: Int = 7
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // A null lookup means the row's categoryId was not requested, and that row is
                // skipped.
                val _tmpRelation: MutableList<ThemePreviewEntity>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: ThemePreviewEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpThemeId: String
                    _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
                    val _tmpCategoryId: String
                    _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                    val _tmpAnalyticsName: String
                    _tmpAnalyticsName = _stmt.getText(_columnIndexOfAnalyticsName)
                    val _tmpPreviewUrl: String?
                    if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null
                    } else {
                        _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
                    }
                    val _tmpPreviewColor: String?
                    if (_stmt.isNull(_columnIndexOfPreviewColor)) {
                        _tmpPreviewColor = null
                    } else {
                        _tmpPreviewColor = _stmt.getText(_columnIndexOfPreviewColor)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _item_1 = ThemePreviewEntity(
                        id = _tmpId,
                        order = _tmpOrder,
                        themeId = _tmpThemeId,
                        categoryId = _tmpCategoryId,
                        analyticsName = _tmpAnalyticsName,
                        previewUrl = _tmpPreviewUrl,
                        previewColor = _tmpPreviewColor,
                        name = _tmpName
                    )
                    // Rows are appended in SQLite's return order, so one category's previews are
                    // not sorted by order.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds id, nameKey and order to placeholders 1 to 3; order is widened to Long because
     * bindLong takes a 64-bit value.
     */
    internal class ThemeCategoryInsertAdapter() : EntityInsertAdapter<ThemeCategoryEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `theme_category` (`id`,`nameKey`,`order`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ThemeCategoryEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.nameKey)
            statement.bindLong(3, entity.order.toLong())
        }
    }

    /**
     * Binds the eight columns in the order listed in the INSERT. A missing previewUrl,
     * previewColor or name is bound as SQL NULL, so a replaced row loses any earlier value in
     * those columns.
     */
    internal class ThemePreviewInsertAdapter() : EntityInsertAdapter<ThemePreviewEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `theme_preview` (`id`,`themeId`,`categoryId`,`analyticsName`,`previewUrl`,`previewColor`,`name`,`order`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ThemePreviewEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.themeId)
            statement.bindText(3, entity.categoryId)
            statement.bindText(4, entity.analyticsName)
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
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpName)
            }
            statement.bindLong(8, entity.order.toLong())
        }
    }

    /**
     * Its query is a DELETE keyed on id, so EntityInsertAdapter's insert removes one row per
     * entity here.
     */
    internal class ThemePreviewDeleteAdapter() : EntityInsertAdapter<ThemePreviewEntity>() {
        override fun createQuery(): String =
            "DELETE FROM `theme_preview` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ThemePreviewEntity) {
            statement.bindText(1, entity.id)
        }
    }

    /**
     * These are the column names loadThemes uses to find positions in the SELECT * result; they
     * must match the theme_preview columns, or getColumnIndexOrThrow throws.
     */
    companion object {
        private const val THEME_ID: String = "themeId"

        private const val CATEGORY_ID: String = "categoryId"

        private const val ANALYTICS_NAME: String = "analyticsName"

        private const val PREVIEW_URL: String = "previewUrl"

        private const val PREVIEW_COLOR: String = "previewColor"

        private const val NAME: String = "name"

        private const val ORDER: String = "order"

        private const val ID: String = "id"
    }
}
