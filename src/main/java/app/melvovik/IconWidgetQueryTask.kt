package app.melvovik

import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import app.widget4.IconWidgetEntity
import i6.o_2
import n6.b_2
import kotlin.NoWhenBranchMatchedException

/**
 * taskType 0 reads every icon_widget row; any other value always throws
 * NoWhenBranchMatchedException.
 */
class IconWidgetQueryTask(val taskType: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (taskType) {
            0 -> {
                val connection = p1 as b_2
                val statement = connection.V("SELECT * FROM icon_widget")
                try {
                    // Indexes are resolved once before the loop and reused for every row.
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
                        // app_widget_id is read as a Long and narrowed to Int, so values outside
                        // Int range wrap.
                        val appWidgetId = statement.getLong(appWidgetIdIndex).toInt()
                        list.add(IconWidgetEntity(appWidgetId, id, startPackage, imagePath, description))
                    }
                    return list
                } finally {
                    // The statement is closed even when reading a row throws.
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
