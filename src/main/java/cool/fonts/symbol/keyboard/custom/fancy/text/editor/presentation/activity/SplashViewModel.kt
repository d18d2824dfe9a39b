/*
 * Runs the splash-screen startup work when the view model is created, then emits one navigation
 * event naming the first screen. The init block starts two coroutines on the dispatcher from
 * dispatcherProvider. The first records launch and version info and the tracking share. The second
 * waits for remote config and a settled billing status, starts ads, reads and clears the key-value
 * store, enqueues the story and theme workers, and finally picks the destination. Only the second
 * coroutine leads to navigation, so the first may still be running when the event is sent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import app.analytics.events6.FirstLaunchEvent
import analytics3.AnalyticsShareEvent
import app.ads3.RenderMode
import app.ads3.ToggleState
import app.data.store.KeyValueStore
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.remoteconfig.RemoteConfigStorage
import app.repository.LocalizationRepository
import app.state.AdHost
import app.state.SessionManager
import app.state.StepRepository
import billing2.PremiumStatus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.scheduler.worker.GetNewStoryWorker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.scheduler.worker.GetNewThemeWorker
import analytics.interactor.AnalyticsTracker
import logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds

internal class SplashViewModel(
    private val appInfoInteractor: StepRepository,
    private val billingInteractor: SessionManager,
    private val abTestInteractor: LocalizationRepository,
    private val dispatcherProvider: ModuleProvider,
    private val garmeLixRepository: KeyValueStore,
    private val firebaseRemoteConfigStorage: RemoteConfigStorage,
    private val analyticInteractor: AnalyticsTracker,
    private val adsInteractor: AdHost,
    private val resourceProvider: ResourceProvider,
) : ViewModel(), EventObserver<SplashViewModel.NavigationEvent> {

    /**
     * The possible destinations; processOnboarding, reached once from init, sends one of them
     * through navigateToNextScreen.
     */
    sealed interface NavigationEvent {
        data class NavigateToGarmeLixScreen(
            val bannerType: BannerType, val placementValue: AppPlacementValue,
        ) : NavigationEvent

        data object NavigateToNativeOnboardingScreen : NavigationEvent

        data class NavigateToMainScreen(
            val bundle: Bundle?,
        ) : NavigationEvent
    }

    companion object {}

    /**
     * navigateToNextScreen writes into this buffer's channel, and events() hands the same buffer's
     * flow to the observing screen.
     */
    private val eventBuffer = SingleBufferedEvent<NavigationEvent>()
    override fun events(): Flow<NavigationEvent> = eventBuffer.events

    init {
        // Order matters here: sendFirstLaunchEvent must run before updateAppInfo, because once
        // updateAppInfo stores the version, isFirstStart no longer sees -1L and the first-launch
        // event would not be logged.
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            sendFirstLaunchEvent()
            updateAppInfo()
            setTrackEventsAllowance()
        }
        // Each step finishes before the next starts, so the navigation at the end waits for remote
        // config to initialize and for a billing status other than UNDEFINED.
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            syncFirebaseRemoteConfig()
            syncWithBillingService()
            adsInteractor.start()
            invalidateGarmeLix()
            // The listed banners download in the background (DownloadBannerWorker, once online).
            garmeLixRepository.clear()
            // The new stories and themes are fetched in the background too; a start while a fetch is
            // still pending adds none.
            val workManager = WorkManager.getInstance(resourceProvider.getApplicationContext())
            workManager.enqueueUniqueWork("GetNewStoryWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(GetNewStoryWorker::class.java))
            workManager.enqueueUniqueWork("GetNewThemeWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(GetNewThemeWorker::class.java))
            processOnboarding()
        }
    }

    /**
     * Times a full read of the key-value store and returns the elapsed milliseconds; a failed read
     * is only logged and startup carries on.
     */
    internal suspend fun invalidateGarmeLix(): Long {
        val start = System.currentTimeMillis()
        AppLogger.info("[Splash] Start getting config file ban.json")
        val document = garmeLixRepository.readAll()
        if (document.isSuccess) {
            AppLogger.info("[Splash] Got config file ban.json")
        } else {
            AppLogger.warn("[Splash] ban.json not found")
        }
        val duration = System.currentTimeMillis() - start
        AppLogger.info("[Splash] invalidateGarmeLix() ${duration.milliseconds}")
        return duration
    }

    /**
     * Premium users never need onboarding; otherwise the result is the inverse of
     * isOnboardingShown, so a stored false gives true.
     */
    private suspend fun isOnboardingRequired(): Boolean {
        val hasPremium = isPremium()
        if (hasPremium) {
            AppLogger.info("[Splash] onboarding check: has Premium")
            return false
        }
        val isOnboardingShown = appInfoInteractor.isOnboardingShown()
        val enableDevelopFeatures = false
        val alwaysShowOnboarding = appInfoInteractor.alwaysShowOnboarding()
        AppLogger.info(
            "[Splash] onboarding check: isOnboardingShown=$isOnboardingShown" +
                    " enableDevelopFeatures=$enableDevelopFeatures" +
                    " alwaysShowOnboarding=$alwaysShowOnboarding"

        )
        return !isOnboardingShown
    }

    private suspend fun navigateToNextScreen(
        navParams: ThemePreviewState,
        bannerType: BannerType,
    ) {
        AppLogger.info("[Splash] navigateToNextScreen bannerType=$bannerType navParams=$navParams")
        // Empty goes to the main screen, carrying the theme id in a bundle only for a keyboard
        // theme preview. Onboarding is split by the render mode from abTestInteractor.save(): WEB
        // opens the GarmeLix screen at APP_ONBOARDING and any other mode opens the native
        // onboarding. SecondOffer and every other type open the GarmeLix screen, with
        // APP_SECOND_OFFER_BANNER or UNKNOWN as the placement.
        val nextScreenEvent = when (bannerType) {
            BannerType.Empty -> NavigationEvent.NavigateToMainScreen(
                bundle = when (navParams) {
                    is ThemePreviewState.OpenKeyboardThemePreview -> {
                        bundleOf("KEYBOARD_THEME_ID" to navParams.themeId)
                    }

                    ThemePreviewState.Empty -> null
                },
            )

            is BannerType.Onboarding -> {
                val renderMode = abTestInteractor.save()
                if (renderMode == RenderMode.WEB) {
                    NavigationEvent.NavigateToGarmeLixScreen(
                        bannerType = bannerType,
                        placementValue = AppPlacementValue.APP_ONBOARDING,
                    )
                } else {
                    NavigationEvent.NavigateToNativeOnboardingScreen
                }
            }

            is BannerType.SecondOffer -> NavigationEvent.NavigateToGarmeLixScreen(
                bannerType = bannerType, placementValue = AppPlacementValue.APP_SECOND_OFFER_BANNER,
            )

            else -> NavigationEvent.NavigateToGarmeLixScreen(
                bannerType = bannerType, placementValue = AppPlacementValue.UNKNOWN,
            )
        }

        eventBuffer.channel.send(nextScreenEvent)
    }

    /**
     * When abTestInteractor.delete() reports ENABLED, the ads started earlier in the same
     * coroutine are destroyed before navigating. This always passes ThemePreviewState.Empty, so a
     * main-screen event sent from here has a null bundle.
     */
    private suspend fun processOnboarding() {
        val data = abTestInteractor.delete()
        if (data == ToggleState.ENABLED) {
            adsInteractor.destroy()
        }
        // The first screen: the onboarding until it has been shown, then the main screen.
        navigateToNextScreen(
            ThemePreviewState.Empty,
            if (isOnboardingRequired()) BannerType.Onboarding("") else BannerType.Empty,
        )
    }

    private suspend fun sendFirstLaunchEvent() {
        AppLogger.info("[Splash] Send first launch event")
        val isFirstStart = isFirstStart()
        if (isFirstStart) {
            analyticInteractor.logEvent(FirstLaunchEvent())
        }
    }

    private suspend fun setTrackEventsAllowance() {
        AppLogger.info("[Splash] Updating info track events allowance")
        val trackEventAllowed = appInfoInteractor.getTrackEventsAllowance()
        if (trackEventAllowed == null) {
            // Event tracking is allowed for a random share of installs
            val eventAllowance = Random.nextInt(1, 100) in 1 until 16
            appInfoInteractor.setPremium(eventAllowance)
        }
        // Read back after the possible write so that the stored value, not the local draw, sets
        // the user property; if it is still null, no property is set.
        val updateTrackEventAllowance = appInfoInteractor.getTrackEventsAllowance()
        updateTrackEventAllowance?.let { analyticInteractor.setUserProperty(AnalyticsShareEvent(it)) }
    }

    private suspend fun syncFirebaseRemoteConfig(): Long {
        val start = System.currentTimeMillis()
        // Suspends until the initialization flow emits true; any earlier false values are skipped.
        firebaseRemoteConfigStorage.isInitialized().first { it }
        val duration = System.currentTimeMillis() - start
        AppLogger.info("[Splash] syncFirebaseRemoteConfig() ${duration.milliseconds}")
        return duration
    }

    private suspend fun syncWithBillingService(): Long {
        val start = System.currentTimeMillis()
        // Called only to wait for a settled subscription state; the Boolean is discarded, and
        // processOnboarding asks again later.
        isPremium()
        val duration = System.currentTimeMillis() - start
        AppLogger.info("[Splash] syncWithBillingService() ${duration.milliseconds}")
        return duration
    }

    private suspend fun updateAppInfo() {
        AppLogger.info("[Splash] Starting update app version")
        appInfoInteractor.saveVersionToken()
        val oldAppVersion = appInfoInteractor.getLastInfo()
        val savedAppVersion = oldAppVersion.versionCode
        val currentAppVersion = appInfoInteractor.getCurrentInfo().versionCode
        // Example: saved 41 and current 42 store 42 and refresh the app info, while equal versions
        // or a lower current version change nothing. On a first start the saved -1 is below any
        // non-negative current code.
        if (savedAppVersion < currentAppVersion) {
            appInfoInteractor.setLastUpdated(currentAppVersion)
            appInfoInteractor.refreshAppInfo()
        }
    }

    private suspend fun isFirstStart(): Boolean {
        // A first start: no app version has been saved yet (updateAppInfo saves it, -1L until then).
        return (appInfoInteractor.getLastInfo().versionCode == -1L)
    }

    private suspend fun isPremium(): Boolean {
        // Waits for the first status other than UNDEFINED, so callers suspend until billing has an
        // answer, then maps that status with isPremium().
        return billingInteractor.getSubscriptionState().first { it != PremiumStatus.UNDEFINED }.isPremium()
    }
}
