/*
 * Runs one of three actions chosen by mode, taking its input from the value given at construction.
 * Mode 0 looks up one xwidget row by id and maps it into a WidgetEntity, mode 1 deletes the
 * keyboard_user_theme row with that id, and any other mode forwards to
 * EmojiKeyboardView.scrollToDirection. In modes 0 and 1, invoke receives an SQLiteConnection and
 * the statement is closed in finally; in the last mode it receives a PageChangeListener.PageEvent
 * instead.
 */
package app.widget.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.PageChangeListener
import app.widget.entity.WidgetEntity

/**
 * The constructor field and the invoke parameter share the name arg, so this.arg is the stored id
 * or view and plain arg is the value invoke is called with.
 */
class WidgetByIdQuery(private val arg: Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val id = (this.arg as String)
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM xwidget WHERE id=?")
                try {
                    stmt.bindText(1, id)
                    val columnIndexOfCursorId = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOfCursorName = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOfCursorType = getColumnIndexOrThrow(stmt, "type")
                    val columnIndexOfCursorOrder = getColumnIndexOrThrow(stmt, "order")
                    val columnIndexOfCursorWidgetFolder = getColumnIndexOrThrow(stmt, "widget_folder")
                    val columnIndexOfCursorParams = getColumnIndexOrThrow(stmt, "params")
                    val columnIndexOfCursorPackVersion = getColumnIndexOrThrow(stmt, "pack_version")
                    val columnIndexOfCursorFilterColor = getColumnIndexOrThrow(stmt, "filter_color")
                    val columnIndexOfCursorFilterStyle = getColumnIndexOrThrow(stmt, "filter_style")
                    var _result: WidgetEntity?
                    if (stmt.step()) {
                        val _tmpId: String?
                        _tmpId = stmt.getText(columnIndexOfCursorId)
                        val _tmpName: String?
                        _tmpName = stmt.getText(columnIndexOfCursorName)
                        val _tmpType: String?
                        _tmpType = stmt.getText(columnIndexOfCursorType)
                        val _tmpOrder: Int
                        _tmpOrder = stmt.getLong(columnIndexOfCursorOrder).toInt()
                        val _tmpWidgetFolder: String?
                        _tmpWidgetFolder = stmt.getText(columnIndexOfCursorWidgetFolder)
                        val _tmpParams: String?
                        _tmpParams = stmt.getText(columnIndexOfCursorParams)
                        val _tmpPackVersion: Int
                        _tmpPackVersion = stmt.getLong(columnIndexOfCursorPackVersion).toInt()
                        val _tmpFilterColor: String?
                        _tmpFilterColor = stmt.getText(columnIndexOfCursorFilterColor)
                        val _tmpFilterStyle: String?
                        _tmpFilterStyle = stmt.getText(columnIndexOfCursorFilterStyle)
                        // The constructor takes pack_version before params, the reverse of the
                        // column order read above, so the two must not be swapped when this call
                        // is edited.
                        _result = WidgetEntity(_tmpId, _tmpName, _tmpType, _tmpOrder, _tmpWidgetFolder, _tmpPackVersion, _tmpParams, _tmpFilterColor, _tmpFilterStyle)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                val id = (this.arg as String)
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM keyboard_user_theme WHERE id = ?")
                try {
                    stmt.bindText(1, id)
                    // A single step executes the DELETE; an id with no matching row deletes
                    // nothing, and Unit is still returned.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            else -> {
                // Here this.arg must be an EmojiKeyboardView and the invoke argument a PageEvent;
                // either cast throws ClassCastException if the caller passes anything else.
                return EmojiKeyboardView.scrollToDirection(this.arg as EmojiKeyboardView, arg as PageChangeListener.PageEvent)
            }
        }
    }
}
