/*
 * Serves two unrelated jobs behind one Function1. With fieldId 0, commandData is a ThemeDaoImpl
 * and p1 a connection. It reads every theme category sorted by order, has the DAO load previews
 * and localized names into key maps, and returns a list of ThemeCategoryWithPreviews. Any other
 * fieldId treats commandData as a ThemesTabFragment and p1 as a view-model event, reacts by
 * navigating, scrolling or reporting an error, and returns Unit.
 */
package app.theme.data

import app.localization2.LocalizedNameEntity
import app.sdk.widget.WidgetErrorHandler
import entity.ThemeCategoryEntity
import entity.ThemeCategoryWithPreviews
import entity.ThemePreviewEntity
import recycler.scrollToPositionCentered
import app.window.loader.DeferredAction
import androidx.collection.ArrayMap
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import app.navigation.FragmentNavigator
import theme.tab.ThemesTabFragment
import theme.tab.ThemesTabViewModel

// Runs one of several callbacks, selected by fieldId, on the given input.
internal class ThemeQueryAction(

    private val fieldId: Int,

    private val commandData: Any
) : Function1<Any, Any> {

    /**
     * Callers must cast the Any result themselves: a MutableList of ThemeCategoryWithPreviews for
     * fieldId 0, and Unit otherwise.
     */
    override fun invoke(p1: Any): Any {
        when (fieldId) {

            0 -> {
                val thisCollection = commandData as ThemeDaoImpl
                val connection = p1 as SQLiteConnection
                val _sql: String = "SELECT * FROM theme_category ORDER BY `order` ASC"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "nameKey")
                    val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                    // Each category id first gets an empty list. The DAO can then append previews
                    // to it, and getValue still finds an entry for a category with no previews.
                    val _collectionPreviews: ArrayMap<String, MutableList<ThemePreviewEntity>> =
                        ArrayMap()
                    // nameKey values start mapped to null, and a key the DAO leaves unfilled gives
                    // a null name. Two categories with the same nameKey share one entry.
                    val _collectionNameKey: ArrayMap<String, LocalizedNameEntity?> = ArrayMap()
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                        if (!_collectionPreviews.containsKey(_tmpKey)) {
                            _collectionPreviews.put(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1: String = _stmt.getText(_columnIndexOfName)
                        _collectionNameKey.put(_tmpKey_1, null)
                    }
                    // Rewinds to the first row, so the categories can be read a second time now
                    // that their related data is loaded.
                    _stmt.reset()
                    thisCollection.__fetchRelationshipThemePreviewEntity(connection, _collectionPreviews)
                    thisCollection.__fetchRelationshipLocalizedNameEntity(connection, _collectionNameKey)
                    val _tmpResult: MutableList<ThemeCategoryWithPreviews> = ArrayList()
                    // Rows repeat in the same ORDER BY sequence, so the output follows category
                    // order. With no rows, an empty list is returned.
                    while (_stmt.step()) {
                        val _item: ThemeCategoryWithPreviews
                        val _tmp: ThemeCategoryEntity
                        val _tmpId: String = _stmt.getText(_columnIndexOfId)
                        val _tmpNameKey: String = _stmt.getText(_columnIndexOfName)
                        val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                        _tmp = ThemeCategoryEntity(_tmpId, _tmpNameKey, _tmpOrder)
                        val _tmpPreviewsCollection: MutableList<ThemePreviewEntity> =
                            _collectionPreviews.getValue(_stmt.getText(_columnIndexOfId))
                        val _tmpNameKey_1: LocalizedNameEntity? =
                            _collectionNameKey.get(_stmt.getText(_columnIndexOfName))
                        _item = ThemeCategoryWithPreviews(_tmp, _tmpNameKey_1, _tmpPreviewsCollection)
                        _tmpResult.add(_item)
                    }
                    return _tmpResult
                } finally {
                    // Runs even when a column lookup or a relationship fetch throws, so the
                    // statement is never left open.
                    _stmt.close()
                }
            }

            else -> {
                val tmp8_cast = commandData as ThemesTabFragment
                val tmp9_cast = p1 as ThemesTabViewModel.Event
                // Events matching none of these branches fall through, and Unit is returned.
                when (tmp9_cast) {

                    is ThemesTabViewModel.Event.OpenInstallTheme -> {
                        val themeId = tmp9_cast.themeId
                        // Navigates from the fragment's tabs container to the theme setup
                        // destination for the event's themeId.
                        FragmentNavigator.navigate(
                            tmp8_cast.findTabsContainer(),
                            TabsDestinations.OpenThemeSetup(
                                themeId
                            )
                        )
                    }

                    is ThemesTabViewModel.Event.ScrollToPreviewsCategoryPosition -> {
                        val tmp10 = tmp9_cast.position
                        val themesTabBinding = tmp8_cast.binding
                        scrollToPositionCentered(
                            themesTabBinding.themesList,
                            tmp10
                        )
                    }

                    is ThemesTabViewModel.Event.Idle -> {
                        // Acts only when the host activity implements WidgetErrorHandler;
                        // otherwise the Idle event does nothing. The handler gets a new
                        // NullPointerException and a lambda that builds and runs DeferredAction
                        // with this fragment and 2.
                        val host = tmp8_cast.activity
                        val errorHandler = (host as? WidgetErrorHandler)
                        if (errorHandler != null) {
                            errorHandler.handleError(NullPointerException(), { DeferredAction(tmp8_cast, 2)() })
                        }
                    }
                }
                return Unit
            }
        }
    }
}
