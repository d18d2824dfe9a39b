/*
 * Runs the main screen's background work and emits its one-shot view events. Four coroutines start
 * at creation, each on the main dispatcher with the exception emitter's handler. One reacts to
 * resumed screen states: if the keyboard is enabled, it tracks an analytics event, marks the
 * keyboard settings as shown and opens the settings dialog on the io dispatcher. The others keep
 * the purchase flag current, load TrueType fonts after a one-second wait, and turn rating prompts
 * into view events. Events go through the effect channel the class delegates to, and state lives
 * in a StateHolder.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen

import android.app.Application
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.TrueTypeFontInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ScreenState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ScreenStateFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.ResourceProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.KeyboardComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.RatingComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.tab.TabState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * EffectChannel is implemented by delegation, so every ViewEvent this class sends or exposes goes
 * through the single singleBufferedEventObserver instance.
 */
class MainScreenViewModel(
    application: Application,
    private val keyboardComponent: KeyboardComponent,
    private val billingDataSource: BillingDataSource,
    private val ratingComponent: RatingComponent,
    private val exceptionsEmitter: ExceptionsEmitter,
    private val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: ResourceProvider,
    screenStateFlow: ScreenStateFlow,
    private val singleBufferedEventObserver: EffectChannel<ViewEvent>,
    analyticsManager: AnalyticsManager,
    private val trueTypeFontInteractor: TrueTypeFontInteractor,
) : BaseViewModel(application, analyticsManager), EffectChannel<ViewEvent> by singleBufferedEventObserver,
    StateProvider<ViewState> {

    /**
     * State starts with the keyboard settings dialog flag false, and viewState hands out the
     * holder's own flow rather than a copy.
     */
    private val stateHolder: StateHolder<ViewState> = StateHolder(ViewState(false))
    override val viewState: Flow<ViewState> get() = stateHolder.viewState

    /**
     * Seeded once from checkPurchase in init, then kept current by PurchaseStateCollector.
     */
    private var isPurchased: Boolean = false
    private var selectedTab: TabState? = null

    /**
     * Built once and shared by all four init coroutines, so each runs on the main dispatcher with
     * the emitter's exception handler in its context.
     */
    private val coroutineContext = dispatcherProvider.main() + exceptionsEmitter.handler()

    init {
        viewModelScope.launch(coroutineContext) {
            // Only Resumed states reach the collector, so the keyboard check runs on each resume
            // and on no other screen state.
            kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(FilteredScreenStateFlow(screenStateFlow.states))
                .collect(KeyboardSettingsStateCollector())
        }

        viewModelScope.launch(coroutineContext) {
            // checkPurchase finishes before the stream is collected, so later emissions win: an
            // initial false followed by an emitted true leaves true.
            isPurchased = billingDataSource.checkPurchase()
            kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(billingDataSource.purchaseStates)
                .collect(PurchaseStateCollector())
        }

        viewModelScope.launch(coroutineContext) {
            // Font loading starts one second after the view model is created, independently of the
            // other init coroutines.
            delay(1000L)
            trueTypeFontInteractor.load()
        }

        viewModelScope.launch(coroutineContext) {
            // If the rating was already shown, prompts are never collected for this view model's
            // lifetime.
            if (ratingComponent.isRatingShown()) return@launch

            ratingComponent.ratingPrompts.collect(RatingPromptCollector())
        }
    }

    override fun onCleared() {
        selectedTab = null
    }

    /**
     * Wrapping the call in with on the delegate lets the event be sent through
     * singleBufferedEventObserver's onEvent; calling onEvent() bare here would resolve to this
     * same override and recurse.
     */
    override fun ViewEvent.onEvent() {
        with(singleBufferedEventObserver) { this@onEvent.onEvent() }
    }

    private inner class KeyboardSettingsStateCollector : FlowCollector<ScreenState> {

        override suspend fun emit(value: ScreenState) {
            // ready is true only when the keyboard is enabled, and in that branch tracking and
            // marking settings shown both finish before the dialog is launched.
            val ready = if (keyboardComponent.isKeyboardEnabled) {
                val event = androidx.work.impl.constraints.trackers.g(
                    resourceProvider.getString(R.string.analytics_event_popap_keyboard_setting_shown)
                )
                event.t(AnalyticsDestination.AMPLITUDE)
                event.t(AnalyticsDestination.FIREBASE_CRASHLYTICS)
                trackEvent(event)

                keyboardComponent.markKeyboardSettingsShown()

                true
            } else {
                false
            }

            if (ready) {
                // The dialog call runs in its own coroutine on the io dispatcher, so emit returns
                // without waiting for it.
                viewModelScope.launch(dispatcherProvider.io()) {
                    showKeyboardSettingsDialog(this@MainScreenViewModel)
                }
            }
        }

    }

    // Passes on only the resumed screen states
    private class FilteredScreenStateFlow(private val flow: Flow<ScreenState>) : Flow<ScreenState> {

        /**
         * Each collection wraps the given collector and collects the source flow again, so
         * filtering applies per collector.
         */
        override suspend fun collect(collector: FlowCollector<ScreenState>) {
            flow.collect(FilteringCollector(collector))
        }

        private class FilteringCollector(private val downstream: FlowCollector<ScreenState>) : FlowCollector<ScreenState> {

            override suspend fun emit(value: ScreenState) {
                // Any state other than Resumed returns here without emitting.
                if (value != ScreenState.Resumed) return

                downstream.emit(value)
            }

        }

    }

    private inner class PurchaseStateCollector : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            val isPurchased = value
            // Writes only on change: stored false with an emitted false does nothing, while an
            // emitted true sets it to true.
            if (this@MainScreenViewModel.isPurchased != isPurchased) {
                this@MainScreenViewModel.isPurchased = isPurchased
            }
        }

    }

    private inner class RatingPromptCollector : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // A true prompt sends the event the host shows the rating dialog for, unless the state
            // already flags the keyboard settings dialog.
            if (value && !stateHolder.value.hasKeyboardSettingsDialog) {
                ViewEvent.ShowKeyboardSettingsDialogEvent.onEvent()
            }
        }

    }

    /**
     * The single flag is read by RatingPromptCollector to suppress the prompt event.
     */
    data class ViewState(
        val hasKeyboardSettingsDialog: Boolean,
    )

    sealed interface ViewEvent {
        object ShowKeyboardSettingsDialogEvent : ViewEvent

        object ShowDialogEvent : ViewEvent

        object HideDialogEvent : ViewEvent

        object OpenSettingsEvent : ViewEvent

        object CloseEvent : ViewEvent
    }

    companion object

}
