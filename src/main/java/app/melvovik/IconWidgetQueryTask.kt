/*
 * For taskType 0, reads the whole icon_widget table through a Room connection and maps each row to
 * an IconWidgetEntity. The prepared statement is closed in every case.
 */
package app.melvovik

import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import app.widget4.IconWidgetEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.NoWhenBranchMatchedException

class IconWidgetQueryTask(val taskType: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (taskType) {
            0 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM icon_widget")
                try {
                    // Column indexes are looked up once by name before any row is read. A renamed
                    // or missing column throws here rather than reading wrong data.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val startPackageIndex = getColumnIndexOrThrow(statement, "start_package")
                    val imagePathIndex = getColumnIndexOrThrow(statement, "image_path")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val appWidgetIdIndex = getColumnIndexOrThrow(statement, "app_widget_id")
                    val list = ArrayList<IconWidgetEntity>()
                    // Each step moves to the next row and returns false after the last, so an
                    // empty table yields an empty list.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val startPackage = statement.getText(startPackageIndex)
                        val imagePath = statement.getText(imagePathIndex)
                        val description = statement.getText(descriptionIndex)
                        // app_widget_id is read as a 64-bit integer and narrowed to Int to match
                        // the entity.
                        val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                        list.add(IconWidgetEntity(id, startPackage, imagePath, description, appWidgetId))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            else -> {
                val event = p1 as KeyboardThemeEditorKeysViewModel.ViewEvent
                // No event type is handled on this path.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
