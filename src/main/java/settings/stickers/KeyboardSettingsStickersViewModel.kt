/*
 * Builds the list of sticker font rows for keyboard settings. It observes the font catalog flow
 * and turns each font into a drag-and-drop row whose label is drawn in that font's own typeface,
 * then publishes the rows through a state flow. The collection starts in init on viewModelScope,
 * so it lives as long as the ViewModel and is cancelled when the ViewModel is cleared. A font
 * whose typeface cannot be created is logged and left out rather than failing the whole list. Rows
 * are sorted by their setting position before they replace the state.
 */
package settings.stickers

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.actions.ExceptionObserver
import app.locale.ModuleProvider
import logging.AppLogger
import app.state.Catalog
import app.text.TextPadder
import app.text.style.TypefaceSpan as CustomTypefaceSpan
import app.widget.resource.AssetManagerHolder
import analytics.interactor.AnalyticsTracker
import settings.ui.DragDropItemUi
import settings.ui.SectionType

import app.actions.ExceptionObserver.Companion.createExceptionHandler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KeyboardSettingsStickersViewModel(
    private val dispatcherProvider: ModuleProvider,
    private val exceptionsEmitter: ExceptionObserver,
    private val analyticInteractor: AnalyticsTracker,
    private val trueTypeFontUiMapper: AssetManagerHolder,
    private val trueTypeFontInteractor: Catalog
) : ViewModel() {

    /**
     * Only this ViewModel writes the mutable flow; observers get the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(ViewState())
    val uiState = _uiState.asStateFlow()

    init {
        // The handler from createExceptionHandler receives failures thrown by the collection, and
        // the context returned by getTemplateSource() is combined with it for the whole pipeline.
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler() + dispatcherProvider.getTemplateSource()) {
            // distinctUntilChanged skips a list equal to the previous one, so unchanged data does
            // not reload every typeface.
            trueTypeFontInteractor.all().distinctUntilChanged()
                .map { fonts ->
                    fonts.mapNotNull { font ->
                        // Fonts under the asset path are loaded through the AssetManager, others from the file system
                        val typeface = try {
                            val assetManager = trueTypeFontUiMapper.assets
                            font.filePath.let { filePath ->
                                if (filePath.contains("/android_asset/")) {
                                    Typeface.createFromAsset(
                                        assetManager,
                                        filePath.substringAfter("/android_asset/")
                                    )
                                } else {
                                    Typeface.createFromFile(filePath)
                                }
                            }
                        } catch (exception: Exception) {
                            // Any loading failure, such as a missing or unreadable file, logs and
                            // yields null, which drops this font through mapNotNull.
                            AppLogger.error(exception.localizedMessage)
                            null
                        }
                        val spannable = typeface?.let {
                            font.id.run {
                                TextPadder.pad(' ', " ", this).let { text ->
                                    SpannableStringBuilder(text).apply {
                                        // The span runs from 0 to the padded text's length, so the
                                        // whole label draws in the font, and exclusive bounds
                                        // leave text inserted at either edge unstyled.
                                        setSpan(
                                            CustomTypefaceSpan(typeface),
                                            0,
                                            text.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }
                        }
                        spannable?.let {
                            font.managedSettingProperty.run {
                                // Inside run, settingId, isMandatory, isEnabled and position
                                // resolve against the managed setting property, while id comes
                                // from the font itself; icon and type are fixed for every row.
                                DragDropItemUi(
                                    id = font.id,
                                    name = spannable,
                                    settingId = id,
                                    isMandatory = isMandatory,
                                    isEnabled = isEnabled,
                                    position = position,
                                    icon = 0, type = SectionType.STICKER_FONT
                                )
                            }
                        }
                    }.sortedBy { it.position }
                }
                .collectLatest { items ->
                    _uiState.update {
                        // collectLatest abandons work on an older list once a newer one arrives,
                        // so the state always ends on the latest catalog.
                        it.copy(items = items)
                    }
                }
        }
    }

    /**
     * The list stays empty until the catalog's first emission has been mapped.
     */
    data class ViewState(
        val items: List<DragDropItemUi> = emptyList()
    )
}
