/*
 * Builds the background picker list once, in a coroutine launched from init, and publishes it
 * through a read-only state flow. One-off navigation requests travel separately through a buffered
 * event holder: callers push them with sendEvent on a scope they supply, and collectors read them
 * from events().
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import app.state.AdHost
import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.ModuleProvider
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.selectbg.SelectBgItemUi
import app.loader.LayoutCatalog

class KeyboardThemeEditorSelectBackgroundViewModel(
    internal val dispatcherProvider: ModuleProvider,
    private val templateRepository: LayoutCatalog,
    internal val analytic: AnalyticsTracker,
    val adsInteractor: AdHost,
    exceptionsEmitter: ExceptionObserver
) : ViewModel(), EventObserver<KeyboardThemeEditorSelectBackgroundViewModel.UiEvent> {

    private val events = SingleBufferedEvent<UiEvent>()

    private val uiState = MutableStateFlow(ViewState())

    val uiStateFlow: StateFlow<ViewState> = uiState.asStateFlow()

    init {
        run {
            // The loading coroutine's context is getThemeRepository()'s context plus a handler
            // from exceptionsEmitter, so a failure while reading the catalog reaches that handler
            // and the state keeps its empty default.
            val exceptionHandler = dispatcherProvider.getThemeRepository()
                    .plus(exceptionsEmitter.createExceptionHandler())

            viewModelScope.launch(exceptionHandler) {
                // Gallery picker first, then a title and an image row per template category
                val result = arrayListOf<SelectBackgroundItem>()
                // Category rows collect in their own list and are appended after the gallery
                // entry, so that entry stays at index 0; two categories give 1 + 2 × 2 = 5 items,
                // and an empty catalog leaves only the gallery entry.
                val sections = arrayListOf<SelectBackgroundItem>()
                result.add(SelectBackgroundItem.SectionPickGalleryUi)

                templateRepository.getKeys().forEach { cat ->
                    sections.add(
                        SelectBackgroundItem.SectionTitleUi(cat.title)
                    )
                    sections.add(
                        SelectBackgroundItem.SectionItemsUi(cat.items.map {
                            SelectBgItemUi.BgImageUi(it.id, it.path)
                        } as ArrayList<SelectBgItemUi.BgImageUi>, cat.title)
                    )
                }

                result.addAll(sections)
                // The state's items are replaced through a copy, and collectors see an empty list
                // until this runs.
                uiState.update { it.copy(items = result) }
            }
        }

    }

    override fun events(): Flow<UiEvent> = events.events

    /**
     * The event goes to the buffered holder on the caller's scope, not on viewModelScope.
     */
    fun sendEvent(scope: CoroutineScope, event: UiEvent) {
        events.sendEvent(scope, event)
    }

    data class ViewState(val items: List<SelectBackgroundItem> = emptyList())

    sealed interface UiEvent {

        data object OpenUserPhotoGalleryEvent : UiEvent

        data class OpenCropBackgroundEvent(val bgPath: String) : UiEvent

        data class OpenEditorEvent(val bgPath: String) : UiEvent

        data object NavigateBack : UiEvent

    }

}
