/*
 * When run with a connection, loads theme widget rows into entities: it resolves each column index
 * by name once, then maps one row per step. Rows whose app_widget_id is -1 are left out. Size and
 * type text goes through the MelvoVikDao2 companion converters, so an unrecognised value throws
 * and ends the whole read. The statement is closed on every exit path.
 */
package app.melvovik

import app.widget4.MelvoVikEntity
import entity.WidgetSize
import entity.WidgetType

/**
 * kind selects the task: 0 reads theme widgets, any other value runs the workname query. The secondary constructor always picks 0 and keeps no
 * reference to the dao.
 */
class MelvoVikQuery(val kind: Int) : Function1<Any?, Any?> {
  constructor(dao: MelvoVikDao2) : this(0)

  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare("SELECT * FROM theme_widget WHERE app_widget_id != -1")
        try {
          // getColumnIndexOrThrow fails before any row is read if the result lacks one of these
          // columns.
          val _columnIndexOfThemeId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfImageUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "image_url")
          val _columnIndexOfAppWidgetId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "app_widget_id")
          val _columnIndexOfSize: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "size")
          val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfQuote: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "quote")
          val _columnIndexOfTextColor: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "text_color")
          val _columnIndexOfFont: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "font")
          val _result: MutableList<MelvoVikEntity> = mutableListOf<MelvoVikEntity>()
          // step returns false after the last row, which ends the loop; each true step exposes one
          // row to the getters below.
          while (_stmt.step()) {
            val _item: MelvoVikEntity
            val _tmpThemeId: String
            _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
            val _tmpImageUrl: String
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            val _tmpAppWidgetId: Int
            // Narrows the stored integer back to Int, the reverse of the toLong widening done by
            // the insert adapter.
            _tmpAppWidgetId = _stmt.getLong(_columnIndexOfAppWidgetId).toInt()
            val _tmpSize: WidgetSize
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfSize)
            _tmpSize = MelvoVikDao2.Companion.toWidgetSize(_tmp)
            val _tmpType: WidgetType
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfType)
            _tmpType = MelvoVikDao2.Companion.toWidgetType(_tmp_1)
            // Checking isNull first keeps a NULL column as Kotlin null instead of reading it as
            // text or a number.
            val _tmpQuote: String?
            if (_stmt.isNull(_columnIndexOfQuote)) {
              _tmpQuote = null
            } else {
              _tmpQuote = _stmt.getText(_columnIndexOfQuote)
            }
            val _tmpTextColor: Int?
            if (_stmt.isNull(_columnIndexOfTextColor)) {
              _tmpTextColor = null
            } else {
              _tmpTextColor = _stmt.getLong(_columnIndexOfTextColor).toInt()
            }
            val _tmpFont: String?
            if (_stmt.isNull(_columnIndexOfFont)) {
              _tmpFont = null
            } else {
              _tmpFont = _stmt.getText(_columnIndexOfFont)
            }
            // The argument order must match the MelvoVikEntity constructor.
            _item = MelvoVikEntity(_tmpThemeId,_tmpImageUrl,_tmpAppWidgetId,_tmpSize,_tmpType,_tmpQuote,_tmpTextColor,_tmpFont)
            _result.add(_item)
          }
          // A table that is empty or holds only -1 rows gives an empty list, not null.
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
        try {
          // The bound name is always null here, so this query never yields a result.
          _stmt.bindNull(1)
          throw NullPointerException()
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
