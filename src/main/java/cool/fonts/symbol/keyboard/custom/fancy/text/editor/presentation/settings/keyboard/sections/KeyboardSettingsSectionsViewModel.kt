/*
 * Builds the ordered list of keyboard settings rows for a settings screen and exposes it as a
 * read-only StateFlow. On creation it merges seven setting flows from the injected sources into
 * one KeyboardSettingsState snapshot. Each snapshot is turned into a new list of SectionItem rows
 * and written into the private state. Errors thrown while collecting go to the exception handler
 * built from exceptionsEmitter.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.network.ConnectivityChecker
import app.keyboard.settings.ErrorReporter
import interactor.KeyboardSuggestionsSource
import interactor.RetryPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.ui.KeyboardSettingsState
import settings.ui.SectionItem

class KeyboardSettingsSectionsViewModel internal constructor(
    private val exceptionsEmitter: ExceptionObserver,
    internal val glideTypingInteractor: ErrorReporter,
    internal val vibrationInteractor: RetryPolicy,
    private val keyboardLatinLayoutInteractor: ConnectivityChecker,
    internal val keyboardSuggestionsInteractor: KeyboardSuggestionsSource
) : ViewModel() {
    /**
     * Holds only the rows to render; it starts empty until every combined flow has emitted once.
     */
    data class ViewState(
        val settingsItems: List<SectionItem> = emptyList()
    )

    private val state: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState()
    )
    /**
     * Read-only view of state; only the collector in init writes to it.
     */
    val scope: StateFlow<ViewState> = state.asStateFlow()

    init {
        /**
         * Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
         */
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler()) {
            // combine emits only after all seven flows have produced a value, then again whenever
            // any one changes; the values array follows argument order, so index 0 is the layout
            // name and indexes 1–6 are the booleans, and reordering arguments requires changing
            // the casts below.
            combine<Any?, KeyboardSettingsState>(
                keyboardLatinLayoutInteractor.getEnabled().map { it?.latinLayoutName },
                vibrationInteractor.vibrationFlow(),
                glideTypingInteractor.getGlideTypingEnabled(),
                keyboardSuggestionsInteractor.correctionVariantsFlow(),
                keyboardSuggestionsInteractor.autoCorrectionFlow(),
                keyboardSuggestionsInteractor.nextWordsSuggestionsFlow(),
                keyboardSuggestionsInteractor.autoCapitalizationFlow(),
            ) { values ->
                val currentLatinLayoutName = values[0] as String?
                val currentVibrationState = values[1] as Boolean
                val currentGlideTypingEnabled = values[2] as Boolean
                val currentSuggestionVariantState = values[3] as Boolean
                val currentSuggestionAutoCorrectionState = values[4] as Boolean
                val currentNextWordsSuggestionState = values[5] as Boolean
                val currentSuggestionAutoCapitalizationState = values[6] as Boolean
                // A null layout name becomes an empty string, so LatinLayoutItem always gets a
                // non-null name.
                KeyboardSettingsState(
                    latinLayoutName = currentLatinLayoutName ?: "",
                    vibrationEnabled = currentVibrationState,
                    glideTypingEnabled = currentGlideTypingEnabled,
                    correctionVariantsEnabled = currentSuggestionVariantState,
                    autoCorrectionEnabled = currentSuggestionAutoCorrectionState,
                    nextWordsSuggestionsEnabled = currentNextWordsSuggestionState,
                    autoCapitalizationEnabled = currentSuggestionAutoCapitalizationState
                )
            }.collect { newState ->
                val settings: MutableList<SectionItem> = mutableListOf()

                // The list is rebuilt from scratch on every snapshot, and the add order is the
                // display order.
                settings.add(element = SectionItem.LatinLayoutItem(latinLayoutName = newState.latinLayoutName))

                // isAllowed is read at rebuild time rather than observed, so a change in it alone
                // does not refresh the list.
                if (vibrationInteractor.isAllowed()) {
                    settings.add(element = SectionItem.VibrationItem(isChecked = newState.vibrationEnabled))
                }

                settings.add(element = SectionItem.GlideTypingItem(isChecked = newState.glideTypingEnabled))
                settings.add(element = SectionItem.CorrectionVariantsItem(isChecked = newState.correctionVariantsEnabled))
                // AutoCorrectionItem depends on correction variants, e.g. variants false with
                // autocorrection true leaves that row out.
                if (newState.correctionVariantsEnabled) {
                    settings.add(element = SectionItem.AutoCorrectionItem(isChecked = newState.autoCorrectionEnabled))
                }
                settings.add(element = SectionItem.NextWordsSuggestionsItem(isChecked = newState.nextWordsSuggestionsEnabled))
                settings.add(element = SectionItem.AutoCapitalizationItem(isChecked = newState.autoCapitalizationEnabled))

                // The languages row carries no state and is always last.
                settings.add(element = SectionItem.LanguagesItem)

                // Replaces the whole list at once, so observers never see a partly built list.
                state.update {
                    it.copy(settingsItems = settings)
                }
            }
        }
    }
}
