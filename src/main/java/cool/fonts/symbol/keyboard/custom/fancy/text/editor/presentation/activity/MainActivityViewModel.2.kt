package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import amplitude.AmplitudeConfigRepository
import analytics.AnalyticInteractor
import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.c0_2
import androidx.lifecycle.viewModelScope
import banner.GetBannerAlertFlow
import coins.CoinsCongratulationParams
import com.google.android.vending.licensing.callback.StatusLicense
import content.ContentUpdatingInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import flows.ExceptionsEmitter
import flows.ExceptionsFlow
import flows.ScreenStateFlow
import intent.IntentData
import interactor.AdsInteractor
import interactor.BillingInteractor
import interactor.CoinsInteractor
import interactor.TrueTypeFontInteractor
import interactor.UnicodeFontInteractor
import java.io.File
import keyboardsettings.ResetKeyboardSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import layout.KeyboardLanguagesInteractor
import layout.LatinLayoutInteractor
import license.LicenseCheckerHelper
import license.LicenseStatusListener
import app.domain.mandatory.MandatoryEventsInteractor
import mvi.EventDelegate
import mvi.EventHost
import preferences.AppPreferenceStorage
import provider.DispatcherProvider
import app.locale.ResourceProvider
import rating.RatingComponent
import app.rewardedvideo.RemoteConfigDataSource
import rewarded.RewardedErrorType
import section.SectionSettingInteractor
import state.RatingState
import symbols.SymbolsInteractor
import app.update.AppUpdateInstallerManager
import usecase.IsKeyboardInstalledUseCase
import usecase.MarkEarlyQuitNotificationShown
import usecase.MigrateDataFrom64To65AppVersionUseCase
import app.sdk.widget.OnWidgetPinnedObserver
import widgets.WidgetRepository
import widgets.XAppWidgetRepository

