/*
 * Exposes a state flow of drag-and-drop rows for the Unicode fonts, built from the library's font
 * stream. A coroutine started in init runs on the main dispatcher, with an exception handler from
 * the observer, and collects the fonts. Consecutive equal lists are dropped, and flowOn moves the
 * mapping to rows onto the io dispatcher. Each mapped list then replaces the state's items.
 */
package keyboard.unicodefonts.viewmodel

import android.text.SpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.locale.ModuleProvider
import app.state.Library
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.ui.DragDropItemUi
import settings.ui.SectionType

class KeyboardUnicodeFontsViewModel internal constructor(
    private val dispatcherProvider: ModuleProvider,
    private val exceptionsEmitter: ExceptionObserver,
    private val analyticInteractor: AnalyticsTracker,
    private val unicodeFontInteractor: Library
) : ViewModel() {

    data class ViewState(
        val items: List<DragDropItemUi> = emptyList()
    )

    /**
     * Starts with an empty list until the first font list has been mapped.
     */
    private val state = MutableStateFlow(ViewState())
    val viewState = state.asStateFlow()

    init {
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler() + dispatcherProvider.main()) {
            unicodeFontInteractor.allFonts().distinctUntilChanged()
                .map { unicodeFonts ->
                    unicodeFonts.mapNotNull { unicodeFont ->
                        if (unicodeFont.fontName == STANDART_FONT_NAME) {
                            null
                        } else {
                            val property = unicodeFont.managedSettingProperty
                            // The row id is the font id as text. The setting property's id,
                            // mandatory and enabled flags and position follow, then a fixed 0 and
                            // the UNICODE_FONT section.
                            DragDropItemUi(
                                unicodeFont.id.toString(),
                                SpannedString.valueOf(unicodeFont.nameUi),
                                property.id,
                                property.isMandatory,
                                property.isEnabled,
                                property.position,
                                0,
                                SectionType.UNICODE_FONT
                            )
                        }
                    }
                }
                .flowOn(dispatcherProvider.io())
                .collectLatest { items ->
                    state.update { it.copy(items = items) }
                }
        }
    }

    companion object {
        private const val STANDART_FONT_NAME = "Standart"
    }
}
