package app.widget.db

import app.keyboard.data.EmojiIconEntity

/**
 * Mode 0 lists filter_color for every xwidget row, with duplicates kept and no ORDER BY. Any other
 * mode reads the whole emoji table.
 */
class FilterColorQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as n6.b_2
                val stmt = connection.V("SELECT filter_color FROM xwidget")
                try {
                    val items: ArrayList<String> = arrayListOf()
                    while (stmt.S()) {
                        val item: String
                        item = stmt.i(0)
                        items.add(item)
                    }
                    return items
                } finally {
                    stmt.close()
                }
            }
            else -> {
        val connection = arg as n6.b_2
        val stmt = connection.V("SELECT * FROM emoji")
        try {
            val columnIndexOfCursorEmoji = i6.o_2.d(stmt, "emoji")
            val columnIndexOfCursorCategory = i6.o_2.d(stmt, "category")
            val columnIndexOfCursorUnicodeVersion = i6.o_2.d(stmt, "unicodeVersion")
            // The skinTones column fills the hasSkinVariants field.
            val columnIndexOfCursorHasSkinVariants = i6.o_2.d(stmt, "skinTones")
            val items: ArrayList<EmojiIconEntity> = arrayListOf()
            while (stmt.S()) {
                val temp_emoji: String?
                temp_emoji = stmt.i(columnIndexOfCursorEmoji)
                val temp_category: String?
                temp_category = stmt.i(columnIndexOfCursorCategory)
                val temp_unicodeVersion: String?
                temp_unicodeVersion = stmt.i(columnIndexOfCursorUnicodeVersion)
                val temp_hasSkinVariants: Boolean?
                val tmp: Int = stmt.getLong(columnIndexOfCursorHasSkinVariants).toInt()
                temp_hasSkinVariants = tmp != 0
                val item: EmojiIconEntity
                item = EmojiIconEntity(temp_emoji, temp_category, temp_unicodeVersion, temp_hasSkinVariants)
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
