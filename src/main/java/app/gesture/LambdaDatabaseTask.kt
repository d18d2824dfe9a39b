/*
 * Runs one of three tasks on an untyped argument, picked by kind. Kind 0 only checks that the
 * argument is a Boolean. Kind 1 empties the WorkProgress table. Any other kind reads every
 * keyboard_content_preview row, ordered by position, into RaldeVanPreviewEntity objects. Both
 * database branches prepare a statement on the given SqlConnection and close it in a finally
 * block, even when reading throws.
 */
package app.gesture

import raldevan.RaldeVanPreviewEntity
import i6.CursorUtil
import n6.SqlConnection
import n6.SqlStatement

class LambdaDatabaseTask(val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // A null or non-Boolean argument throws a cast exception; otherwise the result is
            // Unit.
            argument as Boolean
            Unit
        }
        1 -> {
            val _connection = argument as SqlConnection
            // There is no WHERE clause, so every row is deleted.
            val _stmtSql: String = "DELETE FROM WorkProgress"
            val _stmt: SqlStatement = _connection.prepare(_stmtSql)
            try {
                // One step runs the delete; its return value is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> {
            val _connection = argument as SqlConnection
            val _stmtSql: String = """
        SELECT * FROM keyboard_content_preview
        ORDER BY position
    """
            val _stmt: SqlStatement = _connection.prepare(_stmtSql)
            try {
                // Column positions are looked up by name once, before the loop, so each row is
                // read by index.
                val idIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                val categoryIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "category")
                val imageNameIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "image_name")
                val imagePathIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "image_path")
                val imageFullPathIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "image_full_path")
                val previewColorIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "preview_color")
                val nameIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "name")
                val positionIndex: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "position")
                val _result: MutableList<RaldeVanPreviewEntity> = ArrayList<RaldeVanPreviewEntity>()
                // Each step that returns true yields one row, and an empty table gives an empty
                // list.
                while (_stmt.step()) {
                    val _item: RaldeVanPreviewEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(idIndex)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(categoryIndex)
                    val _tmpImageName: String
                    _tmpImageName = _stmt.getText(imageNameIndex)
                    val _tmpImagePath: String
                    _tmpImagePath = _stmt.getText(imagePathIndex)
                    val _tmpImageFullPath: String
                    _tmpImageFullPath = _stmt.getText(imageFullPathIndex)
                    val _tmpPreviewColor: String?
                    _tmpPreviewColor = if (_stmt.isNull(previewColorIndex)) {
                        null
                    } else {
                        _stmt.getText(previewColorIndex)
                    }
                    val _tmpName: String?
                    _tmpName = if (_stmt.isNull(nameIndex)) {
                        null
                    } else {
                        _stmt.getText(nameIndex)
                    }
                    val _tmpPosition: Int
                    // toInt keeps the low 32 bits, so a stored 4294967301 becomes 5.
                    _tmpPosition = _stmt.getLong(positionIndex).toInt()
                    // Position is passed as the second constructor argument, out of column order.
                    _item = RaldeVanPreviewEntity(_tmpId,_tmpPosition,_tmpCategory,_tmpImageName,_tmpImagePath,_tmpImageFullPath,_tmpPreviewColor,_tmpName)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
