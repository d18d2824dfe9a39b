package app.widget.db

import app.keyboard.data.KeyboardThemeEntity

/**
 * Runs one of two statements picked by mode. Mode 0 deletes every xwidget row and returns Unit.
 * Any other value reads all keyboard_theme rows into a list.
 */
class ThemeQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as n6.b_2
                val stmt = connection.V("DELETE FROM xwidget")
                // The statement is closed in finally, so it is released even when running it
                // throws.
                try {
                    stmt.S()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            else -> {
                val connection = arg as n6.b_2
                val stmt = connection.V("SELECT * FROM keyboard_theme")
                try {
                    // Column positions are looked up once by name, before the row loop, and reused
                    // for every row.
                    val columnIndexOfCursorId = i6.o_2.d(stmt, "id")
                    val columnIndexOfCursorBackgroundPath = i6.o_2.d(stmt, "background_path")
                    val columnIndexOfCursorPremium = i6.o_2.d(stmt, "premium")
                    val columnIndexOfCursorColors = i6.o_2.d(stmt, "colors")
                    val columnIndexOfCursorOrder = i6.o_2.d(stmt, "order")
                    val columnIndexOfCursorName = i6.o_2.d(stmt, "name")
                    val columnIndexOfCursorUpdateFlag = i6.o_2.d(stmt, "update_flag")
                    val columnIndexOfCursorCategoryId = i6.o_2.d(stmt, "category_id")
                    val items: ArrayList<KeyboardThemeEntity> = arrayListOf()
                    while (stmt.S()) {
                        val temp_id: String?
                        temp_id = stmt.i(columnIndexOfCursorId)
                        val temp_bgPath: String?
                        val tmpBackgroundPath: String? = stmt.i(columnIndexOfCursorBackgroundPath)
                        temp_bgPath = tmpBackgroundPath
                        val temp_premium: Boolean?
                        val tmp: Int = stmt.getLong(columnIndexOfCursorPremium).toInt()
                        temp_premium = tmp != 0
                        val temp_colors: String?
                        temp_colors = stmt.i(columnIndexOfCursorColors)
                        val temp_order: Int
                        temp_order = stmt.getLong(columnIndexOfCursorOrder).toInt()
                        val temp_name: String?
                        temp_name = stmt.i(columnIndexOfCursorName)
                        val temp_updateFlag: Int
                        temp_updateFlag = stmt.getLong(columnIndexOfCursorUpdateFlag).toInt()
                        val temp_categoryId: String?
                        temp_categoryId = stmt.i(columnIndexOfCursorCategoryId)
                        val item: KeyboardThemeEntity
                        item = KeyboardThemeEntity(temp_id, temp_bgPath, temp_premium, temp_colors, temp_order, temp_name, temp_updateFlag, temp_categoryId)
                        items.add(item)
                    }
                    // An empty table gives an empty list, never null.
                    return items
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
