package app.melvovik

import app.widget4.IconWidgetEntity
import i6.o_2
import n6.b_2

class IconWidgetsByIdsQuery(val sql: String, val ids: List<Int>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as b_2
        val statement = connection.V(sql)
        try {
            // Positions are 1-based and follow ids order, so sql needs one placeholder per id; ids
            // [7, 9] bind 7 at 1 and 9 at 2.
            var i = 1
            for (id in ids) {
                statement.c(i, id.toLong())
                i++
            }
            val idIndex = o_2.d(statement, "id")
            val startPackageIndex = o_2.d(statement, "start_package")
            val imagePathIndex = o_2.d(statement, "image_path")
            val descriptionIndex = o_2.d(statement, "description")
            val appWidgetIdIndex = o_2.d(statement, "app_widget_id")
            val list = ArrayList<IconWidgetEntity>()
            while (statement.S()) {
                val id = statement.i(idIndex)
                val startPackage = statement.i(startPackageIndex)
                val imagePath = statement.i(imagePathIndex)
                val description = statement.i(descriptionIndex)
                // Narrowed from Long to Int; values outside Int range wrap.
                val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                list.add(IconWidgetEntity(appWidgetId, id, startPackage, imagePath, description))
            }
            return list
        } finally {
            // Closed in finally, so a failed bind or read still releases the statement.
            statement.close()
        }
    }
}
