/*
 * Keeps the keyboard language rows in a state flow, filled from the interactor's full language
 * stream after each entry is mapped to a UI section. A second collector reports the enabled
 * language tags as an analytics user property. A row toggle rewrites the local list, logs the
 * choice and then saves the whole list in its current order through onChangeData. One-shot effects
 * go out through a buffered event holder.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages

import analytics.interactor.AnalyticsTracker
import analytics.events2.KeyboardLanguageChosenEvent
import analytics3.LanguagesProperty
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.ModuleProvider
import app.actions.ExceptionObserver as ExceptionObserverImpl
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import interactor.Clipboard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.language.LanguageSectionMapper
import settings.ui.DragDropItemUi
import settings.ui.ManagedSettingProperty
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import java.util.Locale

class KeyboardSettingsLanguagesViewModel(private val dispatcherProvider: ModuleProvider,
                                         private val exceptionsEmitter: ExceptionObserverImpl,
                                         private val analyticInteractor: AnalyticsTracker,
                                         private val languagesUiDataMapper: LanguageSectionMapper,
                                         private val languagesInteractor: Clipboard
) : ViewModel(), EventObserver<KeyboardSettingsLanguagesViewModel.Effect> {

    /**
     * Buffered one-shot effects returned by events(); a RollbackItemUi carries a row position.
     */
    internal val effects = SingleBufferedEvent<Effect>()

    /** The tracker the languages screen reports its row taps to. */
    internal val analytics: AnalyticsTracker get() = analyticInteractor

    /**
     * Writable only inside this module; the screen reads the read-only state view below.
     */
    internal val stateFlow = MutableStateFlow(ViewState())
    val state = stateFlow.asStateFlow()

    init {
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler()
                + dispatcherProvider.getTemplateSource()) {
            // Repeated equal lists are skipped, mapping runs in the getThemeRepository context,
            // and collectLatest drops a pending update when a newer list arrives.
            languagesInteractor.all
                    .distinctUntilChanged()
                    .map { sectionsData ->
                        sectionsData.map { languageRawData ->
                            languagesUiDataMapper.toLanguageSection(languageRawData)
                        }
                    }
                    .flowOn(dispatcherProvider.getThemeRepository())
                    .collectLatest { settings ->
                        stateFlow.update { it.copy(items = settings) }
                    }
        }
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // The tag list is sent as its toString form, so tags "en" and "de" become "[en, de]".
            languagesInteractor.enabled
                    .distinctUntilChanged()
                    .map { sectionsData ->
                        sectionsData.map { languageRawData ->
                            languageRawData.languageTag
                        }
                    }
                    .collectLatest {
                        // With no enabled language, English is reported
                        analyticInteractor.setUserProperty(LanguagesProperty(if (it.isEmpty())
                            listOf(Locale.ENGLISH.language).toString() else it.toString()))
                    }
        }
    }

    override fun events() =
            effects.events

    /**
     * Each row's saved position is its index in the current list, so the order of state items is
     * the order stored; a two-row list [A, B] saves A at 0 and B at 1.
     */
    fun onChangeData() {
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler()
                + dispatcherProvider.getThemeRepository()) {
            languagesInteractor.updateEnabled(state.value.items.mapIndexed { index, item ->
                ManagedSettingProperty(isManaged = true, position = index, id = item.settingId, isMandatory = item.isMandatory, isEnabled = item.isEnabled)
            })
        }
    }

    fun switchItem(item: DragDropItemUi) {
        viewModelScope.launch(exceptionsEmitter.createExceptionHandler()
                + dispatcherProvider.getThemeRepository()) {
            // Only the row whose id matches is flipped, using the passed item's isEnabled: a row
            // given with isEnabled true becomes false.
            val enabledLanguages = state.value.items.map { languageSection ->
                if (languageSection.id == item.id) languageSection.copyWithEnabled(!item.isEnabled)
                else languageSection
            }
            // This must happen before onChangeData, which builds the saved list from
            // state.value.items.
            stateFlow.update {
                it.copy(items = enabledLanguages)
            }
            // The item id is logged as the language tag, with the new enabled value.
            analyticInteractor.logEvent(KeyboardLanguageChosenEvent(languageTag = item.id, enabled = !item.isEnabled))
            onChangeData()
        }
    }

    /**
     * Starts empty, so onChangeData before the first emission saves an empty list.
     */
    data class ViewState(val items: List<DragDropItemUi> = emptyList())

    sealed interface Effect {
        data class RollbackItemUi(val position: Int) : Effect
    }
}
