package app.widget.db

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.PageChangeListener
import app.widget.entity.WidgetEntity

/**
 * The constructor arg and the invoke arg differ. Mode 0 loads one xwidget row by exact id. Mode 1
 * deletes a keyboard_user_theme row by id. Any other mode scrolls an EmojiKeyboardView.
 */
class WidgetByIdQuery(private val arg: Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // this.arg is the constructor value; the bare arg on the next line is the invoke
                // parameter.
                val id = (this.arg as String)
                val connection = arg as n6.b_2
                val stmt = connection.V("SELECT * FROM xwidget WHERE id=?")
                try {
                    stmt.b0(1, id)
                    val columnIndexOfCursorId = i6.o_2.d(stmt, "id")
                    val columnIndexOfCursorName = i6.o_2.d(stmt, "name")
                    val columnIndexOfCursorType = i6.o_2.d(stmt, "type")
                    val columnIndexOfCursorOrder = i6.o_2.d(stmt, "order")
                    val columnIndexOfCursorWidgetFolder = i6.o_2.d(stmt, "widget_folder")
                    val columnIndexOfCursorParams = i6.o_2.d(stmt, "params")
                    val columnIndexOfCursorPackVersion = i6.o_2.d(stmt, "pack_version")
                    val columnIndexOfCursorFilterColor = i6.o_2.d(stmt, "filter_color")
                    val columnIndexOfCursorFilterStyle = i6.o_2.d(stmt, "filter_style")
                    var _result: WidgetEntity?
                    if (stmt.S()) {
                        val _tmpId: String?
                        _tmpId = stmt.i(columnIndexOfCursorId)
                        val _tmpName: String?
                        _tmpName = stmt.i(columnIndexOfCursorName)
                        val _tmpType: String?
                        _tmpType = stmt.i(columnIndexOfCursorType)
                        val _tmpOrder: Int
                        _tmpOrder = stmt.getLong(columnIndexOfCursorOrder).toInt()
                        val _tmpWidgetFolder: String?
                        _tmpWidgetFolder = stmt.i(columnIndexOfCursorWidgetFolder)
                        val _tmpParams: String?
                        _tmpParams = stmt.i(columnIndexOfCursorParams)
                        val _tmpPackVersion: Int
                        _tmpPackVersion = stmt.getLong(columnIndexOfCursorPackVersion).toInt()
                        val _tmpFilterColor: String?
                        _tmpFilterColor = stmt.i(columnIndexOfCursorFilterColor)
                        val _tmpFilterStyle: String?
                        _tmpFilterStyle = stmt.i(columnIndexOfCursorFilterStyle)
                        // Pack version goes before params here as well, unlike the column order.
                        _result = WidgetEntity(_tmpId, _tmpName, _tmpType, _tmpOrder, _tmpWidgetFolder, _tmpPackVersion, _tmpParams, _tmpFilterColor, _tmpFilterStyle)
                    } else {
                        // No matching id gives null rather than an error.
                        _result = null
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                val id = (this.arg as String)
                val connection = arg as n6.b_2
                val stmt = connection.V("DELETE FROM keyboard_user_theme WHERE id = ?")
                try {
                    stmt.b0(1, id)
                    stmt.S()
                } finally {
                    stmt.close()
                }
                // Unit is returned whether or not any row was deleted.
                return Unit
            }
            else -> {
                // this.arg must be an EmojiKeyboardView and the invoke arg a PageEvent; any other
                // type throws ClassCastException.
                return EmojiKeyboardView.scrollToDirection(this.arg as EmojiKeyboardView, arg as PageChangeListener.PageEvent)
            }
        }
    }
}
