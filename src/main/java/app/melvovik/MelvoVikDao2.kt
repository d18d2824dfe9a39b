/*
 * Room data access for the theme_widget table: each read, the delete and the update hands a
 * connection-level block to performSuspending, which runs it against the database. Reads run
 * read-only and without a transaction, while the delete and the update run as writes inside a
 * transaction. The companion turns stored name strings back into WidgetSize and WidgetType,
 * reversing the when blocks in the insert adapter.
 */
package app.melvovik

import app.widget4.MelvoVikEntity
import entity.WidgetSize
import entity.WidgetType

@Suppress(names = ["ABSTRACT_MEMBER_NOT_IMPLEMENTED", "CAST_NEVER_SUCCEEDS", "CONTEXT_RECEIVERS_DEPRECATED",
  "DEPRECATION_ERROR", "DEPRECATION", "REDUNDANT_PROJECTION", "REPEATED_ANNOTATION",
  "RETURN_TYPE_MISMATCH_ON_INHERITANCE", "RETURN_TYPE_MISMATCH_ON_OVERRIDE",
  "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "UNUSED_ANONYMOUS_PARAMETER",
  "WRONG_ANNOTATION_TARGET"])
public class MelvoVikDao2(
  __db: androidx.room.RoomDatabase,
) : MelvoVikDao {
  val `__db`: androidx.room.RoomDatabase

  /**
   * Insert adapter that writes every column of an entity; its INSERT OR REPLACE deletes and
   * replaces any existing row that conflicts on the primary key or a unique constraint, so writing
   * an existing entity overwrites it.
   */
  val __insertAdapterOfMelvoVikEntity: androidx.room.EntityInsertAdapter<MelvoVikEntity>
  init {
    this.`__db` = __db
    this.__insertAdapterOfMelvoVikEntity = object : androidx.room.EntityInsertAdapter<MelvoVikEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `theme_widget` (`id`,`image_url`,`app_widget_id`,`size`,`type`,`quote`,`text_color`,`font`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and follow the column list in createQuery, so reordering either
      // side puts values into the wrong columns; enums are stored as their constant names, for
      // example WidgetSize.MEDIUM as MEDIUM.
      public override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: MelvoVikEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.imageUrl)
        statement.bindLong(3, entity.appWidgetId.toLong())
        val _tmp: String = when (entity.size) {
          WidgetSize.SMALL -> "SMALL"
          WidgetSize.MEDIUM -> "MEDIUM"
          WidgetSize.LARGE -> "LARGE"
        }
        statement.bindText(4, _tmp)
        val _tmp_1: String = when (entity.type) {
          WidgetType.IMAGE -> "IMAGE"
          WidgetType.QUOTE -> "QUOTE"
        }
        statement.bindText(5, _tmp_1)
        val _tmpQuote: String? = entity.quote
        // Nullable fields bind SQL NULL rather than text or a number, so the nullable columns can
        // read back as null.
        if (_tmpQuote == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpQuote)
        }
        val _tmpTextColor: Int? = entity.textColor
        if (_tmpTextColor == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTextColor.toLong())
        }
        val _tmpFont: String? = entity.font
        if (_tmpFont == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFont)
        }
      }
    }
  }

  public override suspend fun getByAppWidgetId(appWidgetId: Int): MelvoVikEntity? =
      androidx.room.util.performSuspending(__db, true, false, MelvoVikByIdQuery(appWidgetId, this))

  /**
   * Unchecked cast. MelvoVikQuery with kind 0 returns a MutableList<MelvoVikEntity>.
   */
  public override suspend fun getThemeWidgets(): List<MelvoVikEntity> =
      androidx.room.util.performSuspending(__db, true, false, MelvoVikQuery(this)) as List<MelvoVikEntity>

  public override suspend fun deleteByAppWidgetId(widgetId: Int) {
    androidx.room.util.performSuspending(__db, false, true, DeleteMelvoVikByWidgetId(widgetId))
  }

  public override suspend fun updateTheme(entity: MelvoVikEntity) {
    androidx.room.util.performSuspending(__db, false, true, MelvoVikTask(0, this, entity))
  }

  public companion object {
    /**
     * Matching is exact and case-sensitive: MEDIUM maps to WidgetSize.MEDIUM, while medium throws
     * IllegalArgumentException.
     */
    fun `toWidgetSize`(value: String): WidgetSize = when (value) {
      "SMALL" -> WidgetSize.SMALL
      "MEDIUM" -> WidgetSize.MEDIUM
      "LARGE" -> WidgetSize.LARGE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    fun `toWidgetType`(value: String): WidgetType = when (value) {
      "IMAGE" -> WidgetType.IMAGE
      "QUOTE" -> WidgetType.QUOTE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}
