/*
 * Holds the state of the theme setup screen: it loads the theme once when created, keeps the
 * selected tab across process recreation, and emits one-off UI events. Loading starts true, and
 * the fetch in init clears it whether or not the fetch succeeds, posting ShowContentError on
 * failure. Going back is expressed as a NavigateBack event followed by an ad placement update, so
 * the observer of events() does the actual navigation.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup

import ads.events.AdPlacementEvent
import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontCatalogSource
import app.state.AdHost
import app.theme.setup.InstallSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ThemeSetupViewModel(
    themeId: String,
    private val savedState: SavedStateHandle,

    private val themesRepository: FontCatalogSource,

    private val analyticInteractor: AnalyticsTracker,
    private val adsInteractor: AdHost,
) : ViewModel(), EventObserver<ThemeSetupViewModel.UiEvent> {
    private val events = SingleBufferedEvent<UiEvent>()

    /**
     * Restored from SavedStateHandle so the tab survives process death; it is WALLPAPER when
     * nothing was saved.
     */
    private val selectedTabState: MutableStateFlow<InstallSection> =
        MutableStateFlow(savedState[THEME_CURRENT_TAB] ?: InstallSection.WALLPAPER)

    val selectedTab: StateFlow<InstallSection> = selectedTabState.asStateFlow()

    private val loadingState = MutableStateFlow(true)

    val isLoading = loadingState.asStateFlow()

    init {
        viewModelScope.launch {
            themesRepository.downloadFont(themeId).onFailure { throwable ->
                events.channel.send(UiEvent.ShowContentError(throwable))
            }
            // Runs after both success and failure, so the loader is hidden once the download
            // returns.
            loadingState.value = false
        }
    }

    override fun events(): Flow<UiEvent> = events.events

    fun selectTab(tab: InstallSection) {
        this.selectedTabState.value = tab
        // Also written to saved state so that the restore above finds it.
        this.savedState[THEME_CURRENT_TAB] = tab
    }

    fun navigateBack() {
        viewModelScope.launch {
            // The event is sent before the ad placement call.
            events.sendEvent(this, UiEvent.NavigateBack)
            adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_CATALOG_THEMES)
        }
    }


    sealed interface UiEvent {
        data class ShowContentError(val throwable: Throwable) : UiEvent

        data object NavigateBack : UiEvent
    }

    companion object {
        private const val THEME_CURRENT_TAB = "THEME_CURRENT_TAB"
    }
}
