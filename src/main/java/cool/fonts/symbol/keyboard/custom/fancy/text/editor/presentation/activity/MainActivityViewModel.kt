package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import app.actions.NavigationState
import content.update.ContentUpdateListener
import content.update.UpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class MainActivityViewModel(
    private val contentUpdateListener: ContentUpdateListener,
) : GenericReducerViewModel<MainActivityEvents, MainActivityState>(
    MainActivityState(),
) {
    // Runs the action whenever the update status changes to a state other than loading or idle.
    class ObserveStateTask(
        private val contentUpdateListener: ContentUpdateListener,
        private val action: suspend () -> Unit,
    ) {
        suspend fun run() {
            // The filter runs before distinctUntilChanged, so a status repeated with only loading
            // or idle in between counts as a duplicate and the action does not run again.
            contentUpdateListener.getStatusFlow()
                .map { it.resolveStatus() }
                .filter { it !is UpdateState.Loading && it !is UpdateState.Idle }
                .distinctUntilChanged()
                .collect { action.invoke() }
        }
    }

    inner class StringEventCollector(
        private val viewModel: MainActivityViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<String> {
        /**
         * Each emitted string becomes one Show2 event, handled in the given scope.
         */
        override suspend fun emit(value: String) {
            viewModel.handleEvent(
                scope,
                MainActivityEvents.Show2(value),
            )
        }
    }

    inner class DialogCheckCollector(
        private val viewModel: MainActivityViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<Boolean> {
        /**
         * The emitted Boolean is ignored, so every emission counts as a prompt request, and
         * handleRequest is reached only outside the listed navigation states.
         */
        override suspend fun emit(value: Boolean) {
            // No rating prompt while one of these navigation states is active.
            when (viewModel.screenStateFlow.value) {
                is NavigationState.NavigationUnknown -> return
                is NavigationState.NavigationStart -> return
                is NavigationState.NavigationNone -> return
                is NavigationState.NavigationBanner -> return
                else -> Unit
            }
            val ok = viewModel.ratingComponent.handleRequest()
            // Only the exact result "app_dialog" shows the app's own dialog; any other result
            // falls back to the in-app review.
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

sealed interface MainActivityEvents : UIEvent {
    data class Show2(val value: String) : MainActivityEvents

    object ShowRatingDialog : MainActivityEvents

    object ShowInappReview : MainActivityEvents
}

data class MainActivityState(
    val showUpdateState: UpdateState = UpdateState.Idle,
    val uuid: String = "",
) : UIState
