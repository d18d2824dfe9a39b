/*
 * Runs four coroutines from init, each collecting a source flow and writing to the shared state
 * flow or to analytics: layouts and languages fill their own list fields, enabled language tags
 * become a user property, and seven settings flows are combined and handed to
 * ApplyCombinedStateAction, which writes the settings items. onChangeData works the other way
 * round and saves the languages list currently held in the state, so it reflects the latest
 * language emission that has been collected.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import analytics.interactor.AnalyticsTracker
import app.locale.ModuleProvider
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.actions.NoOpAction
import interactor.Clipboard
import app.loader.EnabledFontsStore as ConnectivityChecker
import app.keyboard.settings.ErrorReporter
import interactor.KeyboardSuggestionsSource
import interactor.RetryPolicy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.language.LanguageSectionMapper
import analytics3.LanguagesProperty
import settings.ui.DragDropItemUi
import settings.ui.KeyboardSettingsState
import settings.ui.LatinLayoutItemUi
import settings.ui.ManagedSettingProperty
import settings.ui.SectionItem

class SettingsViewModel internal constructor(
    internal val dispatcherProvider: ModuleProvider,
    internal val analyticInteractor: AnalyticsTracker,
    internal val keyboardLatinLayoutInteractor: ConnectivityChecker,
    private val languagesInteractor: Clipboard,
    internal val languagesUiDataMapper: LanguageSectionMapper,
    internal val vibrationInteractor: RetryPolicy,
    internal val glideTypingInteractor: ErrorReporter,
    internal val keyboardSuggestionsInteractor: KeyboardSuggestionsSource,
    private val exceptionsEmitter: ExceptionObserver,
) {
    /**
     * Every writer calls update with copy and changes only its own field; because update retries
     * on conflict, concurrent coroutines don't overwrite each other's fields.
     */
    internal val state = MutableStateFlow(SettingsUiState())
    val uiState = state.asStateFlow()

    /**
     * receiveAsFlow delivers each sent event to exactly one collector, even when several collect
     * eventFlow.
     */
    internal val events = Channel<SettingsEvent>()
    val eventFlow = events.receiveAsFlow()

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope or the other
     * collectors launched from init.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() +
                dispatcherProvider.getTemplateSource() +
                exceptionsEmitter.createExceptionHandler(),
    )

    init {
        scope.launch {
            // distinctUntilChanged skips a list equal to the previous one, and collectLatest
            // cancels a still-running block when a newer list arrives.
            LoadSettingsStateTask(keyboardLatinLayoutInteractor.getAll().distinctUntilChanged())
                .flowOn(dispatcherProvider.getThemeRepository())
                .collectLatest { layoutItems ->
                    state.update {
                        it.copy(layoutItems = layoutItems)
                    }
                }
        }

        // The handler given here takes the place of the scope's own handler for this coroutine
        // only.
        scope.launch(exceptionsEmitter.getExceptionHandler(NoOpAction()) + dispatcherProvider.getTemplateSource()) {
            MappedEnabledLanguagesFlow(source = languagesInteractor.all.distinctUntilChanged(), model = this@SettingsViewModel)
                .flowOn(dispatcherProvider.getThemeRepository())
                .collectLatest { languages ->
                    state.update {
                        it.copy(languages = languages)
                    }
                }
        }

        scope.launch(dispatcherProvider.getThemeRepository()) {
            MappedLayoutNamesFlow(languagesInteractor.enabled.distinctUntilChanged())
                .collectLatest { languages ->
                    // An empty list is reported as English.
                    val languageTag = if (languages.isEmpty()) {
                        // Produces "[en]", the same bracketed format that a non-empty list gets
                        // from toString, e.g. ["en", "de"] gives "[en, de]".
                        listOf(Locale.ENGLISH.language).toString()
                    } else {
                        languages.toString()
                    }
                    analyticInteractor.setUserProperty(
                        LanguagesProperty(languageTag),
                    )
                }
        }

        scope.launch {
            with(keyboardLatinLayoutInteractor) {
                // Positions in this array are the indexes read inside combine below, so reordering
                // entries breaks the casts; combine emits only after every flow has emitted once,
                // then again on each change.
                val flowList = arrayOf<Flow<Any?>>(
                    SettingsNameFlow(source = this.getEnabled()),
                    vibrationInteractor.vibrationFlow(),
                    glideTypingInteractor.getGlideTypingEnabled(),
                    keyboardSuggestionsInteractor.correctionVariantsFlow(),
                    keyboardSuggestionsInteractor.autoCorrectionFlow(),
                    keyboardSuggestionsInteractor.nextWordsSuggestionsFlow(),
                    keyboardSuggestionsInteractor.autoCapitalizationFlow(),
                )

                combine(*flowList) { array ->
                    KeyboardSettingsState(
                        latinLayoutName = array[0] as String? ?: "",
                        vibrationEnabled = array[1] as Boolean,
                        glideTypingEnabled = array[2] as Boolean,
                        correctionVariantsEnabled = array[3] as Boolean,
                        autoCorrectionEnabled = array[4] as Boolean,
                        nextWordsSuggestionsEnabled = array[5] as Boolean,
                        autoCapitalizationEnabled = array[6] as Boolean,
                    )
                }
            }.collect(ApplyCombinedStateAction(this@SettingsViewModel))
        }
    }

    fun onChangeData() {
        scope.launch(
            context = exceptionsEmitter.createExceptionHandler() + dispatcherProvider.getThemeRepository(),
        ) {
            // Each entry's position is its index in the current list, so the on-screen order is
            // what gets saved; for example the third item gets position 2. isManaged is set to
            // true for every entry.
            val settings = uiState.value.languages.mapIndexed { index, item ->
                ManagedSettingProperty(
                    isManaged = true,
                    position = index,
                    id = item.settingId,
                    isMandatory = item.isMandatory,
                    isEnabled = item.isEnabled,
                )
            }

            // An empty languages list is still passed on, as an empty settings list.
            languagesInteractor.updateEnabled(settings)
        }
    }

    /**
     * Starts with empty lists and the MAIN screen until the collectors in init fill it.
     */
    data class SettingsUiState(
        val settingsItems: List<SectionItem> = listOf(),
        val layoutItems: List<LatinLayoutItemUi> = listOf(),
        val languages: List<DragDropItemUi> = listOf(),
        val settingsState: SettingsScreen = SettingsScreen.MAIN,
    ) {
        /**
         * Prints the class as "ViewState" rather than its own name.
         */
        override fun toString(): String =
            "ViewState(settingsItems=$settingsItems, layoutItems=$layoutItems, languages=$languages, settingsState=$settingsState)"
    }

    sealed interface SettingsEvent {
        data class RollbackLanguageItemUi(val position: Int) : SettingsEvent
        data class ChangeSettingsState(val state: SettingsScreen) : SettingsEvent
    }

    /**
     * Each screen carries a fixed integer id: 0, 1 and 2 in declaration order.
     */
    enum class SettingsScreen(val id: Int) {
        MAIN(0),
        LATIN_LAYOUT(1),
        LANGUAGES(2),
    }

}
