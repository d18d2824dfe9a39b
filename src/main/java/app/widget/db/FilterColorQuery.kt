/*
 * Runs one of two read queries on the SQLiteConnection passed to invoke, chosen by mode: 0 lists
 * the filter_color of every xwidget row as strings, and any other value maps every emoji row into
 * an EmojiIconEntity. Both paths prepare a statement, step through all rows into a fresh list, and
 * close the statement in finally, so it is released even when reading throws.
 */
package app.widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import app.keyboard.data.EmojiIconEntity

class FilterColorQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT filter_color FROM xwidget")
                try {
                    val items: ArrayList<String> = arrayListOf()
                    while (stmt.step()) {
                        val item: String
                        // Only one column is selected, so index 0 is fixed; duplicate colors are
                        // kept, one entry per row.
                        item = stmt.getText(0)
                        items.add(item)
                    }
                    return items
                } finally {
                    stmt.close()
                }
            }
            else -> {
        val connection = arg as SQLiteConnection
        val stmt = connection.prepare("SELECT * FROM emoji")
        try {
            // SELECT * fixes no column order, so positions are resolved by name once before the
            // loop; a missing column throws before any row is read.
            val columnIndexOfCursorEmoji = getColumnIndexOrThrow(stmt, "emoji")
            val columnIndexOfCursorCategory = getColumnIndexOrThrow(stmt, "category")
            val columnIndexOfCursorUnicodeVersion = getColumnIndexOrThrow(stmt, "unicodeVersion")
            val columnIndexOfCursorHasSkinVariants = getColumnIndexOrThrow(stmt, "skinTones")
            val items: ArrayList<EmojiIconEntity> = arrayListOf()
            while (stmt.step()) {
                val temp_emoji: String?
                temp_emoji = stmt.getText(columnIndexOfCursorEmoji)
                val temp_category: String?
                temp_category = stmt.getText(columnIndexOfCursorCategory)
                val temp_unicodeVersion: String?
                temp_unicodeVersion = stmt.getText(columnIndexOfCursorUnicodeVersion)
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
