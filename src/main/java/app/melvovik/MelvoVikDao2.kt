package app.melvovik

import app.widget4.MelvoVikEntity
import widgetoptions.WidgetSize
import widgetoptions.WidgetType

@Suppress(names = ["ABSTRACT_MEMBER_NOT_IMPLEMENTED", "CAST_NEVER_SUCCEEDS", "CONTEXT_RECEIVERS_DEPRECATED",
  "DEPRECATION_ERROR", "DEPRECATION", "REDUNDANT_PROJECTION", "REPEATED_ANNOTATION",
  "RETURN_TYPE_MISMATCH_ON_INHERITANCE", "RETURN_TYPE_MISMATCH_ON_OVERRIDE",
  "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "UNUSED_ANONYMOUS_PARAMETER",
  "WRONG_ANNOTATION_TARGET"])
/**
 * Reads call i6.a_2.e with (true, false) and writes with (false, true). Keep this pairing when
 * adding methods.
 */
public class MelvoVikDao2(
  __db: d6.y_2,
) : MelvoVikDao {
  val `__db`: d6.y_2

  val __insertAdapterOfMelvoVikEntity: d6.f_2<MelvoVikEntity>
  init {
    this.`__db` = __db
    this.__insertAdapterOfMelvoVikEntity = object : d6.f_2<MelvoVikEntity>() {
      // A conflicting row is replaced instead of making the insert fail.
      public override fun b(): String = "INSERT OR REPLACE INTO `theme_widget` (`id`,`image_url`,`app_widget_id`,`size`,`type`,`quote`,`text_color`,`font`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions 1–8 must follow the column list in b() exactly.
      public override fun a(statement: n6.d_2, entity: MelvoVikEntity) {
        statement.b0(1, entity.themeId)
        statement.b0(2, entity.imageUrl)
        statement.c(3, entity.appWidgetId.toLong())
        // Enums are written as their names. These strings must match toWidgetSize and
        // toWidgetType, or stored rows will fail to read back.
        val _tmp: String = when (entity.size) {
          WidgetSize.SMALL -> "SMALL"
          WidgetSize.MEDIUM -> "MEDIUM"
          WidgetSize.LARGE -> "LARGE"
        }
        statement.b0(4, _tmp)
        val _tmp_1: String = when (entity.type) {
          WidgetType.IMAGE -> "IMAGE"
          WidgetType.QUOTE -> "QUOTE"
        }
        statement.b0(5, _tmp_1)
        val _tmpQuote: String? = entity.quote
        // Null fields are bound explicitly with g, so they are stored as SQL NULL.
        if (_tmpQuote == null) {
          statement.g(6)
        } else {
          statement.b0(6, _tmpQuote)
        }
        val _tmpTextColor: Int? = entity.textColor
        if (_tmpTextColor == null) {
          statement.g(7)
        } else {
          statement.c(7, _tmpTextColor.toLong())
        }
        val _tmpFont: String? = entity.font
        if (_tmpFont == null) {
          statement.g(8)
        } else {
          statement.b0(8, _tmpFont)
        }
      }
    }
  }

  public override suspend fun getByAppWidgetId(appWidgetId: Int): MelvoVikEntity? =
      i6.a_2.e(__db, MelvoVikByIdQuery(appWidgetId, this), true, false)

  /**
   * Unchecked cast. MelvoVikQuery with kind 0 returns a MutableList<MelvoVikEntity>.
   */
  public override suspend fun getThemeWidgets(): List<MelvoVikEntity> =
      i6.a_2.e(__db, MelvoVikQuery(this), true, false) as List<MelvoVikEntity>

  public override suspend fun deleteByAppWidgetId(widgetId: Int) {
    i6.a_2.e(__db, DeleteMelvoVikByWidgetId(widgetId), false, true)
  }

  public override suspend fun updateTheme(entity: MelvoVikEntity) {
    i6.a_2.e(__db, MelvoVikTask(0, this, entity), false, true)
  }

  public companion object {
    /**
     * This is the inverse of the insert adapter's mapping. Unmatched text, including a difference
     * in case, throws.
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