class MainActivityViewModel(
    applicationContext: Application,
    val appUpdateInstallerManager: AppUpdateInstallerManager,
    val licenseCheckerHelper: LicenseCheckerHelper,
    val adsInteractor: AdsInteractor,
    contentUpdatingInteractor: ContentUpdatingInteractor,
    val appPreferenceStorage: AppPreferenceStorage,
    val exceptionsFlow: ExceptionsFlow,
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
    val screenStateFlow: ScreenStateFlow,
    val remoteConfigDataSource: RemoteConfigDataSource,
    val amplitudeConfigRepository: AmplitudeConfigRepository,
    val widgetRepository: WidgetRepository,
    val xAppWidgetRepository: XAppWidgetRepository,
    val coinsInteractor: CoinsInteractor,
    val getBannerAlertFlow: GetBannerAlertFlow,
    val resetKeyboardSettingsUseCase: ResetKeyboardSettingsUseCase,
    migrateDataFrom64To65AppVersionUseCase: MigrateDataFrom64To65AppVersionUseCase
) : AndroidViewModel(applicationContext), EventHost<MainActivityViewModel.Event> {
    val application = applicationContext
    private val eventDelegate = EventDelegate<Event>()
    var isStartupChecked = false
    var isRewardedAdShown = false
    var isLicenseVerified = false
    var updateJob: Job? = null
    // Holds RETRY until the license checker first reports a status through licenseCallback.
    val licenseStatus = c0_2<StatusLicense>(StatusLicense.RETRY)
    val ratingState = RatingState(0)
    val licenseCallback = object : LicenseStatusListener {
        override fun onStatusChanged(statusLicense: StatusLicense) { licenseStatus.j(statusLicense) }
    }
    var appFlowJob: Job? = null
    var rewardedAdErrorsJob: Job? = null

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
         * Without an explicit destination the start screen opens the main navigation graph.
         */
        data class OpenStartScreen(val destId: Int = R.id.nav_graph_main, val fromIntent: IntentData?) : Event
        data class ShowRewardedError(val value: RewardedErrorType) : Event
        data object ReleaseSplash : Event
        data class OpenSupport(val qonversionId: String, val isPremiumUser: Boolean, val isNewUser: Boolean) : Event
        /**
         * A plain class, not a data object, so two DefaultEvent instances are never equal and each
         * one counts as a distinct event.
         */
        class DefaultEvent : Event
    }

    init {
        viewModelScope.launch(
            block = StartContentUpdatingBlock(contentUpdatingInteractor, migrateDataFrom64To65AppVersionUseCase, null)
        )
        // Paired with removeListener in onCleared, so the helper drops this view model's callback
        // when it is cleared.
        licenseCheckerHelper.addListener(licenseCallback)
        viewModelScope.launch(dispatcherProvider.io()) {
            // Stored value below "2.50" triggers the legacy migration
            if (appPreferenceStorage.getAppVersion() < APP_VERSION_FOR_FILE_CACHE_REMOVE) {
                appPreferenceStorage.migrateFromLegacyVersion()
            }
        }
        viewModelScope.launch(dispatcherProvider.io()) { amplitudeConfigRepository.fetch() }
        // Called directly on the constructing thread, after the content-updating coroutine has
        // been launched.
        contentUpdatingInteractor.checkUpdates()
        appFlowJob?.cancel()
        appFlowJob = viewModelScope.launch(block = AppFlowCollector(this, null))
        r70.a_2.a.a("[AdsFlow][AppFlow] startCollectRewardedAdErrors")
        viewModelScope.launch(block = RewardedAdErrorsCollector(this, null))
        rewardedAdErrorsJob?.cancel()
        rewardedAdErrorsJob = viewModelScope.launch(dispatcherProvider.io(), block = BackgroundCollector(this, null))
        viewModelScope.launch(dispatcherProvider.io()) { xAppWidgetRepository.sync() }
        viewModelScope.launch(dispatcherProvider.io()) { widgetRepository.sync() }
        viewModelScope.launch(
            dispatcherProvider.io(),
            block = WidgetPinnedCollector(onWidgetPinnedObserver, this, resourceProvider, null)
        )
        viewModelScope.launch(dispatcherProvider.io()) {
            // The collector receives this coroutine's scope so it can send events from it.
            exceptionsFlow.observe().collect(ExceptionsCollector(this@MainActivityViewModel, this))
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // collectLatest cancels a still-running BillingStateAction as soon as a newer billing
            // state arrives.
            billingInteractor.observeState().collectLatest(BillingStateAction(this@MainActivityViewModel, null))
        }
        // getAll() runs on the default dispatcher, the layouts flow upstream on IO via flowOn, and
        // LatinLayoutsAction on default.
        viewModelScope.launch(dispatcherProvider.default()) {
            val layouts = g50.h_2.j(latinLayoutInteractor.getAll())
            LatinLayoutsFlow(layouts)
                .flowOn(dispatcherProvider.io())
                .collectLatest(LatinLayoutsAction(this@MainActivityViewModel, null))
        }
        viewModelScope.launch(dispatcherProvider.io()) { coinsInteractor.sync() }
        // Failures in this coroutine go to the emitter's exception handler rather than the default
        // one.
        viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.exceptionHandler()) {
            // Once rating is completed, its triggers are never collected again for this view
            // model.
            if (ratingComponent.isCompleted()) {
                return@launch
            }
            ratingComponent.triggers().collect(RatingCollector(this@MainActivityViewModel, this))
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            // The reset returns a Result; a failure is only logged and does not stop the other
            // startup work.
            val result = resetKeyboardSettingsUseCase()
            val error = result.exceptionOrNull()
            if (error != null) {
                r70.a_2.a.a(
                    com.bykv.vk.openvk.preload.geckox.c.j_2.a(
                        error,
                        StringBuilder("[AppFlow] resetKeyboardSettings error: ")
                    )
                )
            }
        }
        val displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics
        // Logs width in dp, then pixels, density and densityDpi, e.g. 1080 px at density 2.75
        // gives "width=392.72726(1080), density=2.75(440)".
        r70.a_2.a.a(
            d0.a_2.a(
                StringBuilder("[ScreenParams] width=")
                    .append(displayMetrics.widthPixels / displayMetrics.density).append('(')
                    .append(displayMetrics.widthPixels).append("), density=").append(displayMetrics.density)
                    .append('('),
                displayMetrics.densityDpi, ')'
            )
        )
    }

    override val events: g50.c_2<Event> get() = eventDelegate.events

    // Declared as a CoroutineScope extension, so events can only be sent from inside a coroutine,
    // and the delegate sends on that scope.
    fun CoroutineScope.sendEvent(event: Event) {
        eventDelegate.send(this, event)
    }

    override fun onCleared() {
        r70.a_2.a.a("onCleared()")
        val context = getApplication<Application>()
        z7.o_2.a.clear()
        f8.g_2.b.a.evictAll()
        // Delete the cache directory and the files directly inside it
        val file: File = z7.d_2.a(context).c()
        if (file.exists()) {
            // listFiles() returns null when the path is not a directory or cannot be read, so that
            // case skips straight to deleting the path itself.
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (child in files) {
                    child.delete()
                }
            }
            // File.delete() fails on a non-empty directory, so the directory is removed only if
            // every child above was deleted; a child that is itself a non-empty directory stays,
            // and so does this one.
            file.delete()
        }
        licenseCheckerHelper.removeListener(licenseCallback)
    }

    companion object {
        /**
         * The version read from preferences is compared with this string to decide whether the
         * legacy migration runs.
         */
        private const val APP_VERSION_FOR_FILE_CACHE_REMOVE = "2.50"
    }
}
