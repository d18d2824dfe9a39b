/*
 * Drives the splash screen as a message-to-effect state machine. Once the initial SplashViewState
 * has been loaded on the IO dispatcher, a StateStore is built whose reducer maps each
 * SplashMessage and the current state to a new state plus a list of SplashEffect values. Those
 * effects go to proceedEffect, which either forwards navigation effects through the delegated
 * EffectChannel or starts interactor, settings, sync or banner work in coroutines, or tracks
 * analytics events. The store stays null until that initial load finishes, so no message is
 * processed before then. Alongside the store, init starts separate observers for GarmeLix state,
 * GDPR state and data sync.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.splash

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.trackers.g
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.BillingState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.GarmeLixStateEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.GarmeLixStateFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.StateStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.gdpr.GdprInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.htmlbanner.HtmlBannersInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.settings.SettingsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.NavigationEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.SplashEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.SplashInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.SplashMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.splash.SplashViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.sync.SyncDataInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.f
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements EffectChannel<NavigationEffect> by delegating to eventObserver, so the channel
 * operations this view model exposes are those of the injected eventObserver.
 */
class SplashScreenViewModel(
    application: Application,
    private val eventObserver: EffectChannel<NavigationEffect>,
    private val interactor: SplashInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter,
    private val htmlBannersInteractor: HtmlBannersInteractor,
    private val garmeLixStateEmitter: GarmeLixStateEmitter,
    private val garmeLixStateFlow: GarmeLixStateFlow,
    private val gdprInteractor: GdprInteractor,
    private val syncDataInteractor: SyncDataInteractor,
    private val settingsInteractor: SettingsInteractor,
    analyticsManager: AnalyticsManager
) : BaseViewModel(application, analyticsManager), EffectChannel<NavigationEffect> by eventObserver {

    /**
     * Null until the coroutine in init has fetched the initial state; every use goes through ?.,
     * so any access before then does nothing.
     */
    private var store: StateStore<SplashMessage, SplashViewState, SplashEffect>? = null

    init {
        // The shared coroutine exception handler receives any uncaught failure from initialState
        // or from building the store.
        viewModelScope.launch(dispatcherProvider.main() + exceptionsEmitter.coroutineExceptionHandler()) {
            // The initial state is read off the main thread, and the store is created only after
            // it returns.
            val initialState = withContext(dispatcherProvider.io()) { interactor.initialState() }
            // Each branch returns a Pair of state and effects; only PurchasesLoaded, BannerLoaded,
            // ErrorsReceived and Consent change the state, and every other message returns it
            // unchanged.
            store = StateStore(initialState) { message, state ->
                when (message) {
                    is SplashMessage.Init ->
                        with(interactor) {
                            // For example, with no errors, GDPR not accepted, elapsedTime 500 and
                            // minDuration 2000, the list starts LoadSettings, CheckGdpr,
                            // Wait(2000, attempt), LoadBanners, followed by whatever the branch
                            // below adds.
                            buildList<SplashEffect> {
                                if (state.errors.isEmpty()) {
                                    add(SplashEffect.LoadSettings)
                                }
                                // CheckGdpr is chosen unless GDPR is both accepted and checked, in
                                // which case RestorePurchases is added instead.
                                add(
                                    if (!state.isGdprAccepted) SplashEffect.CheckGdpr
                                    else if (!state.isGdprChecked) SplashEffect.CheckGdpr
                                    else SplashEffect.RestorePurchases
                                )
                                // Wait is requested only while the splash has been shown for less
                                // than minDuration, and the attempt number is carried along with
                                // it.
                                if (state.elapsedTime < state.minDuration) {
                                    add(SplashEffect.Wait(state.minDuration, state.attempt))
                                }
                                add(SplashEffect.LoadBanners)
                                // Only the first matching branch adds effects, so the order of
                                // these conditions decides the route.
                                when {
                                    isGdprPending(state) -> {
                                        add(SplashEffect.FirstLaunch)
                                        add(SplashEffect.CheckBanners)
                                    }

                                    // Reached only when GDPR is not pending, so this matches any
                                    // later launch and leaves the branches below to first launches
                                    // only.
                                    !isGdprPending(state) and !state.isFirstLaunch -> {
                                        add(SplashEffect.LoadHtmlBanners(true))
                                    }

                                    // With neither a subscription nor anything restorable,
                                    // isPremium chooses between navigating to onboarding and
                                    // showing it in place.
                                    !hasSubscription(state) && !hasRestorable(state) -> {
                                        if (isPremium(state)) {
                                            add(SplashEffect.NavigateToOnboarding(state.navigationDelay))
                                        } else {
                                            add(SplashEffect.ShowOnboarding)
                                        }
                                    }

                                    else -> {
                                        // Reached with GDPR settled, on a first launch, with a
                                        // subscription or a restorable purchase.
                                        add(SplashEffect.NavigateToStories(state.navigationDelay))
                                    }
                                }
                            }
                        }.let { state to it }

                    is SplashMessage.PurchasesLoaded ->
                        state.copy(
                            purchases = message.purchases
                        ).let {
                            // Storing purchases adds only ShowPurchases; BannerLoaded acts on them
                            // only after this message has stored them.
                            it to buildList<SplashEffect> {
                                add(SplashEffect.ShowPurchases)
                            }
                        }

                    is SplashMessage.BannerLoaded -> {
                        val newState = state.copy(banner = message.banner)
                        val effects = buildList<SplashEffect> {
                            val bannerId = message.banner.id
                            val purchases = newState.purchases
                            // Purchase handling runs only once purchases are non-null and not yet
                            // handled; an empty list still adds CheckSubscription but skips
                            // SyncData and the restore event.
                            if (!newState.isPurchasesHandled && purchases != null) {
                                add(SplashEffect.CheckSubscription)
                                if (purchases.isNotEmpty()) {
                                    add(SplashEffect.SyncData)
                                    if (newState.isRestoring) {
                                        add(SplashEffect.PurchaseRestored(bannerId, purchases))
                                    }
                                }
                            }
                            // Whether any known purchase is a subscription product
                            val hasSubscriptionProduct = state.purchases
                                ?.firstOrNull { it.productId.startsWith("fonts.android.sub") } != null
                            with(interactor) {
                                when {
                                    // With GDPR pending and a subscription product, navigation
                                    // happens only on a first launch: to stories if stories were
                                    // shown or onboarding passed, otherwise to onboarding; on
                                    // later launches this branch matches but adds nothing.
                                    isGdprPending(newState) and hasSubscriptionProduct -> {
                                        if (newState.isFirstLaunch) {
                                            if (newState.isStoriesShown or newState.isOnboardingPassed) {
                                                add(SplashEffect.NavigateToStories(newState.navigationDelay))
                                            } else {
                                                add(SplashEffect.NavigateToOnboarding(newState.navigationDelay))
                                            }
                                        }
                                    }

                                    // A later launch without a subscription product goes to the
                                    // subscription screen.
                                    !hasSubscriptionProduct and !newState.isFirstLaunch ->
                                        add(SplashEffect.NavigateToSubscription(newState.navigationDelay))

                                    // Reached only with GDPR pending, no subscription product and
                                    // a first launch.
                                    isGdprPending(newState) ->
                                        add(SplashEffect.NavigateToStories(newState.navigationDelay))

                                    // Here GDPR is settled, so any later launch reaching this
                                    // point has a subscription product.
                                    !newState.isFirstLaunch ->
                                        add(SplashEffect.LoadHtmlBanners(true))

                                    // From here on, GDPR is settled and this is a first launch; a
                                    // subscription or a restorable purchase routes to stories.
                                    hasSubscription(newState) or hasRestorable(newState) ->
                                        add(SplashEffect.NavigateToStories(newState.navigationDelay))

                                    !(hasSubscription(newState) or hasRestorable(newState)) and isPremium(newState) ->
                                        add(SplashEffect.NavigateToOnboarding(newState.navigationDelay))

                                    // Onboarding is shown in place only when it is enabled and
                                    // errors have been recorded.
                                    !(hasSubscription(newState) or hasRestorable(newState)) and !isPremium(newState) and
                                        onboardingConfig.isEnabled() and !newState.errors.isEmpty() ->
                                        add(SplashEffect.ShowOnboarding)

                                    else -> {
                                        // Because every branch above has failed, noSubscription is
                                        // true and the onboarding test is the opposite of the
                                        // previous branch's. For example, a non-premium user with
                                        // onboarding disabled gets FinishSplash and then
                                        // NavigateToHome.
                                        val noSubscription =
                                            !(hasSubscription(newState) or hasRestorable(newState)) and !isPremium(newState)
                                        val noErrors = newState.errors.isEmpty()
                                        if (noSubscription and (!onboardingConfig.isEnabled() or noErrors)) {
                                            add(SplashEffect.FinishSplash)
                                            add(SplashEffect.NavigateToHome(newState.navigationDelay))
                                        }
                                    }
                                }
                            }
                        }
                        // The new banner is kept in the state even when no effects were produced.
                        newState to effects
                    }

                    is SplashMessage.ErrorsReceived ->
                        state.copy(
                            errors = message.errors
                        ).let {
                            it to buildList<SplashEffect> {
                                // An empty error list finishes the splash at once; non-empty
                                // errors are only stored, where the Init and BannerLoaded checks
                                // later read them.
                                if (message.errors.isEmpty()) {
                                    add(SplashEffect.FinishSplash)
                                }
                            }
                        }

                    is SplashMessage.BillingChanged -> {
                        val purchases = state.purchases ?: emptyList()
                        // Null purchases count as an empty list, and all() on an empty list is
                        // true, so the billing state alone chooses home, error or nothing. Any
                        // purchase holding a token routes to onboarding whatever the billing state
                        // is.
                        if (purchases.all { it.purchaseToken.isNullOrEmpty() }) {
                            buildList<SplashEffect> {
                                when (message.state) {
                                    is BillingState.Connected, BillingState.Idle ->
                                        add(SplashEffect.NavigateToHome(state.navigationDelay))

                                    is BillingState.Failed ->
                                        add(SplashEffect.NavigateToError(state.navigationDelay))

                                    else -> Unit
                                }
                            }.let { state to it }
                        } else {
                            state to listOf(SplashEffect.NavigateToOnboarding(state.navigationDelay))
                        }
                    }

                    is SplashMessage.Consent ->
                        state.copy(navigationDelay = 0L) to emptyList<SplashEffect>()

                    is SplashMessage.Ready ->
                        with(interactor) {
                            when {
                                // Pending GDPR always goes to subscription here, so the next
                                // branch can only match a first launch that has a subscription,
                                // which goes to stories.
                                isGdprPending(state) or (hasSubscription(state) and !state.isFirstLaunch) ->
                                    state to listOf(SplashEffect.NavigateToSubscription(state.navigationDelay))

                                isGdprPending(state) or hasSubscription(state) ->
                                    state to listOf(SplashEffect.NavigateToStories(state.navigationDelay))

                                // With GDPR settled and no subscription, non-premium users go home
                                // and premium users go to onboarding.
                                !isPremium(state) ->
                                    state to listOf(SplashEffect.NavigateToHome(state.navigationDelay))

                                else ->
                                    state to listOf(SplashEffect.NavigateToOnboarding(state.navigationDelay))
                            }
                        }

                    is SplashMessage.Retry -> state to listOf(SplashEffect.NavigateToFonts)
                }
            }
            // The effect handler is attached before any message is sent, and stateListener is an
            // empty lambda.
            store?.apply {
                stateListener = {
                }
                effectHandler = ::proceedEffect
            }
            // Init is the first message the store receives, sent only after proceedEffect has been
            // attached.
            store?.send(SplashMessage.Init)
        }

        // These observers are launched independently of the store and do not wait for the initial
        // state to load.
        viewModelScope.launch(dispatcherProvider.main()) {
            garmeLixStateEmitter.observeGarmeLixState(this)
        }
        viewModelScope.launch(dispatcherProvider.main()) {
            gdprInteractor.observeGdprState(this)
        }
        // No dispatcher is given, so this runs on viewModelScope's default
        // Dispatchers.Main.immediate; ensureActive stops it if the scope was already cancelled.
        viewModelScope.launch {
            ensureActive()
            syncDataInteractor.applySyncData(this)
        }
    }

    /**
     * Most branches start a coroutine and return at once, so the order of the effect list is
     * launch order, not completion order.
     */
    private fun proceedEffect(effect: SplashEffect) {
        when (effect) {
            is NavigationEffect ->
                effect.send()

            is SplashEffect.CheckBanners ->
                viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.coroutineExceptionHandler()) {
                    // ensureActive ends the job early if the view model was cleared before the job
                    // started running.
                    ensureActive()
                    interactor.applyCheckBanners(this)
                }

            is SplashEffect.FirstLaunch -> {
                // The event name comes from a string resource; AMPLITUDE and FIREBASE_CRASHLYTICS
                // are both passed to it before trackEvent.
                val event = g(getString(R.string.analytics_event_first_launch))
                event.t(AnalyticsDestination.AMPLITUDE)
                event.t(AnalyticsDestination.FIREBASE_CRASHLYTICS)
                trackEvent(event)
            }

            is SplashEffect.LoadBanners -> {
                // Two jobs start together: applyLoadSwitch in viewModelScope, and trackSettings in
                // the scope returned by f.b() rather than viewModelScope.
                viewModelScope.launch(dispatcherProvider.io()) {
                    ensureActive()
                    interactor.applyLoadSwitch(this)
                }
                f.b().launch(dispatcherProvider.io()) {
                    interactor.trackSettings(this)
                }
            }

            is SplashEffect.RestorePurchases -> {
                viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.coroutineExceptionHandler()) {
                    ensureActive()
                    interactor.applyRestorePurchases(this)
                }
            }

            is SplashEffect.CheckGdpr ->
                viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.coroutineExceptionHandler()) {
                    // Unlike most branches here, this one has no ensureActive check before the
                    // interactor call.
                    interactor.applyCheckGdpr(this)
                }

            is SplashEffect.SyncData -> viewModelScope.launch(dispatcherProvider.io()) {
                // This runs the same sync that init starts; BannerLoaded requests it again when
                // handled purchases are non-empty.
                ensureActive()
                syncDataInteractor.applySyncData(this)
            }

            is SplashEffect.Wait -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    ensureActive()
                    // The whole effect, which carries minDuration and attempt, is handed to
                    // applyWait.
                    interactor.applyWait(effect, this)
                }
            }

            is SplashEffect.ShowPurchases ->
                viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.coroutineExceptionHandler()) {
                    ensureActive()
                    interactor.applyShowPurchases(this)
                }

            is SplashEffect.PurchaseRestored -> {
                val bannerId = effect.bannerId
                // The loop runs once per purchase. For example, two restored purchases from banner
                // B produce two trackEvent calls, each given B and its own productId with
                // AMPLITUDE.
                effect.purchases.forEach { purchase ->
                    val event = g(getString(R.string.subscription_event_restore_purchase_successfull))
                    val destination = AnalyticsDestination.AMPLITUDE
                    event.t(destination)
                    event.c(
                        getString(R.string.subscription_banner_event_property),
                        bannerId,
                        destination
                    )
                    event.c(
                        getString(R.string.subscription_product_event_property),
                        purchase.productId,
                        destination
                    )
                    trackEvent(event)
                }
            }

            is SplashEffect.LoadSettings -> viewModelScope.launch(dispatcherProvider.io()) {
                // Runs on IO without the shared exception handler.
                settingsInteractor.applyLoadSettings(this)
            }

            is SplashEffect.FinishSplash -> {
                // No dispatcher is given, so this runs on viewModelScope's main dispatcher rather
                // than IO.
                viewModelScope.launch {
                    ensureActive()
                    interactor.finishSplash(this)
                }
            }

            is SplashEffect.CheckSubscription -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    ensureActive()
                    interactor.applyCheckSubscription(this)
                }
            }

            is SplashEffect.ShowOnboarding -> {
                // Like FinishSplash, this runs on viewModelScope's main dispatcher.
                viewModelScope.launch {
                    ensureActive()
                    interactor.applyShowOnboarding(this)
                }
            }

            is SplashEffect.LoadHtmlBanners ->
                viewModelScope.launch(dispatcherProvider.io()) {
                    ensureActive()
                    // The effect is passed through whole; both Init and BannerLoaded create it
                    // with true.
                    htmlBannersInteractor.applyHtmlBanners(effect, this)
                }

            else ->
                Timber.c("Not implemented for ${effect.javaClass.simpleName}")
        }
    }

    companion object
}
