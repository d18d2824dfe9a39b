/*
 * Runs a caller-built SELECT whose IN list has one placeholder per id, binds the ids, and maps
 * every matching icon_widget row to an entity. Ids with no stored row simply add nothing to the
 * result.
 */
package app.melvovik

import app.widget4.IconWidgetEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class IconWidgetsByIdsQuery(val sql: String, val ids: List<Int>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            // SQLite parameters are 1-based, so ids [3, 7] bind 3 to the first placeholder and 7
            // to the second. The sql must contain exactly ids.size placeholders.
            var i = 1
            for (id in ids) {
                statement.bindLong(i, id.toLong())
                i++
            }
            // Indexes are resolved after binding but before stepping. A missing column throws.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val startPackageIndex = getColumnIndexOrThrow(statement, "start_package")
            val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
            val descriptionIndex = getColumnIndexOrThrow(statement, "description")
            val appWidgetIdIndex = getColumnIndexOrThrow(statement, "app_widget_id")
            val list = ArrayList<IconWidgetEntity>()
            while (statement.step()) {
                val id = statement.getText(idIndex)
                val startPackage = statement.getText(startPackageIndex)
                val imagePath = statement.getText(imagePathIndex)
                val description = statement.getText(descriptionIndex)
                val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                list.add(IconWidgetEntity(id, startPackage, imagePath, description, appWidgetId))
            }
            return list
        } finally {
            statement.close()
        }
    }
}
