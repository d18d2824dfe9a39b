/*
 * Builds a KeyboardLayout for a keyboard mode and subtype by loading up to three layouts (main,
 * modifier and extension) through the asset loader and stitching their rows into one grid. Each
 * load is cached as a shared Deferred, so repeated or concurrent requests for the same layout
 * reuse one result. Extension rows go on top, then the main rows; the main layout's last row is
 * spliced into the modifier's first row, and the modifier's other rows follow. Keys whose label
 * appears in the optional font item are replaced with custom text keys that show that font's
 * glyph. Phone and character keyboards also receive hints from a symbols keyboard built by this
 * same class, and popup extensions loaded in parallel are attached last.
 */
package app.keyboard.compose

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupExtension
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.CurrencySet
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.AutoTextKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.CustomTextKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.Layout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.settings.HintPriorityMode
import app.keyboard.text2.DefaultKeyEvaluator
import app.keyboard.text2.Key
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyboardLayout
import app.keyboard.model.UnicodeFont
import mode.KeyboardMode
import app.util2.AssetLoader
import fonts.RewardedFontItem
import ui.focus.wrapAsyncError

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs
import timber.log.Timber

class KeyboardLayoutComposer : KoinComponent {

    /**
     * The asset loader and preferences are resolved lazily through Koin when first used.
     */
    private val repository: AssetLoader by inject()
    private val settings: GestureAndKeyboardPreferences by inject()
    /**
     * Keyed by the wrapper's toString(). The cached Deferred, even one holding a failed Result, is
     * reused by every later call with the same key.
     */
    private val layoutCache = HashMap<String, Deferred<Result<Layout>>>()
    /**
     * Guards only the getOrPut on the plain HashMap. The await happens after the lock is released,
     * so a slow load does not block lookups of other layouts.
     */
    private val layoutMutex = Mutex()
    private val popupCache = HashMap<String, Deferred<Result<PopupExtension>>>()
    private val popupMutex = Mutex()
    /**
     * SupervisorJob keeps one failed child from cancelling sibling loads, and uncaught errors are
     * only logged.
     */
    val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
    )

    /**
     * Runs on the IO scope. The returned Deferred fails only if building throws; a layout that
     * fails to load is skipped instead.
     */
    fun loadLayoutAsync(keyboardMode: KeyboardMode, subtype: Subtype, language: RewardedFontItem? = null): Deferred<KeyboardLayout> = scope.async {
        // layoutsFor gives the main, modifier and extension layouts for the mode, in that order.
        val (main, modifier, extension) = subtype.layoutsFor(keyboardMode)
        buildKeyboard(keyboardMode, subtype, main, modifier, extension, language)
    }

    private suspend fun buildKeyboard(
        mode: KeyboardMode,
        subtype: Subtype,
        characterLayout: LayoutTypeWrapper,
        charactersModifier: LayoutTypeWrapper,
        symbolsLayout: LayoutTypeWrapper,
        language: RewardedFontItem?
    ): KeyboardLayout {
        Timber.d("[IMEFlow] mergeLayoutsAsync mode=$mode, item=${language?.item?.name}, main=$characterLayout")

        // Start loading the default and the subtype popup extensions in parallel
        val deferredPopups = scope.async {
            // Only the cache insertion happens under popupMutex, so the default and subtype
            // lookups do not wait on each other's loading.
            popupMutex.withLock {
                popupCache.getOrPut("") {
                    // The default popup extension is requested with a null subtype.
                    scope.async { runCatching { repository.loadPopupExtension(null) } }
                }
            }.await()
        }
        val deferredSubtypePopups = scope.async {
            popupMutex.withLock {
                popupCache.getOrPut(subtype.toString()) {
                    scope.async { runCatching { repository.loadPopupExtension(subtype) } }
                }
            }.await()
        }

        // A null result means no main layout, which selects one of the fallback branches below.
        val mainDeferred = wrapAsyncError("cannot load main layout async", null) {
            layoutMutex.withLock {
                layoutCache.getOrPut(characterLayout.toString()) {
                    scope.async { runCatching { repository.loadLayout(characterLayout) } }
                }
            }.await().getOrThrow()
        }

        // A main layout naming its own modifier overrides the given one
        val modifierName = mainDeferred?.modifier
        // Example: a loaded SYMBOLS2 main layout with a modifier name loads that name as
        // SYMBOLS2_MOD, and the caller's charactersModifier is ignored.
        val modifierToLoad = if (mainDeferred != null && modifierName != null) {
            LayoutTypeWrapper(
                when (mainDeferred.type) {
                    LayoutType.SYMBOLS -> LayoutType.SYMBOLS_MOD
                    LayoutType.SYMBOLS2 -> LayoutType.SYMBOLS2_MOD
                    else -> LayoutType.CHARACTERS_MOD
                },
                modifierName
            )
        } else {
            charactersModifier
        }

        val modifierDeferred = wrapAsyncError("cannot load modifier layout async", null) {
            layoutMutex.withLock {
                layoutCache.getOrPut(modifierToLoad.toString()) {
                    scope.async { runCatching { repository.loadLayout(modifierToLoad) } }
                }
            }.await().getOrThrow()
        }
        val extensionDeferred = wrapAsyncError("cannot load extension layout async", null) {
            layoutMutex.withLock {
                layoutCache.getOrPut(symbolsLayout.toString()) {
                    scope.async { runCatching { repository.loadLayout(symbolsLayout) } }
                }
            }.await().getOrThrow()
        }

        // Combine results
        val rows = ArrayList<Array<Key>>()

        // Extension rows come first
        if (extensionDeferred != null) {
            val loadedLayout = extensionDeferred.arrangement
            // Maps a key label to the font entry whose glyph replaces that key; with no font item
            // the map is empty and every key stays as loaded.
            val keysync = language?.item?.values ?: emptyMap()

            for (rowIndex in loadedLayout.indices) {
                val mainRow = loadedLayout[rowIndex]
                val row = mainRow.indices.map { keyIndex ->
                    val base = loadedLayout[rowIndex][keyIndex]

                    // Only BasicTextKeyData keys in extension rows are matched against the font;
                    // all other key kinds pass through unchanged.
                    if (base is BasicTextKeyData) {
                        keysync[base.label]?.let { entry ->
                            CustomTextKeyData(base.type, base.code, glyphLabel(mode, entry), entry.key, 120)
                        } ?: base
                    }
                    else base
                }.map { base -> Key(base) }.toTypedArray()
                rows.add(row)
            }
        }

        // Merging needs both layouts. With only one loaded, its rows are copied as they are, with
        // no font substitution.
        if (mainDeferred != null && modifierDeferred != null) {
            val loadedLayout = mainDeferred.arrangement
            val loadedLayout2 = modifierDeferred.arrangement
            val gramar = language?.item?.values ?: emptyMap()
            for ((rowIndex, row) in loadedLayout.withIndex()) {
                // Example: a four-row main layout adds rows 0 to 2 directly, and row 3 takes the
                // splice path below.
                if ((rowIndex + 1) < loadedLayout.size) {
                    // Every row but the last one is taken from the main layout
                    rows.add(row.map { base ->
                        if (base is AutoTextKeyData) {
                            // Auto-text keys are matched by their own label.
                            gramar[base.label]?.let { entry ->
                                CustomTextKeyData(base.type, base.code, glyphLabel(mode, entry), entry.key, 120)
                            } ?: base
                        } else if (base is BasicTextKeyData) {
                            // Currency slot codes are resolved to the label of the matching currency key
                            val key = when (base.code) {
                                -806, -805, -804, -803, -802, -801 ->
                                    CurrencySet.default().currencies.getOrNull(abs(base.code) - abs(-801))?.label ?: ""
                                else -> base.label
                            }
                            // Example: code -803 gives index 803 - 801 = 2, so the third default
                            // currency's label is used for the font lookup. An index past the set
                            // yields an empty label. The original key is kept when nothing
                            // matches.
                            gramar[key]?.let { entry ->
                                CustomTextKeyData(base.type, base.code, glyphLabel(mode, entry), entry.key, 120)
                            } ?: base
                        } else base
                    }.map { Key(it) }.toTypedArray())
                } else {
                    // The last row is the modifier's first row with the main layout's last row put in
                    val combinedBottomRow = mutableListOf<Key>()
                    (loadedLayout2.firstOrNull() ?: emptyList()).forEach { base ->
                        // A key with code 0 marks where the main layout's last row goes
                        if (base is KeyAction && base.code == 0) {
                            // Every key of the main layout's last row is inserted at the
                            // placeholder's position, in order, and the placeholder itself is
                            // dropped.
                            val spRow = row.map { mainKey ->
                                var mapped = if (mainKey is AutoTextKeyData) {
                                    gramar[mainKey.label]?.let { entry ->
                                        CustomTextKeyData(mainKey.type, mainKey.code, glyphLabel(mode, entry), entry.key, 120)
                                    } ?: mainKey
                                } else mainKey
                                // For a basic text key, a font match replaces whatever the
                                // auto-text check produced.
                                if (mainKey is BasicTextKeyData) {
                                    gramar[mainKey.label]?.let { entry ->
                                        mapped = CustomTextKeyData(mainKey.type, mainKey.code, glyphLabel(mode, entry), entry.key, 120)
                                    }
                                }
                                Key(mapped)
                            }
                            combinedBottomRow.addAll(spRow)
                        } else {
                            // Modifier keys other than the placeholder keep their data without
                            // font substitution.
                            combinedBottomRow.add(Key(base))
                        }
                    }
                    // If the modifier has no rows, this row is empty and the main layout's last
                    // row is lost.
                    rows.add(combinedBottomRow.toTypedArray())
                }
            }

            // Add remaining rows from loadedLayout2 except the first row
            loadedLayout2.drop(1).forEach { row ->
                rows.add(row.map { base ->
                    if (base is BasicTextKeyData) {
                        // Modifier rows after the first are matched only for basic text keys.
                        gramar[base.label]?.let { entry ->
                            CustomTextKeyData(base.type, base.code, glyphLabel(mode, entry), entry.key, 120)
                        } ?: base
                    } else base
                }.map { Key(it) }.toTypedArray())
            }
        } else if (mainDeferred != null) {
            mainDeferred.arrangement.forEach { row ->
                rows.add(row.map { Key(it) }.toTypedArray())
            }
        } else if (modifierDeferred != null) {
            modifierDeferred.arrangement.forEach { row ->
                rows.add(row.map { Key(it) }.toTypedArray())
            }
        }

        // Builds a full SYMBOLS keyboard through loadLayoutAsync. That mode takes neither hint
        // branch, so the recursion stops after one level. Rows are paired from the top by index.
        if (mode == KeyboardMode.PHONE) {
            val rowsReady = wrapAsyncError("cannot compute keyboard async", null) {
                loadLayoutAsync(KeyboardMode.SYMBOLS, subtype).await().arrangement
            }

            if (rowsReady != null) {
                rows.forEachIndexed { index, row ->
                    rowsReady.getOrNull(index)?.let { otherRow ->
                        applyKeyHints(row, otherRow, KeyType.CHARACTER)
                    }
                }
            }
        }

        if (mode == KeyboardMode.CHARACTERS) {
            val rowsReady = wrapAsyncError("cannot compute keyboard async", null) {
                loadLayoutAsync(KeyboardMode.SYMBOLS, subtype).await().arrangement
            }
            if (rowsReady != null) {
                // Numeric hints pair the first rows of both grids and can be turned off in
                // settings; character hints below are always applied.
                if (settings.getKeyboardHintSettings().disabledMode != HintPriorityMode.DISABLED) {
                    applyKeyHints(rows[0], rowsReady[0], KeyType.NUMERIC)
                }
                // Hint rows are aligned to the bottom of the keyboard
                val startIndex = rows.size - rowsReady.size
                rows.forEachIndexed { index, row ->
                    if (index >= startIndex) {
                        rowsReady.getOrNull(index - startIndex)?.let { otherRow ->
                            applyKeyHints(row, otherRow, KeyType.CHARACTER)
                        }
                    }
                }
            }
        }

        val finalLayout = rows.toTypedArray()
        // Popups are awaited only after the grid is built. A failed load is logged and becomes
        // null instead of failing the keyboard.
        val subtypePopups = deferredSubtypePopups.await().onFailure { Timber.e(it) }.getOrNull()?.mapping
        val defaultPopups = deferredPopups.await().onFailure { Timber.e(it) }.getOrNull()?.mapping
        return KeyboardLayout(
            finalLayout,
            mode,
            subtypePopups,
            defaultPopups
        )
    }

    companion object {
        @JvmStatic
        fun applyKeyHints(targetRow: Array<Key>, sourceRow: Array<Key>, type: KeyType) {
            targetRow.forEachIndexed { keyIndex, targetKey ->
                val sourceKey = sourceRow.getOrNull(keyIndex)
                val sourceKeyAction = sourceKey?.data?.resolveLayout(DefaultKeyEvaluator)
                if (sourceKeyAction?.type == type) {
                    when (type) {
                        KeyType.NUMERIC -> targetKey.numericHint = sourceKeyAction
                        KeyType.CHARACTER -> targetKey.characterHint = sourceKeyAction
                        else -> {}
                    }
                }
            }
        }

        @JvmStatic
        fun glyphLabel(mode: KeyboardMode, glyph: UnicodeFont.Key): String {
            return when (mode) {
                KeyboardMode.SYMBOLS -> glyph.symbolsKey
                else -> glyph.key
            }
        }
    }
}
