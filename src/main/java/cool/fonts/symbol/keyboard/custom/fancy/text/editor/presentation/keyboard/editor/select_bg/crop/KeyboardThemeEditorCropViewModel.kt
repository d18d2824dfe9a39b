/*
 * Holds the crop screen's state and its one-shot event stream, and builds both around the
 * background path it is given. The fragment writes isZoomed and isMoved into mutableState and
 * watches state. The fragment's buttons and crop callback send events through singleEvent, and the
 * fragment collects them through events().
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.actions.ExceptionObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.locale.ModuleProvider
import app.locale.ResourceProvider

class KeyboardThemeEditorCropViewModel(
    val bgPath: String,
    val dispatcherProvider: ModuleProvider,
    internal val resourceProvider: ResourceProvider,
    internal val analytic: AnalyticsTracker,
    val exceptionsEmitter: ExceptionObserver
) : ViewModel(), EventObserver<KeyboardThemeEditorCropViewModel.Event> {

    /**
     * Shared by every sender in the fragment; events() exposes its flow so that collectEvent can
     * deliver Crop and OpenEditor.
     */
    val singleEvent = SingleBufferedEvent<Event>()

    override fun events(): Flow<Event> = singleEvent.events

    data class ViewState(
        val bgPath: String,
        val isZoomed: Boolean,
        val isMoved: Boolean
    )

    /**
     * The initial state copies the constructor's bgPath and sets both flags to false, so the first
     * delivery to the fragment draws that image.
     */
    val mutableState = MutableStateFlow(
        ViewState(
            bgPath = bgPath,
            isZoomed = false,
            isMoved = false,
        )
    )

    val state = mutableState.asStateFlow()

    sealed class Event {

        data object Crop : Event()

        data class OpenEditor(val bgPath: String) : Event()
    }
}
