/*
 * Implements IconCoverDao by wrapping each call in a small function object and handing it to
 * Room's performSuspending or createFlow, which supply the connection. Writes pass false, true so
 * they run as writing transactions. getByStyleId passes true, false for a read-only call outside a
 * transaction.
 */
package app.icons

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.oblenex.IconCoverEntity
import app.json.JsonUtils
import kotlinx.coroutines.flow.Flow

class IconCoverDaoImpl(
    val db: RoomDatabase
) : IconCoverDao {

    /**
     * Shared with InsertIconCoversAction, which reaches it through this instance.
     */
    val __insertionAdapterOfIconCoverEntity = IconCoverInsertionAdapter()

    override suspend fun insert(icons: ArrayList<IconCoverEntity>) {
        val action = InsertIconCoversAction(this@IconCoverDaoImpl, icons)
        performSuspending(db, false, true, action)
    }

    override suspend fun getByStyleId(styleId: String): List<IconCoverEntity> {
        // Kind 0 selects the icon_cover branch of IconCoverQueryAction, whose payload must be the
        // style id string.
        val action = IconCoverQueryAction(0, styleId)
        return performSuspending(db, true, false, action) as List<IconCoverEntity>
    }

    override fun observeByStyleId(styleId: String): Flow<List<IconCoverEntity>> {
        val _tables = arrayOf("icon_cover")
        val query = IconCoverByStyleIdQuery(styleId)
        return createFlow(db, false, _tables, query)
    }

    override suspend fun deleteByStyleId(styleId: String) {
        val action = DeleteIconCoverByStyleIdAction(styleId)
        performSuspending(db, false, true, action)
    }

    override suspend fun deleteByStyleIds(styleIds: List<String>) {
        val sql = buildString {
            append("DELETE FROM icon_cover WHERE styleId IN (")
            val _inputSize = styleIds.size
            // Adds one placeholder per id, so three ids give IN (?,?,?). This matches the bind
            // positions used by DeleteIconCoversByStyleIdsAction.
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val action = DeleteIconCoversByStyleIdsAction(sql, styleIds)
        performSuspending(db, false, true, action)
    }

    class IconCoverInsertionAdapter : EntityInsertAdapter<IconCoverEntity>() {

        /**
         * Positions 1 to 5 follow the column list in createQuery, and the packages list is bound
         * as the text from JsonUtils.toJsonStringList.
         */
        override fun bind(statement: SQLiteStatement, entity: IconCoverEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.analyticsName)
            statement.bindText(3, entity.iconUrl)
            statement.bindText(4, entity.styleId)
            statement.bindText(5, JsonUtils.toJsonStringList(entity.associatedPackages))
        }

        /**
         * OR ABORT makes an insert fail on an existing id instead of replacing the row.
         */
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `icon_cover` (`id`,`analyticsName`,`iconUrl`,`styleId`,`associatedPackages`) VALUES (?,?,?,?,?)"
    }

    companion object
}
