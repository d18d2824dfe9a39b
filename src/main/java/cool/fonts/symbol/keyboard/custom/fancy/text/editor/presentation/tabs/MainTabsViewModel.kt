/*
 * Holds the state of the main tab screen: the selected tab, a strip banner state and one-shot
 * events. The selected tab lives in a MutableStateFlow that is seeded from SavedStateHandle under
 * KEY_CURRENT_TAB and written back there. From init, its non-null values go to TabChangeCollector,
 * which reads analyticInteractor and adsInteractor from this view model. The banner state joins a
 * value fetched from abTestInteractor with billingInteractor's flow. User actions hand this view
 * model to coroutine objects, and the lazy update callback posts a snack bar event through events.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import app.repository.LocalizationRepository
import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.AppUpdateFlow as AppUpdateInstallerManager
import app.update.UpdateCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.actions.JoinStateObserver as PluginBucket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.main.MainTab
import app.main.StripBannerStateUi as StripBannerState
import app.state.AdHost
import app.state.SessionManager
import analytics3.StripBannerExperiment
import app.locale.ResourceProvider
import java.util.Locale

class MainTabsViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    internal val analyticInteractor: AnalyticsTracker,
    private val billingInteractor: SessionManager,
    private val abTestInteractor: LocalizationRepository,
    internal val joinEmitter: PluginBucket,
    val appUpdateInstallerManager: AppUpdateInstallerManager,
    internal val adsInteractor: AdHost
) : ViewModel(), EventObserver<MainTabsViewModel.MainTabsEvent> {

    /**
     * One-shot UI events: events() gives their stream to observers, and the update callback posts
     * snack bar events through it.
     */
    val events = SingleBufferedEvent<MainTabsEvent>()
    override fun events() = events.events

    /**
     * Seeded from the saved tab, so it is null on first launch until selectTab runs. Because it is
     * a StateFlow, selecting the tab already held emits nothing, and the collector does not run
     * again.
     */
    private val selectedTabFlow: MutableStateFlow<MainTab?> = MutableStateFlow(
        savedStateHandle.get<MainTab>(KEY_CURRENT_TAB)
    )

    val currentTab = selectedTabFlow.asStateFlow()

    /**
     * The fetch runs each time the upstream starts. With WhileSubscribed(5000) that is the first
     * subscription, and again only after every subscriber has been gone for more than 5 seconds.
     * Each run also sets the experiment user property again.
     */
    val stripBannerState = flow { emit(abTestInteractor.fetchDetail()) }
        .onEach {
            analyticInteractor.setUserProperty(StripBannerExperiment(it.toString()))
        }
        .combine(
            billingInteractor.getFlow(),
            transform = { variant, scheduleItem ->
                StripBannerState(!scheduleItem, variant as Int?)
            }
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            StripBannerState()
        )

    /**
     * Lazy, so the callback object is built the first time value is read and is reused after that.
     */
    val appUpdateInstaller = lazy {
        object : UpdateCallback {
            override fun onDownloaded() {
                val description = resourceProvider.getString(R.string.app_update_snack_bar_description)
                // Locale.ROOT makes the uppercasing of the button text independent of the device
                // locale.
                val positiveButtonText = resourceProvider
                    .getString(R.string.app_update_snack_bar_positive_button)
                    .uppercase(Locale.ROOT)
                events.sendEvent(
                    scope = viewModelScope,
                    event = MainTabsEvent.ShowAppUpdateDownloadSnackBar(
                        description = description,
                        positiveButtonText = positiveButtonText
                    )
                )
            }

            override fun onFailure(e: Exception) {
            }
        }
    }


    init {
        val log = logging.AppLogger
        log.tag("TAB")
        log.log("____init____ MainTabsContainerViewModel")

        // Filtering out null means an empty saved state triggers nothing. A restored tab reaches
        // the collector at once, which runs its analytics and ad calls again.
        viewModelScope.launch {
            selectedTabFlow.filterNotNull().collect(TabChangeCollector(this@MainTabsViewModel))
        }
    }

    // User Actions
    fun onStripBannerClick() {
        viewModelScope.launch { app.tabs.OnStripBannerClickCoroutine(this@MainTabsViewModel).execute() }
    }

    fun onCompleteAppUpdate() = app.tabs.OnCompleteAppUpdateCoroutine(this).execute()

    fun onCancelledAppUpdate() = app.tabs.OnCancelledAppUpdateCoroutine(this).execute()

    fun selectTab(selectedTab: MainTab) {
        // The flow is updated before the save, so the collector sees the tab now and the handle
        // can restore it after the process is recreated.
        selectedTabFlow.update { selectedTab }
        savedStateHandle[KEY_CURRENT_TAB] = selectedTab
    }

    /**
     * Events
     */
    sealed interface MainTabsEvent {
        data class OpenFontsUnlockByRewarded(val from: UnicodeFontsByRewardFrom) : MainTabsEvent

        data object OpenSettings : MainTabsEvent

        data class ShowAppUpdateDownloadSnackBar(
            val description: String,
            val positiveButtonText: String,
        ) : MainTabsEvent
    }

    private companion object {
        private const val KEY_CURRENT_TAB = "current_tab"
    }

}
