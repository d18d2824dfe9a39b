/*
 * Turns a theme's widget list into preview items for one named widget, one item per available
 * size. previewState watches the repository, picks the matching widget and maps its small, medium
 * and large entries to UI items, sending WidgetSizesNotFound through the shared effects buffer
 * when none exist. That buffer also backs the EventObserver delegation, so postEvent and the
 * not-found signal reach the same observers.
 */
package app.theme.widgetsize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontCatalogSource
import app.state.Catalog
import app.widget2.MelvoVikInfo
import app.widget2.WidgetInfo
import app.widget2.WidgetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.keyboard.model.TrueTypeFont

class WidgetPreviewViewModel(
    private val themeId: String,
    private val widgetName: String,
    private val quote: String,
    private val themesRepository: FontCatalogSource,
    private val trueTypeFontInteractor: Catalog,
    private val effects: SingleBufferedEvent<Any> = SingleBufferedEvent()
) : ViewModel(), EventObserver<Any> by effects {

    /**
     * Collection starts at once in viewModelScope with an empty list, so subscribers see [] before
     * the first emission; a missing widgetName gives null, which becomes an empty list.
     */
    val previewState: StateFlow<List<WidgetSizeItemUi>> = themesRepository.observeFontsByFamily(themeId).map { widgets -> widgets.firstOrNull { it.name == widgetName } }
        .buildPreviewState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /** Hands an event of the size-select sheet (widgetsize.WidgetSizeEvent) to this view model's observers. */
    fun postEvent(event: Any) {
        effects.sendEvent(viewModelScope, event)
    }

    private suspend fun WidgetInfo.toWidgetSizeItemUi() =
        WidgetSizeItemUi(
            widgetId = id,
            widgetName = widgetName,
            widgetImageUrl = this.imageUrl,
            widgetType = this.type,
            widgetSize = this.size,
            widgetQuote = quote,
            widgetTextColor = textColor,
            fontPath = if (this.type == WidgetType.Quote) (trueTypeFontInteractor.select(font) as TrueTypeFont).filePath else null
        )

    private fun Flow<MelvoVikInfo?>.buildPreviewState(): Flow<List<WidgetSizeItemUi>> =
        map {
            // Order is small, medium, large, and absent sizes are dropped, so a widget with only
            // medium and large gives two items.
            listOfNotNull(
                it?.small?.toWidgetSizeItemUi(),
                it?.medium?.toWidgetSizeItemUi(),
                it?.large?.toWidgetSizeItemUi()
            ).also { widgetUis ->
                // Tell observers that the theme has no widget sizes to preview
                if (widgetUis.isEmpty()) {
                    effects.channel.send(WidgetSizesNotFound)
                }
            }
        }
}
