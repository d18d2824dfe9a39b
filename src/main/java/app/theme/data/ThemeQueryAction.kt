package app.theme.data

import app.localization2.LocalizedNameEntity
import app.sdk.widget.WidgetErrorHandler
import entity.ThemeCategoryEntity
import entity.ThemeCategoryWithPreviews
import entity.ThemePreviewEntity
import app.thumbnails.scrollToPositionCentered
import app.window.loader.DeferredAction
import androidx.collection.ArrayMap
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import font.FontFamily
import navigation.FragmentNavigator
import node.DrawInvalidation
import node.NodeLookup
import textlayout.TextLayoutCache
import textlayout.TextNode
import textmodel.RichText
import textmodel.TextStyle
import theme.tab.ThemesTabFragment
import theme.tab.ThemesTabViewModel

// Runs one of several callbacks, selected by fieldId, on the given input.
internal class ThemeQueryAction(

    private val fieldId: Int,

    private val commandData: Any
) : Function1<Any, Any> {

    /**
     * Each branch casts commandData and p1 to its own types, so a mismatched fieldId throws
     * ClassCastException.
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
                    val _collectionPreviews: ArrayMap<String, MutableList<ThemePreviewEntity>> =
                        ArrayMap()
                    val _collectionNameKey: ArrayMap<String, LocalizedNameEntity?> = ArrayMap()
                    // The first pass only gathers keys, so previews and names can be loaded in
                    // bulk before any row is built.
                    while (_stmt.step()) {
                        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                        // Keeps one empty list per category id, so a category with no previews
                        // still gets a list.
                        if (!_collectionPreviews.containsKey(_tmpKey)) {
                            _collectionPreviews.put(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1: String = _stmt.getText(_columnIndexOfName)
                        // A null value marks a name key still to be filled by fillLocalizedNames.
                        _collectionNameKey.put(_tmpKey_1, null)
                    }
                    // Rewinds the statement so the second pass reads the same rows again.
                    _stmt.reset()
                    thisCollection.__fetchRelationshipThemePreviewEntity(connection, _collectionPreviews)
                    thisCollection.__fetchRelationshipLocalizedNameEntity(connection, _collectionNameKey)
                    val _tmpResult: MutableList<ThemeCategoryWithPreviews> = ArrayList()
                    // The second pass builds results in the query's order, ascending by the order
                    // column.
                    while (_stmt.step()) {
                        val _item: ThemeCategoryWithPreviews
                        val _tmp: ThemeCategoryEntity
                        val _tmpId: String = _stmt.getText(_columnIndexOfId)
                        val _tmpNameKey: String = _stmt.getText(_columnIndexOfName)
                        // order is read as a long and narrowed to Int.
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
                    // Closed in finally, so the statement is released even if a column lookup or
                    // read throws.
                    _stmt.close()
                }
            }

            // Branch 1 applies substituted text to a TextNode and then invalidates the node.
            1 -> {
                val tmp3_cast = commandData as TextNode
                val tmp4_cast = p1 as RichText
                val observer = tmp3_cast.textSubstitution
                if (observer != null) {
                    // When the substitution is unchanged, nothing is updated, but the
                    // invalidations below still run.
                    if (tmp4_cast != observer.substitution) {
                        observer.substitution = tmp4_cast
                        val delegate = observer.layoutCache
                        if (delegate != null) tmp3_cast.let { tmp6 ->
                            val style: TextStyle = tmp6.style
                            val fontResolver: FontFamily.Resolver = tmp6.fontResolver
                            val overflow: Int = tmp6.overflow
                            val softWrap: Boolean = tmp6.softWrap
                            val maxLines: Int = tmp6.maxLines
                            val minLines: Int = tmp6.minLines
                            val placeholders = emptyList<Nothing>()
                            delegate.text = tmp4_cast
                            // Compared before the style is overwritten; after that assignment the
                            // comparison would always match.
                            val sameLayout: Boolean = style.hasSameLayoutAttributes(delegate.style)
                            delegate.style = style
                            // A style change that affects layout drops the cached intrinsics and
                            // layout.
                            if (!sameLayout) {
                                delegate.flags = (delegate.flags shl 2)
                                delegate.cachedIntrinsics = null
                                delegate.cachedLayout = null
                            }
                            delegate.fontResolver = fontResolver
                            delegate.overflow = overflow
                            delegate.softWrap = softWrap
                            delegate.maxLines = maxLines
                            delegate.minLines = minLines
                            delegate.placeholders = placeholders
                            // Cached layout is then cleared again after the remaining parameters
                            // are set.
                            delegate.flags = delegate.flags shl 2 or 2L
                            delegate.cachedIntrinsics = null
                            delegate.cachedLayout = null
                        }
                    }
                } else {
                    // The first substitution creates the holder, keeping the node's original text
                    // alongside the new one, with a fresh layout cache built from the node's
                    // current parameters.
                    val tmp_1: TextNode.Substitution = tmp3_cast.let { tmp6 ->
                        val style: TextStyle = tmp6.style
                        val fontResolver: FontFamily.Resolver = tmp6.fontResolver
                        val overflow: Int = tmp6.overflow
                        val softWrap: Boolean = tmp6.softWrap
                        val maxLines: Int = tmp6.maxLines
                        val minLines: Int = tmp6.minLines
                        val placeholders = emptyList<Nothing>()
                        val substitution: TextNode.Substitution =
                            TextNode.Substitution(tmp6.text, tmp4_cast)
                        val layoutCache: TextLayoutCache = TextLayoutCache(
                            tmp4_cast,
                            style,
                            fontResolver,
                            overflow,
                            softWrap,
                            maxLines,
                            minLines,
                            placeholders
                        )
                        layoutCache.setDensity(tmp3_cast.requireLayoutInfo().density)
                        substitution.layoutCache = layoutCache
                        substitution
                    }
                    tmp3_cast.textSubstitution = tmp_1
                }
                // Semantics, measurement and draw are invalidated on every path, so the new text
                // is remeasured and redrawn.
                NodeLookup.requireLayoutNode(tmp3_cast).invalidateSemantics()
                NodeLookup.requireLayoutNode(tmp3_cast).invalidateMeasurements()
                DrawInvalidation.invalidateDraw(tmp3_cast)
                // This branch returns true on every path.
                return true
            }

            else -> {
                // Any other fieldId treats commandData as the fragment and p1 as a tab event.
                val tmp8_cast = commandData as ThemesTabFragment
                val tmp9_cast = p1 as ThemesTabViewModel.Event
                when (tmp9_cast) {

                    is ThemesTabViewModel.Event.OpenInstallTheme -> {
                        val themeId = tmp9_cast.themeId
                        // Navigation goes through the tabs container, not through the fragment
                        // itself.
                        FragmentNavigator.navigate(
                            tmp8_cast.requireTabsContainer(),
                            TabsDestinations.OpenThemeSetup(
                                themeId
                            )
                        )
                    }

                    is ThemesTabViewModel.Event.ScrollToPreviewsCategoryPosition -> {
                        val tmp10 = tmp9_cast.position
                        val themesTabBinding = tmp8_cast.binding
                        // Scrolls the themes list so the item at position is centered.
                        scrollToPositionCentered(
                            themesTabBinding.themesList,
                            tmp10
                        )
                    }

                    is ThemesTabViewModel.Event.Idle -> {
                        val host = tmp8_cast.activity
                        val errorHandler = (host as? WidgetErrorHandler)
                        if (errorHandler != null) {
                            errorHandler.handleError(null, DeferredAction(tmp8_cast, 2))
                            throw NullPointerException()
                        }
                    }
                }
                // Returns Unit for every event.
                return Unit
            }
        }
    }
}
