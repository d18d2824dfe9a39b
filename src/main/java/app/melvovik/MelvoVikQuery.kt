package app.melvovik

import app.context2.ContextInteractor
import app.context2.ContextRepository
import app.context2.ContextUseCase
import app.widget4.MelvoVikEntity
import di.InteractorDefinitions
import di.RepositoryDefinitions
import di.UseCaseDefinitions
import widgetoptions.WidgetSize
import widgetoptions.WidgetType

/**
 * kind selects the task: 0 reads theme widgets, 1 runs the workname query, and any other value
 * registers definitions into a module. The secondary constructor always picks 0 and keeps no
 * reference to the dao.
 */
class MelvoVikQuery(val kind: Int) : Function1<Any?, Any?> {
  constructor(dao: MelvoVikDao2) : this(0)

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val _connection = p1 as n6.b_2
        // Rows whose app_widget_id is -1 are left out of the result.
        val _stmt: n6.d_2 = _connection.V("SELECT * FROM theme_widget WHERE app_widget_id != -1")
        try {
          // Column indexes are looked up by name once, before the loop, so the table's column
          // order does not matter.
          val _columnIndexOfThemeId: Int = i6.o_2.d(_stmt, "id")
          val _columnIndexOfImageUrl: Int = i6.o_2.d(_stmt, "image_url")
          val _columnIndexOfAppWidgetId: Int = i6.o_2.d(_stmt, "app_widget_id")
          val _columnIndexOfSize: Int = i6.o_2.d(_stmt, "size")
          val _columnIndexOfType: Int = i6.o_2.d(_stmt, "type")
          val _columnIndexOfQuote: Int = i6.o_2.d(_stmt, "quote")
          val _columnIndexOfTextColor: Int = i6.o_2.d(_stmt, "text_color")
          val _columnIndexOfFont: Int = i6.o_2.d(_stmt, "font")
          val _result: MutableList<MelvoVikEntity> = mutableListOf<MelvoVikEntity>()
          while (_stmt.S()) {
            val _item: MelvoVikEntity
            val _tmpThemeId: String
            _tmpThemeId = _stmt.i(_columnIndexOfThemeId)
            val _tmpImageUrl: String
            _tmpImageUrl = _stmt.i(_columnIndexOfImageUrl)
            val _tmpAppWidgetId: Int
            // The stored integer is narrowed to Int, so a value outside Int range would wrap.
            _tmpAppWidgetId = _stmt.getLong(_columnIndexOfAppWidgetId).toInt()
            val _tmpSize: WidgetSize
            val _tmp: String
            _tmp = _stmt.i(_columnIndexOfSize)
            // size and type are stored as enum names. Unknown text throws
            // IllegalArgumentException, which aborts the whole read.
            _tmpSize = MelvoVikDao2.Companion.toWidgetSize(_tmp)
            val _tmpType: WidgetType
            val _tmp_1: String
            _tmp_1 = _stmt.i(_columnIndexOfType)
            _tmpType = MelvoVikDao2.Companion.toWidgetType(_tmp_1)
            // quote, text_color and font are nullable. SQL NULL becomes Kotlin null, not a
            // default.
            val _tmpQuote: String?
            if (_stmt.isNull(_columnIndexOfQuote)) {
              _tmpQuote = null
            } else {
              _tmpQuote = _stmt.i(_columnIndexOfQuote)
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
              _tmpFont = _stmt.i(_columnIndexOfFont)
            }
            // The argument order must match the MelvoVikEntity constructor.
            _item = MelvoVikEntity(_tmpThemeId,_tmpImageUrl,_tmpAppWidgetId,_tmpSize,_tmpType,_tmpQuote,_tmpTextColor,_tmpFont)
            _result.add(_item)
          }
          // An empty table gives an empty list, not null.
          return _result
        } finally {
          // The statement is closed on both the return path and the exception path.
          _stmt.close()
        }
      }
      1 -> {
        val _connection = p1 as n6.b_2
        val _stmt: n6.d_2 = _connection.V("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
        try {
          // The bound name is always null here, so this query never yields a result.
          _stmt.b0(1, null)
          throw NullPointerException()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Registers three factory definitions in the root scope of the module.
        val module = p1 as a70.a_2
        val rootScopeQualifier: d70.c_2 = e70.c_2.e
        val factoryKind = x60.b_2.Factory
        val repositoryDefinition = x60.a_2(rootScopeQualifier, ContextRepository::class, null, RepositoryDefinitions(1), factoryKind, emptyList())
        val repositoryFactory = y60.a_2(repositoryDefinition)
        module.a(repositoryFactory)
        val interactorDefinition = x60.a_2(rootScopeQualifier, ContextInteractor::class, null, InteractorDefinitions(1), factoryKind, emptyList())
        val interactorFactory = y60.a_2(interactorDefinition)
        module.a(interactorFactory)
        val useCaseDefinition = x60.a_2(rootScopeQualifier, ContextUseCase::class, null, UseCaseDefinitions(1), factoryKind, emptyList())
        val useCaseFactory = y60.a_2(useCaseDefinition)
        module.a(useCaseFactory)
        return Unit
      }
    }
  }
}
