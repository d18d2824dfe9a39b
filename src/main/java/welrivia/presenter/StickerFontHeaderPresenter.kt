/*
 * Holds the view state and one-shot events of the sticker-font header, and owns a coroutine scope
 * for its work. bindService drives visibility: it collects the host's ImeState, and
 * ImeStateCollector writes the result into stateFlow. loadFonts fills in the font data, and the UI
 * reads state and intents.
 */
package welrivia.presenter

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.ime.ImeHost
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.locale.ModuleProvider
import app.state.Catalog
import app.theme.group.ItemGroup
import category.mapping.AssetsProvider
import font.item.StickerFontItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import interactor.Clipboard
import sticker.StickerFontCategoryHeader
import sticker.StickerFontSection

class StickerFontHeaderPresenter internal constructor(
    val dispatcherProvider: ModuleProvider,
    val trueTypeFontInteractor: Catalog,
    val keyboardLanguagesInteractor: Clipboard,
    val keyboardPreferencesStorage: GestureAndKeyboardPreferences,
    val trueTypeFontMapper: AssetsProvider,
    val analyticInteractor: AnalyticsTracker,
    exceptionsEmitter: ExceptionObserver
) {

    /**
     * The defaults describe a hidden header with no fonts, no selection, and both positions at
     * zero.
     */
    data class ViewState(
        val isVisible: Boolean = false,
        val fonts: List<StickerFontItem> = emptyList(),
        val stickerFontCategories: List<ItemGroup<StickerFontCategoryHeader, StickerFontSection>> = emptyList(),
        val selectedStickerFont: StickerFontItem? = null,
        val selectedCategoryHeaderPosition: Int = 0,
        val fontMenuPosition: Int = 0
    )

    interface ViewEvent {
        data class ScrollToPosition(val position: Int) : ViewEvent
    }

    /**
     * The mutable source that ImeStateCollector writes through update; state is its read-only
     * view.
     */
    val stateFlow = MutableStateFlow(ViewState())
    val state = stateFlow.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector of intents receives the event, and
     * each event reaches a single receiver.
     */
    val intentChannel = Channel<ViewEvent>()
    val intents = intentChannel.receiveAsFlow()

    var job: Job? = null

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and the handler from
     * exceptionsEmitter receives any uncaught failure.
     */
    val scope = CoroutineScope(
        SupervisorJob() + dispatcherProvider.getTemplateSource() + exceptionsEmitter.createExceptionHandler()
    )

    /** Follows the keyboard's state and shows the header where sticker fonts apply. */
    suspend fun bindService(view: ImeHost) {
        CollectImeStateCoroutine(view, this).run()
    }

    /** Loads the sticker fonts of the current layout group into the state. */
    suspend fun loadFonts() {
        // coroutineScope makes loadFonts return only after every coroutine started inside it has
        // completed.
        coroutineScope { with(DoCollectLanguageCoroutine(this@StickerFontHeaderPresenter)) { doCollectLanguage() } }
    }
}
