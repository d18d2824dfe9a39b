/*
 * Builds the main activity's view model, which starts startup work and long-lived flow
 * collections, and turns their results into one-off UI events. The init block launches all of that
 * on viewModelScope, mostly on the IO dispatcher, and hands this view model to small collector and
 * action classes. Those classes report back through handleEvent, which funnels everything into
 * eventDelegate; the activity reads the result from events. startAppFlow waits for the main
 * navigation state before running the app flow, and onCleared clears Glide's memory and photo
 * cache.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import app.loader.TextSource as AmplitudeConfigRepository
import analytics.interactor.AnalyticsTracker as AnalyticInteractor
import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.GetBannerAlertFlow
import coins2.CongratulationDialogParams as CoinsCongratulationParams
import com.google.android.vending.licensing.callback.StatusLicense
import content.ContentUpdatingInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import app.actions.ExceptionSource as ExceptionsFlow
import app.actions.NavigationSource as ScreenStateFlow
import intent.IntentData
import app.state.AdHost as AdsInteractor
import app.state.SessionManager as BillingInteractor
import app.state.ScreenController as CoinsInteractor
import app.state.Catalog as TrueTypeFontInteractor
import app.state.Library as UnicodeFontInteractor
import java.io.File
import keyboardsettings.ResetKeyboardSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import interactor.Clipboard as KeyboardLanguagesInteractor
import app.loader.EnabledFontsStore as LatinLayoutInteractor
import license.LicenseCheckerHelper
import app.licensing.LicenseCallback
import app.actions.NavigationState
import content.update.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import logging.AppLogger
import app.domain.mandatory.MandatoryEventsInteractor
import mvi.EventDelegate
import mvi.EventHost
import app.dao.ContentDao as AppPreferenceStorage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import app.locale.ResourceProvider
import app.component.RatingComponent
import app.rewardedvideo.RemoteConfigDataSource
import app.ads5.AdErrorDialog as RewardedErrorType
import app.decoration.contract.ItemProcessor as SectionSettingInteractor
import state.RatingState
import app.symbols.SymbolsRepository as SymbolsInteractor
import app.update.AppUpdateFlow as AppUpdateInstallerManager
import usecase.IsKeyboardInstalledUseCase
import app.dao.ContentDao as MarkEarlyQuitNotificationShown
import usecase.MigrateDataFrom64To65AppVersionUseCase
import app.sdk.widget.OnWidgetPinnedObserver
import app.widget.contract.WidgetRepository
import repository.AdConfig as XAppWidgetRepository

class MainActivityViewModel internal constructor(
    applicationContext: Application,
    val appUpdateInstallerManager: AppUpdateInstallerManager,
    val licenseCheckerHelper: LicenseCheckerHelper,
    val adsInteractor: AdsInteractor,
    contentUpdatingInteractor: ContentUpdatingInteractor,
    val appPreferenceStorage: AppPreferenceStorage,
    internal val exceptionsFlow: ExceptionsFlow,
    val dispatcherProvider: DispatcherProvider,
    val analyticInteractor: AnalyticInteractor,
    val latinLayoutInteractor: LatinLayoutInteractor,
    val unicodeFontInteractor: UnicodeFontInteractor,
    val sectionSettingInteractor: SectionSettingInteractor,
    val symbolsInteractor: SymbolsInteractor,
    val billingInteractor: BillingInteractor,
    val ratingComponent: RatingComponent,
    val exceptionsEmitter: ExceptionsEmitter,
    val trueTypeFontInteractor: TrueTypeFontInteractor,
    val keyboardLanguagesInteractor: KeyboardLanguagesInteractor,
    val keyboardLatinLayoutInteractor: LatinLayoutInteractor,
    val mandatoryEventsInteractor: MandatoryEventsInteractor,
    val isKeyboardInstalledUseCase: IsKeyboardInstalledUseCase,
    val markEarlyQuitNotificationShown: MarkEarlyQuitNotificationShown,
    onWidgetPinnedObserver: OnWidgetPinnedObserver,
    resourceProvider: ResourceProvider,
    internal val screenStateFlow: ScreenStateFlow,
    val remoteConfigDataSource: RemoteConfigDataSource,
    val amplitudeConfigRepository: AmplitudeConfigRepository,
    val widgetRepository: WidgetRepository,
    val xAppWidgetRepository: XAppWidgetRepository,
    val coinsInteractor: CoinsInteractor,
    val getBannerAlertFlow: GetBannerAlertFlow,
    val resetKeyboardSettingsUseCase: ResetKeyboardSettingsUseCase,
    migrateDataFrom64To65AppVersionUseCase: MigrateDataFrom64To65AppVersionUseCase
) : AndroidViewModel(applicationContext), EventHost<MainActivityViewModel.Event> {
    // A plain val named application would compile to getApplication(), which clashes with
    // AndroidViewModel's own getApplication() on the JVM, so the getter is renamed.
    @get:JvmName("getApplicationValue")
    val application = applicationContext
    // Backs both ends of the event channel: sendEvent pushes into it and the events property
    // exposes its stream.
    private val eventDelegate = EventDelegate<Event>()
    var isStartupChecked = false
    var isRewardedAdShown = false
    var isLicenseVerified = false
    var updateJob: Job? = null
    // Starts at RETRY until a result arrives; postValue lets licenseCallback deliver results from
    // any thread.
    val licenseStatus = MutableLiveData<StatusLicense>(StatusLicense.RETRY)
    val ratingState = RatingState(0)
    // The same object is bound to the license checker in init and passed to setCallback again in
    // onCleared.
    val licenseCallback = object : LicenseActivity.LicenseView {
        override fun onLicenseResult(license: StatusLicense) { licenseStatus.postValue(license) }
    }
    // Holds the coroutine of the running app flow so that startAppFlow can cancel it before it
    // starts a new one.
    var appFlowJob: Job? = null
    // Despite its name, this holds the job of the BannerAlertCollector launched in init.
    var rewardedAdErrorsJob: Job? = null

    // Every UI-facing event passes through this sealed type, so the activity's when over it can be
    // exhaustive.
    sealed interface Event {
        data class Show(val value: String) : Event
        data class ShowError(val value: Throwable) : Event
        data class ShowBannerAlert(val bannerType: BannerType) : Event
        data class ShowCoinsCongratulationAlert(val params: CoinsCongratulationParams) : Event
        data object ShowInappReview : Event
        data object ShowRatingDialog : Event
        data object OpenPlayStore : Event
        data object OpenKeyboardInstallDialog : Event
        /**
         * When no destination is given, the main navigation graph is used as the default.
         */
        data class OpenStartScreen(val destId: Int = R.id.nav_graph_main, val fromIntent: IntentData?) : Event
        data class ShowRewardedError(val value: RewardedErrorType) : Event
        data object ReleaseSplash : Event
        data class OpenSupport(val qonversionId: String, val isPremiumUser: Boolean, val isNewUser: Boolean) : Event
        /**
         * As a plain class with no equals override, two instances never compare equal.
         */
        class DefaultEvent : Event
    }

    init {
        // viewModelScope starts on Dispatchers.Main.immediate, so when init runs on the main
        // thread this collection subscribes before startContentUpdating is called below. Each
        // status that passes ObserveStateTask's filter runs the data migration use case.
        viewModelScope.launch {
            ObserveStateTask(contentUpdatingInteractor) { migrateDataFrom64To65AppVersionUseCase() }.run()
        }
        licenseCheckerHelper.bindView(licenseCallback)
        // The legacy migration runs only if the stored release version sorts below the constant
        // and the storage is really a preferences.AppPreferenceStorage; otherwise nothing happens.
        viewModelScope.launch(dispatcherProvider.io()) {
            // Stored value below "2.50" triggers the legacy migration
            if (appPreferenceStorage.getInstallReleaseVersion() < APP_VERSION_FOR_FILE_CACHE_REMOVE) {
                (appPreferenceStorage as? preferences.AppPreferenceStorage)?.migrateFromLegacyVersion()
            }
        }
        viewModelScope.launch(dispatcherProvider.io()) { amplitudeConfigRepository.loadTexts() }
        contentUpdatingInteractor.startContentUpdating()
        appFlowJob?.cancel()
        startAppFlow()
        AppLogger.log("[AdsFlow][AppFlow] startCollectRewardedAdErrors")
        viewModelScope.launch { RewardedAdErrorsCollector(this@MainActivityViewModel)(this) }
        rewardedAdErrorsJob?.cancel()
        // Cancels any previous job before the new launch is stored in rewardedAdErrorsJob.
        rewardedAdErrorsJob = viewModelScope.launch(dispatcherProvider.io()) { BannerAlertCollector(this@MainActivityViewModel)(this) }
        viewModelScope.launch(dispatcherProvider.io()) { xAppWidgetRepository.syncWidgets() }
        viewModelScope.launch(dispatcherProvider.io()) { widgetRepository.prepare() }
        viewModelScope.launch(dispatcherProvider.io()) {
            IconCoverCollectAction(onWidgetPinnedObserver, this@MainActivityViewModel, resourceProvider).invoke(this)
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // The collector receives this IO coroutine's scope, so any events it raises are sent
            // from that scope.
            exceptionsFlow.observe().collect(ExceptionFlowCollector(this@MainActivityViewModel, this))
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // With collectLatest, a new billing value cancels the action still running for the
            // previous one.
            billingInteractor.getFlow().collectLatest { ContentUnlockAlarmAction(this@MainActivityViewModel)(it) }
        }
        viewModelScope.launch(dispatcherProvider.default()) {
            // distinctUntilChanged drops an emission that equals the previous one, so
            // KeyboardLayoutFlow only sees real changes. flowOn moves the upstream work to IO
            // while collection stays on the default dispatcher.
            val layouts = latinLayoutInteractor.getAll().distinctUntilChanged()
            KeyboardLayoutFlow(layouts)
                .flowOn(dispatcherProvider.io())
                .collectLatest { UnlockStatusEventAction(this@MainActivityViewModel)(it) }
        }
        viewModelScope.launch(dispatcherProvider.io()) { coinsInteractor.refresh() }
        // The emitter's exception handler is added to the context, so a failure inside the rating
        // collection goes to that handler. If the rating component is already active, nothing is
        // collected.
        viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.exceptionHandler()) {
            if (ratingComponent.isActive()) {
                return@launch
            }
            ratingComponent.getScope().collect(DialogCheckCollector(this@MainActivityViewModel, this))
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // The use case returns a Result; a failure is only logged and is not turned into an
            // event.
            val result = resetKeyboardSettingsUseCase()
            val error = result.exceptionOrNull()
            if (error != null) {
                AppLogger.log(StringBuilder("[AppFlow] resetKeyboardSettings error: ").append(error).toString())
            }
        }
        // The width is logged in density-independent units and in pixels. For example, 1080 px at
        // density 2.625 (420 dpi) logs "width=411.42856(1080), density=2.625(420)".
        val displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics
        AppLogger.log(
            StringBuilder("[ScreenParams] width=")
                .append(displayMetrics.widthPixels / displayMetrics.density).append('(')
                .append(displayMetrics.widthPixels).append("), density=").append(displayMetrics.density)
                .append('(').append(displayMetrics.densityDpi).append(')').toString()
        )
    }

    override val events: Flow<Event> get() = eventDelegate.events

    // As a member extension, this can only be called where both this view model and a
    // CoroutineScope are in scope; handleEvent below wraps it for outside callers.
    fun CoroutineScope.sendEvent(event: Event) {
        eventDelegate.send(this, event)
    }

    /** Sends [event] from [scope]: the form the collectors of this package call. */
    fun handleEvent(scope: CoroutineScope, event: Event) = scope.sendEvent(event)

    /** The older event names map onto [Event]: Show2 is Show. */
    fun handleEvent(scope: CoroutineScope, event: MainActivityEvents) = handleEvent(
        scope,
        when (event) {
            is MainActivityEvents.Show2 -> Event.Show(event.value)
            MainActivityEvents.ShowRatingDialog -> Event.ShowRatingDialog
            MainActivityEvents.ShowInappReview -> Event.ShowInappReview
        },
    )

    /** (Re)starts the app flow: the keyboard install check, then the mandatory events. */
    fun startAppFlow() {
        // Cancelling first keeps at most one app flow coroutine running, even when startAppFlow is
        // called again.
        appFlowJob?.cancel()
        appFlowJob = viewModelScope.launch {
            // The app flow's prompts belong to the main screens: it waits until one shows (not the
            // splash's start screen or a banner), as the reopen-ad flow does.
            screenStateFlow.observe().first { it == app.actions.NavigationState.NavigationMain }
            // The started action finishes before the mandatory events collector begins, because
            // both run in sequence in the same coroutine. The collector is given this coroutine as
            // its scope.
            OnAppFlowStartedAction(this@MainActivityViewModel)()
            MandatoryEventsCollector(this@MainActivityViewModel)(this)
        }
    }

    /** Asks for the in-app review (InAppReviewRequestAction decides between it and the app's dialog). */
    suspend fun requestInAppReview() = InAppReviewRequestAction(this)(viewModelScope)

    override fun onCleared() {
        AppLogger.log("onCleared()")
        val context = getApplication<Application>()
        com.bumptech.glide.Glide.get(context).clearMemory()
        // Delete the cache directory and the files directly inside it
        val file: File? = com.bumptech.glide.Glide.getPhotoCacheDir(context)
        if (file != null && file.exists()) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                // File.delete removes a child directory only if it is empty, and the cache
                // directory itself only once all its children are gone. The boolean results are
                // not checked, so a failed delete is silent.
                for (child in files) {
                    child.delete()
                }
            }
            file.delete()
        }
        licenseCheckerHelper.setCallback(licenseCallback)
    }

    companion object {
        /**
         * Compared with the stored install release version in init to decide whether the legacy
         * migration runs.
         */
        private const val APP_VERSION_FOR_FILE_CACHE_REMOVE = "2.50"
    }

    // Runs the action whenever the update status changes to a state other than loading or idle.
    class ObserveStateTask(
        private val contentUpdateListener: ContentUpdatingInteractor,
        private val action: suspend () -> Unit,
    ) {
        /**
         * The filter runs before distinctUntilChanged, so a Loading between two equal states does
         * not trigger the action again. For example, Success, Loading, Success becomes Success,
         * Success after filtering, and then a single Success, so the action runs once.
         */
        suspend fun run() {
            contentUpdateListener.getStatusFlow()
                .map { it.resolveStatus() }
                .filter { it !is UpdateState.Loading && it !is UpdateState.Idle }
                .distinctUntilChanged()
                .collect { action.invoke() }
        }
    }

    // Each string it collects is wrapped in Show2, which handleEvent maps to Event.Show.
    inner class StringEventCollector(
        private val viewModel: MainActivityViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.handleEvent(
                scope,
                MainActivityEvents.Show2(value),
            )
        }
    }

    // The Boolean value is ignored; every emission from the rating scope is only a trigger to
    // check whether a prompt should be shown.
    inner class DialogCheckCollector(
        private val viewModel: MainActivityViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // No rating prompt while one of these navigation states is active.
            when (viewModel.screenStateFlow.currentNavigation()) {
                is NavigationState.NavigationUnknown -> return
                is NavigationState.NavigationStart -> return
                is NavigationState.NavigationNone -> return
                is NavigationState.NavigationBanner -> return
                else -> Unit
            }
            // A result of exactly "app_dialog" shows the app's own rating dialog; any other string
            // falls through to the in-app review.
            val ok = viewModel.ratingComponent.handleRequest()
            when (ok) {
                "app_dialog" -> viewModel.handleEvent(
                    scope,
                    MainActivityEvents.ShowRatingDialog,
                )

                else -> viewModel.handleEvent(
                    scope,
                    MainActivityEvents.ShowInappReview,
                )
            }
        }
    }
}

/**
 * An older set of event names; handleEvent maps each of its three cases to the matching Event.
 */
sealed interface MainActivityEvents : UIEvent {
    data class Show2(val value: String) : MainActivityEvents

    object ShowRatingDialog : MainActivityEvents

    object ShowInappReview : MainActivityEvents
}

/**
 * Both fields default to the idle update state and an empty uuid.
 */
data class MainActivityState(
    val showUpdateState: UpdateState = UpdateState.Idle,
    val uuid: String = "",
) : UIState

/** Marks the one-off events of a screen's view model. */
interface UIEvent

/** Marks the state a screen's view model holds. */
interface UIState
