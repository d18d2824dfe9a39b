/*
 * Room DAO for keyboard content: categories live in keyboard_content_category, previews in
 * keyboard_content_preview, and localized_name rows are linked to a category by its name. Reads
 * either become Flows through createFlow, which reruns the block whenever a listed table changes,
 * or run once through performSuspending or performBlocking. Writes go through four adapter fields,
 * which bind entity fields by position into fixed INSERT OR IGNORE and UPDATE OR ABORT statements.
 * The IN-list deletes build their SQL per call, with one placeholder per key. contentFlow is the
 * one query that assembles relations: it reads the category rows in two passes and fills two
 * ArrayMaps keyed by category name through the fetch helpers in between.
 */
package app.keyboard.content

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithPreviewsAndLocalizedNameEntity
import raldevan.RaldeVanPreviewEntity
import app.localization2.LocalizedNameEntity
import kotlinx.coroutines.flow.Flow

/**
 * Silences warnings for unchecked casts, deprecated calls and redundant nullable types across the
 * whole class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_NULLABLE")
internal class RaldeVanDao_Impl(private val __db: RoomDatabase) : RaldeVanDao {
    /**
     * Each adapter is created once with the DAO and reused by every call of its insert or update
     * method. The category insert adapter is internal, while the other three are private.
     */
    internal val categoryInsertAdapter = CategoryInsertAdapter()
    private val previewInsertAdapter = PreviewInsertAdapter()
    private val categoryUpdateAdapter = CategoryUpdateAdapter()
    private val previewUpdateAdapter = PreviewUpdateAdapter()

    /**
     * Emits every category in position order, each with its previews and its localized name.
     */
    override fun contentFlow(): Flow<List<RaldeVanCategoryWithPreviewsAndLocalizedNameEntity>> {
        val sql = "\n" +
                "            SELECT * FROM keyboard_content_category\n" +
                "            ORDER BY position\n" +
                "        "
        // A write to any of the three listed tables reruns the whole block. The true argument runs
        // it in a transaction, so the category query and both relation queries read the same
        // state.
        return createFlow(__db, true, arrayOf("keyboard_content_preview", "localized_name",
                "keyboard_content_category")) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Indexes are resolved once by column name. A missing column throws rather than
                // reading the wrong slot.
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val previewsByCategory = ArrayMap<String, MutableList<RaldeVanPreviewEntity>>()
                val localizedNames = ArrayMap<String, LocalizedNameEntity?>()
                // First pass collects the category keys so the relations can be loaded in bulk
                while (statement.step()) {
                    // Each distinct name gets one empty preview list. A repeated name keeps the
                    // list already there, so the relation fetch adds its previews to a single
                    // list.
                    val key = statement.getText(nameIndex)
                    if (!previewsByCategory.containsKey(key)) {
                        previewsByCategory.put(key, ArrayList())
                    }
                    // Every name starts mapped to null, so a category without a localized_name row
                    // ends up with null rather than a missing key.
                    localizedNames.put(statement.getText(nameIndex), null)
                }
                // Rewinds the statement so the second loop steps through the same category rows
                // again without preparing the query anew.
                statement.reset()
                // Both maps must be filled before the second pass, because that pass only looks
                // results up by name.
                fetchPreviewRelationship(connection, previewsByCategory)
                fetchLocalizedNameRelationship(connection, localizedNames)
                val result = ArrayList<RaldeVanCategoryWithPreviewsAndLocalizedNameEntity>()
                while (statement.step()) {
                    val name = statement.getText(nameIndex)
                    val position = statement.getLong(positionIndex).toInt()
                    val category = RaldeVanCategoryEntity(name, position)
                    // getValue finds a list for every name here, because the first pass put one in
                    // for each name this pass sees. Example: with categories a and b and previews
                    // only in a, the map holds a -> [p1, p2] and b -> [].
                    val previews: List<RaldeVanPreviewEntity> =
                            previewsByCategory.getValue(statement.getText(nameIndex))
                    // Null when no localized_name row has this category name as its key.
                    val localizedName = localizedNames.get(statement.getText(nameIndex))
                    result.add(RaldeVanCategoryWithPreviewsAndLocalizedNameEntity(category, previews,
                            localizedName))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Emits the previews whose id equals previewId, as an empty list when none match. Only changes
     * to keyboard_content_preview trigger a new emission, and false runs the single query without
     * a transaction.
     */
    override fun queryFlow(previewId: String): Flow<List<RaldeVanPreviewEntity>> {
        val sql = "\n" +
                "        SELECT * FROM keyboard_content_preview\n" +
                "        WHERE id = ?\n" +
                "        "
        return createFlow(__db, false, arrayOf("keyboard_content_preview")) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Bound before the column lookups. SQLite parameters are counted from 1.
                statement.bindText(1, previewId)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val imageNameIndex = getColumnIndexOrThrow(statement, "image_name")
                val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                val imageFullPathIndex = getColumnIndexOrThrow(statement, "image_full_path")
                val previewColorIndex = getColumnIndexOrThrow(statement, "preview_color")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanPreviewEntity>()
                while (statement.step()) {
                    // preview_color and name are the only columns checked with isNull. The other
                    // text columns are read directly.
                    val previewColor = if (statement.isNull(previewColorIndex)) null
                            else statement.getText(previewColorIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    result.add(RaldeVanPreviewEntity(statement.getText(idIndex),
                            statement.getText(categoryIndex),
                            statement.getText(imageNameIndex), statement.getText(imagePathIndex),
                            statement.getText(imageFullPathIndex), previewColor, name,
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Matches previews whose name column equals previewId and whose category equals categoryId.
     * The element type is nullable, but every element added below is a built entity.
     */
    override fun queryByName(previewId: String, categoryId: String):
            Flow<List<RaldeVanPreviewEntity?>> {
        val sql = "\n" +
                "        SELECT * FROM keyboard_content_preview\n" +
                "        WHERE name = ?\n" +
                "        AND category = ?\n" +
                "        "
        return createFlow(__db, false, arrayOf("keyboard_content_preview")) { connection ->
            val statement = connection.prepare(sql)
            try {
                // The first placeholder is the name and the second is the category, in WHERE
                // clause order.
                statement.bindText(1, previewId)
                statement.bindText(2, categoryId)
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val imageNameIndex = getColumnIndexOrThrow(statement, "image_name")
                val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                val imageFullPathIndex = getColumnIndexOrThrow(statement, "image_full_path")
                val previewColorIndex = getColumnIndexOrThrow(statement, "preview_color")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanPreviewEntity?>()
                while (statement.step()) {
                    val previewColor = if (statement.isNull(previewColorIndex)) null
                            else statement.getText(previewColorIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    result.add(RaldeVanPreviewEntity(statement.getText(idIndex),
                            statement.getText(categoryIndex),
                            statement.getText(imageNameIndex), statement.getText(imagePathIndex),
                            statement.getText(imageFullPathIndex), previewColor, name,
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Emits the category rows in position order without relations. It re-emits when
     * keyboard_content_category or localized_name changes, and runs in a transaction because of
     * the true argument.
     */
    override fun categoryFlow(): Flow<List<RaldeVanCategoryEntity>> {
        val sql = "SELECT * FROM keyboard_content_category ORDER BY position"
        return createFlow(__db, true, arrayOf("localized_name", "keyboard_content_category")) { connection ->
            val statement = connection.prepare(sql)
            try {
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanCategoryEntity>()
                while (statement.step()) {
                    result.add(RaldeVanCategoryEntity(statement.getText(nameIndex),
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Emits every preview row, with no ORDER BY, each time keyboard_content_preview changes.
     */
    override fun previewFlow(): Flow<List<RaldeVanPreviewEntity>> {
        val sql = "SELECT * FROM keyboard_content_preview"
        return createFlow(__db, false, arrayOf("keyboard_content_preview")) { connection ->
            val statement = connection.prepare(sql)
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val imageNameIndex = getColumnIndexOrThrow(statement, "image_name")
                val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                val imageFullPathIndex = getColumnIndexOrThrow(statement, "image_full_path")
                val previewColorIndex = getColumnIndexOrThrow(statement, "preview_color")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanPreviewEntity>()
                while (statement.step()) {
                    val previewColor = if (statement.isNull(previewColorIndex)) null
                            else statement.getText(previewColorIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    result.add(RaldeVanPreviewEntity(statement.getText(idIndex),
                            statement.getText(categoryIndex),
                            statement.getText(imageNameIndex), statement.getText(imagePathIndex),
                            statement.getText(imageFullPathIndex), previewColor, name,
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction (false, true) and returns one id per
     * entity in input order. With INSERT OR IGNORE, an entity that conflicts with an existing row
     * is skipped and gets -1 in the returned list.
     */
    override suspend fun insertContentCategories(
            contentCategory: List<RaldeVanCategoryEntity>): List<Long> {
        return performSuspending(__db, false, true) { connection ->
            categoryInsertAdapter.insertAndReturnIdsList(connection, contentCategory)
        }
    }

    /**
     * One-shot read of all previews on a read-only connection without a transaction (true, false).
     * It suspends rather than blocking the caller.
     */
    override suspend fun loadPreviewRows(): List<RaldeVanPreviewEntity> {
        val sql = "SELECT * FROM keyboard_content_preview"
        return performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val imageNameIndex = getColumnIndexOrThrow(statement, "image_name")
                val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                val imageFullPathIndex = getColumnIndexOrThrow(statement, "image_full_path")
                val previewColorIndex = getColumnIndexOrThrow(statement, "preview_color")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanPreviewEntity>()
                while (statement.step()) {
                    val previewColor = if (statement.isNull(previewColorIndex)) null
                            else statement.getText(previewColorIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    result.add(RaldeVanPreviewEntity(statement.getText(idIndex),
                            statement.getText(categoryIndex),
                            statement.getText(imageNameIndex), statement.getText(imagePathIndex),
                            statement.getText(imageFullPathIndex), previewColor, name,
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * One-shot read of all category rows in table order. Unlike categoryFlow, it does not sort by
     * position.
     */
    override suspend fun loadCategoryRows(): List<RaldeVanCategoryEntity> {
        val sql = "SELECT * FROM keyboard_content_category"
        return performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanCategoryEntity>()
                while (statement.step()) {
                    result.add(RaldeVanCategoryEntity(statement.getText(nameIndex),
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Reads the previews whose id is in previewIds, sorted by position. The SQL is rebuilt on
     * every call because the placeholder count follows the list size.
     */
    override fun selectIds(previewIds: ArrayList<String>):
            List<RaldeVanPreviewEntity> {
        val builder = StringBuilder()
        builder.append("\n")
        builder.append("        SELECT * FROM keyboard_content_preview\n")
        builder.append("        WHERE id IN (")
        val inputSize = previewIds.size
        // Writes one comma-separated ? per id, so three ids give IN (?,?,?).
        appendPlaceholders(builder, inputSize)
        builder.append(")")
        builder.append("\n")
        builder.append("        ORDER BY position")
        builder.append("\n")
        builder.append("    ")
        val sql = builder.toString()
        // performBlocking holds the calling thread until the read-only query (true, false)
        // completes.
        return performBlocking(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Ids bind to placeholders 1..n in list order, matching the placeholders appended
                // above.
                var argIndex = 1
                for (item in previewIds) {
                    statement.bindText(argIndex, item)
                    argIndex++
                }
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val categoryIndex = getColumnIndexOrThrow(statement, "category")
                val imageNameIndex = getColumnIndexOrThrow(statement, "image_name")
                val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                val imageFullPathIndex = getColumnIndexOrThrow(statement, "image_full_path")
                val previewColorIndex = getColumnIndexOrThrow(statement, "preview_color")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val result = ArrayList<RaldeVanPreviewEntity>()
                while (statement.step()) {
                    val previewColor = if (statement.isNull(previewColorIndex)) null
                            else statement.getText(previewColorIndex)
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    result.add(RaldeVanPreviewEntity(statement.getText(idIndex),
                            statement.getText(categoryIndex),
                            statement.getText(imageNameIndex), statement.getText(imagePathIndex),
                            statement.getText(imageFullPathIndex), previewColor, name,
                            statement.getLong(positionIndex).toInt()))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Same insert-or-ignore behaviour as insertContentCategories, applied to previews: -1 marks a
     * preview that conflicted with an existing row.
     */
    override suspend fun insertContentPreviews(preview:
                                                List<RaldeVanPreviewEntity>): List<Long> {
        return performSuspending(__db, false, true) { connection ->
            previewInsertAdapter.insertAndReturnIdsList(connection, preview)
        }
    }

    // Runs the interface's default implementation inside a single transaction
    override suspend fun upsertContentCategories(categories: List<RaldeVanCategoryEntity>) {
        // If the block throws, everything written inside it is rolled back together.
        performInTransactionSuspending(__db) {
            super.upsertContentCategories(categories)
        }
    }

    // Runs the interface's default implementation inside a single transaction
    override suspend fun upsertContentPreviews(previews: List<RaldeVanPreviewEntity>) {
        performInTransactionSuspending(__db) {
            super.upsertContentPreviews(previews)
        }
    }

    /**
     * Updates each category row matched by its name, all in one write transaction. The row count
     * from handleMultiple is discarded, so a category with no stored row changes nothing and
     * raises no error.
     */
    override suspend fun updateContentCategories(entityCategory:
                                                  List<RaldeVanCategoryEntity>) {
        performSuspending<Unit>(__db, false, true) { connection ->
            categoryUpdateAdapter.handleMultiple(connection, entityCategory)
        }
    }

    /**
     * Previews are matched on both id and category. A preview whose category differs from the
     * stored row matches nothing and leaves the table unchanged.
     */
    override suspend fun updateContentPreviews(entityPreview:
                                                List<RaldeVanPreviewEntity>) {
        performSuspending<Unit>(__db, false, true) { connection ->
            previewUpdateAdapter.handleMultiple(connection, entityPreview)
        }
    }

    /**
     * Deletes every category whose name is in the list, in one statement inside a write
     * transaction.
     */
    override suspend fun deleteCategories(categories: List<String>) {
        val builder = StringBuilder()
        builder.append("\n")
        builder.append("            DELETE FROM keyboard_content_category\n")
        builder.append("            WHERE name IN (")
        val inputSize = categories.size
        appendPlaceholders(builder, inputSize)
        builder.append(")")
        builder.append("\n")
        builder.append("        ")
        val query = builder.toString()
        performSuspending<Unit>(__db, false, true) { connection ->
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                for (item in categories) {
                    statement.bindText(argIndex, item)
                    argIndex++
                }
                // One step runs the DELETE to completion, since a DELETE returns no rows to step
                // through.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Deletes the previews whose id is in ids and whose category equals category, in one statement
     * inside a write transaction. A listed id stored under a different category is kept.
     */
    override suspend fun updatePreviewGroup(ids: List<String>, category: String) {
        val builder = StringBuilder()
        builder.append("\n")
        builder.append("            DELETE FROM keyboard_content_preview\n")
        builder.append("            WHERE id IN (")
        val inputSize = ids.size
        appendPlaceholders(builder, inputSize)
        builder.append(")")
        builder.append("\n")
        // The category placeholder comes after the id list, so its parameter index depends on the
        // list size.
        builder.append("            AND category = ")
        builder.append("?")
        builder.append("\n")
        builder.append("        ")
        val query = builder.toString()
        // Example: ids [x, y] give IN (?,?) AND category = ?, binding x at 1, y at 2 and category
        // at 3.
        performSuspending<Unit>(__db, false, true) { connection ->
            val statement = connection.prepare(query)
            try {
                var argIndex = 1
                for (item in ids) {
                    statement.bindText(argIndex, item)
                    argIndex++
                }
                // The category placeholder follows the id placeholders
                statement.bindText(inputSize + 1, category)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Appends to each list in map the preview rows whose category equals that list's key.
     * contentFlow calls it with the names from its first pass, and recursiveFetchArrayMap calls it
     * again for each chunk.
     */
    private fun fetchPreviewRelationship(connection: SQLiteConnection,
            map: ArrayMap<String, MutableList<RaldeVanPreviewEntity>>) {
        val keySet = map.keys
        // An empty map means no categories to load, so no query is issued.
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are split into chunks to stay below SQLite's bound parameter limit
        if (map.size > 999) {
            // The true argument tells recursiveFetchArrayMap that the values are lists. Each chunk
            // is fetched by calling this method again on a smaller map.
            recursiveFetchArrayMap(map, true) { tmpMap ->
                fetchPreviewRelationship(connection, tmpMap)
            }
            return
        }
        val builder = StringBuilder()
        // Columns are listed explicitly so the positional reads 0 to 7 below follow this order.
        builder.append("SELECT `id`,`category`,`image_name`,`image_path`,`image_full_path`,`preview_color`,`name`,`position` FROM `keyboard_content_preview` WHERE `category` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            // getColumnIndex returns -1 instead of throwing. In that case the method returns and
            // the lists keep whatever they already held.
            val keyIndex = getColumnIndex(statement, "category")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                // The null check skips any row whose category text is not a key in map.
                val previews = map.get(statement.getText(keyIndex))
                if (previews != null) {
                    val id = statement.getText(0)
                    val category = statement.getText(1)
                    val imageName = statement.getText(2)
                    val imagePath = statement.getText(3)
                    val imageFullPath = statement.getText(4)
                    // Positions 5 and 6, preview_color and name, are the only columns that can be
                    // null.
                    val previewColor = if (statement.isNull(5)) null else statement.getText(5)
                    val name = if (statement.isNull(6)) null else statement.getText(6)
                    val position = statement.getLong(7).toInt()
                    previews.add(RaldeVanPreviewEntity(id, category, imageName, imagePath,
                            imageFullPath, previewColor, name, position))
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Sets each key in map to its localized_name row, matched on the key column, and keys with no
     * row keep null. When several rows share a key, each put replaces the previous value, so the
     * last row stepped is the one kept.
     */
    internal fun fetchLocalizedNameRelationship(connection: SQLiteConnection,
            map: ArrayMap<String, LocalizedNameEntity?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are split into chunks to stay below SQLite's bound parameter limit
        if (map.size > 999) {
            // false marks a single-value relation, so each chunk's results are placed back into
            // map.
            recursiveFetchArrayMap(map, false) { tmpMap ->
                fetchLocalizedNameRelationship(connection, tmpMap)
            }
            return
        }
        val builder = StringBuilder()
        // Only key, language and value are selected, and they are read below at positions 0, 1 and
        // 2.
        builder.append("SELECT `key`,`language`,`value` FROM `localized_name` WHERE `key` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        var argIndex = 1
        for (item in keySet) {
            statement.bindText(argIndex, item)
            argIndex++
        }
        try {
            val keyIndex = getColumnIndex(statement, "key")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyIndex)
                // containsKey is used rather than a null check, because every key starts mapped to
                // null.
                if (map.containsKey(key)) {
                    val nameKey = statement.getText(0)
                    val language = statement.getText(1)
                    val value = statement.getText(2)
                    map.put(key, LocalizedNameEntity(nameKey, language, value))
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Binds name then position for an INSERT OR IGNORE. A row that conflicts on a constraint keeps
     * its stored values.
     */
    class CategoryInsertAdapter : EntityInsertAdapter<RaldeVanCategoryEntity>() {
        override fun bind(statement: SQLiteStatement, entity: RaldeVanCategoryEntity) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.position.toLong())
        }

        override fun createQuery(): String {
            return "INSERT OR IGNORE INTO `keyboard_content_category` (`name`,`position`) VALUES (?,?)"
        }
    }

    /**
     * Finds the row by name and rewrites both columns. The WHERE name is the same value as the SET
     * name, so only position can change through this adapter.
     */
    class CategoryUpdateAdapter : EntityDeleteOrUpdateAdapter<RaldeVanCategoryEntity>() {
        override fun bind(statement: SQLiteStatement, entity: RaldeVanCategoryEntity) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.position.toLong())
            statement.bindText(3, entity.name)
        }

        override fun createQuery(): String {
            // OR ABORT makes a constraint violation fail this statement with an exception and undo
            // only its own changes.
            return "UPDATE OR ABORT `keyboard_content_category` SET `name` = ?,`position` = ? WHERE `name` = ?"
        }
    }

    /**
     * Binds all eight preview columns in the order of the INSERT column list below.
     */
    class PreviewInsertAdapter : EntityInsertAdapter<RaldeVanPreviewEntity>() {
        override fun bind(statement: SQLiteStatement, entity: RaldeVanPreviewEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.category)
            statement.bindText(3, entity.imageName)
            statement.bindText(4, entity.imagePath)
            statement.bindText(5, entity.imageFullPath)
            val previewColor = entity.previewColor
            // A null field binds SQL NULL explicitly, so the parameter is never left holding an
            // earlier entity's value.
            if (previewColor == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, previewColor)
            }
            val name = entity.name
            if (name == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, name)
            }
            statement.bindLong(8, entity.position.toLong())
        }

        override fun createQuery(): String {
            return "INSERT OR IGNORE INTO `keyboard_content_preview` (`id`,`category`,`image_name`,`image_path`,`image_full_path`,`preview_color`,`name`,`position`) VALUES (?,?,?,?,?,?,?,?)"
        }
    }

    class PreviewUpdateAdapter : EntityDeleteOrUpdateAdapter<RaldeVanPreviewEntity>() {
        override fun bind(statement: SQLiteStatement, entity: RaldeVanPreviewEntity) {
            statement.bindText(1, entity.id)
            // category is read once so the SET value at 2 and the WHERE value at 10 are the same.
            // id is likewise bound at both 1 and 9.
            val category = entity.category
            statement.bindText(2, category)
            statement.bindText(3, entity.imageName)
            statement.bindText(4, entity.imagePath)
            statement.bindText(5, entity.imageFullPath)
            val previewColor = entity.previewColor
            if (previewColor == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, previewColor)
            }
            val name = entity.name
            if (name == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, name)
            }
            statement.bindLong(8, entity.position.toLong())
            // Parameters 9 and 10 form the WHERE key. The row is found by its current id and
            // category, and those two columns are rewritten with the same values.
            statement.bindText(9, entity.id)
            statement.bindText(10, category)
        }

        override fun createQuery(): String {
            return "UPDATE OR ABORT `keyboard_content_preview` SET `id` = ?,`category` = ?,`image_name` = ?,`image_path` = ?,`image_full_path` = ?,`preview_color` = ?,`name` = ?,`position` = ? WHERE `id` = ? AND `category` = ?"
        }
    }

    companion object
}
