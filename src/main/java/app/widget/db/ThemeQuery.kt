/*
 * Runs one of two statements on the SQLiteConnection passed to invoke, chosen by mode: 0 deletes
 * every row of xwidget and returns Unit, and any other mode reads every keyboard_theme row into a
 * list of KeyboardThemeEntity. Each path prepares its own statement and closes it in finally, so
 * it is released whether the step succeeds or throws.
 */
package app.widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import app.keyboard.data.KeyboardThemeEntity

class ThemeQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM xwidget")
                try {
                    // One step executes the DELETE; it produces no row, so the value step returns
                    // is not read.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            else -> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM keyboard_theme")
                try {
                    // SELECT * fixes no column order, so positions are resolved by name before the
                    // loop; a missing column throws before any row is read.
                    val columnIndexOfCursorId = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOfCursorBackgroundPath = getColumnIndexOrThrow(stmt, "background_path")
                    val columnIndexOfCursorPremium = getColumnIndexOrThrow(stmt, "premium")
                    val columnIndexOfCursorColors = getColumnIndexOrThrow(stmt, "colors")
                    val columnIndexOfCursorOrder = getColumnIndexOrThrow(stmt, "order")
                    val columnIndexOfCursorName = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOfCursorUpdateFlag = getColumnIndexOrThrow(stmt, "update_flag")
                    val columnIndexOfCursorCategoryId = getColumnIndexOrThrow(stmt, "category_id")
                    val items: ArrayList<KeyboardThemeEntity> = arrayListOf()
                    while (stmt.step()) {
                        val temp_id: String?
                        temp_id = stmt.getText(columnIndexOfCursorId)
                        val temp_bgPath: String?
                        val tmpBackgroundPath: String = stmt.getText(columnIndexOfCursorBackgroundPath)
                        temp_bgPath = tmpBackgroundPath
                        val temp_premium: Boolean?
                        val tmp: Int = stmt.getLong(columnIndexOfCursorPremium).toInt()
                        temp_premium = tmp != 0
                        val temp_colors: String?
                        temp_colors = stmt.getText(columnIndexOfCursorColors)
                        val temp_order: Int
                        // order and update_flag are read as longs and narrowed with toInt, so a
                        // stored value outside the Int range would wrap.
                        temp_order = stmt.getLong(columnIndexOfCursorOrder).toInt()
                        val temp_name: String?
                        temp_name = stmt.getText(columnIndexOfCursorName)
                        val temp_updateFlag: Int
                        temp_updateFlag = stmt.getLong(columnIndexOfCursorUpdateFlag).toInt()
                        val temp_categoryId: String?
                        temp_categoryId = stmt.getText(columnIndexOfCursorCategoryId)
                        val item: KeyboardThemeEntity
                        // The constructor takes its values in the same order in which the columns
                        // are resolved above.
                        item = KeyboardThemeEntity(temp_id, temp_bgPath, temp_premium, temp_colors, temp_order, temp_name, temp_updateFlag, temp_categoryId)
                        items.add(item)
                    }
                    return items
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
