/*
 * Holds the font header's view state in a StateFlow and sends one-off scroll actions through a
 * channel exposed as a flow. Visibility is recomputed from every IME state emission, while
 * rebuilding the font lists and handling category selection are handed to helper objects built
 * around this presenter. Those helpers can reach the internal fields, so state, events, scope and
 * languageJob are shared with them.
 */
package font.header.presenter

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.state.Library
import app.theme.group.ItemGroup
import app.ime.ImeHost
import app.keyboard.presentation.ImeState
import mode.KeyboardMode
import keyboard.KeyboardModeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import interactor.Clipboard
import app.locale.ModuleProvider
import tabs.ExtendTab
import fontsection.FontCategoryHeaderUi
import fontsection.FontSectionUi

class FontHeaderPresenter internal constructor(
    dispatcherProvider: ModuleProvider,
    internal val unicodeFontInteractor: Library,
    private val analyticInteractor: AnalyticsTracker,
    internal val keyboardLanguagesInteractor: Clipboard,
    exceptionsEmitter: ExceptionObserver
) {

    /**
     * Defaults describe a hidden header with no fonts or categories and both positions at 0.
     */
    data class ViewState(
        val isVisible: Boolean = false,
        val defaultFont: FontSectionUi? = null,
        val fontsUi: List<FontSectionUi> = emptyList(),
        val categoryUiGroups: List<ItemGroup<FontCategoryHeaderUi, FontSectionUi>> = emptyList(),
        val selectedFontPosition: Int = 0,
        val selectedCategoryHeaderPosition: Int = 0,
    )

    internal val dispatchers = dispatcherProvider
    internal val state = MutableStateFlow(ViewState())
    val stateFlow = state.asStateFlow()
    /**
     * A default Channel has no buffer, so a send suspends until a collector of eventsFlow takes
     * the action, and each action reaches only one collector.
     */
    internal val events = Channel<Action>()
    val eventsFlow = events.receiveAsFlow()
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings, and uncaught
     * failures go to the handler from exceptionsEmitter.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + dispatchers.getTemplateSource() + exceptionsEmitter.createExceptionHandler()
    )
    private var job: Job? = null
    internal var languageJob: Job? = null

    interface Action {
        data class ScrollToPosition(val position: Int) : Action
    }

    /**
     * Each call launches another collector that lives as long as the scope. The cast throws
     * ClassCastException if the host's flow is not a StateFlow, and that failure reaches the
     * scope's exception handler.
     */
    fun doCollectIMEState(view: ImeHost) {
        scope.launch {
            (view.getStateFlowScope() as StateFlow<ImeState>).collect { value ->
                val flags = view.getImeOptions()
                // For example, SYMBOLS2 passes this check, while any mode not listed here keeps
                // the header hidden.
                val isCorrectModeType = flags.keyboardMode.let { type ->
                    type == KeyboardMode.CHARACTERS ||
                            (type == KeyboardMode.SYMBOLS) ||
                            (type == KeyboardMode.SYMBOLS2) ||
                            (type == KeyboardMode.EDITING)
                }
                // A themes or settings tab still counts as the fonts tab when it was opened from
                // FONTS.
                val isFontsTab = value.activeTab == ExtendTab.FONTS ||
                        (value.isThemesOrSettingsTab() && value.previousKeyboardTab == ExtendTab.FONTS)
                // The header is shown only for the fonts tab in a text layout while no suggestions are visible
                val isVisible = isCorrectModeType &&
                        isFontsTab &&
                        !value.isSuggestionsVisible &&
                        KeyboardModeUtils.isTextLayout(flags.getRegion(41, 15L))
                // update retries its copy atomically and changes only isVisible, so the font lists
                // and positions are kept.
                state.update {
                    it.copy(
                        isVisible = isVisible,
                    )
                }
            }
        }
    }

    /** Rebuilds the header state from the fonts and categories of the current layout group. */
    suspend fun collectLanguage() {
        // Suspends until the helper's invoke returns.
        CollectLanguageContinuation(this).invoke()
    }

    /** Scrolls the font list to the category header at categoryIndex. */
    suspend fun onCategoryHeaderSelected(categoryIndex: Int) {
        FontCategorySelectContinuation(this, categoryIndex).invoke()
    }

    companion object
}
