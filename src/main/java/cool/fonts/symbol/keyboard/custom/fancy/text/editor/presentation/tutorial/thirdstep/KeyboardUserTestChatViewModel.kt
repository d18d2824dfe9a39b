/*
 * Backs the tutorial's keyboard test chat screen. On creation it logs a show event and fills the
 * view state with four preset chat messages built from string resources. One-off events (Close,
 * StickerDecoded) go through stateHolder, and observers receive them through events(). The
 * interactors are internal, so this package's extension functions can use them: closeTestScreen
 * and handleStickerReceived reach them through this view model and push events into the same
 * holder.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import android.graphics.Bitmap
import analytics.interactor.AnalyticsTracker
import analytics.ShowUserKeyboardTestEvent
import androidx.lifecycle.ViewModel
import app.state.StepRepository
import chat.ChatMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.keyboard.interactor.KeyboardThemeInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.domain.mandatory.MandatoryEventsInteractor
import app.locale.ModuleProvider
import app.locale.ResourceProvider

class KeyboardUserTestChatViewModel(
    internal val appInfoInteractor: StepRepository,
    internal val resourceProvider: ResourceProvider,
    @JvmField internal val dispatcherProvider: ModuleProvider,
    internal val analyticInteractor: AnalyticsTracker,
    internal val keyboardThemeInteractor: KeyboardThemeInteractor,
    internal val mandatoryEventsInteractor: MandatoryEventsInteractor,
) : ViewModel(), EventObserver<KeyboardUserTestChatViewModel.ViewEvent> {

    /**
     * Shared event buffer: closeTestScreen writes through sendEvent, handleStickerReceived writes
     * straight to its channel, and events() exposes its events flow.
     */
    internal val stateHolder = SingleBufferedEvent<ViewEvent>()

    /**
     * Only this module can write to the mutable state; outside callers see it read-only through
     * viewState.
     */
    internal val stateFlow = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = stateFlow.asStateFlow()

    /**
     * These are delivered as events rather than kept in ViewState. Close asks the screen to
     * finish, and StickerDecoded carries a bitmap that is ready to show.
     */
    sealed interface ViewEvent {
        data object Close : ViewEvent
        data class StickerDecoded(val bitmap: Bitmap) : ViewEvent
    }

    data class ViewState(val messageItems: List<ChatMessage> = emptyList())

    /**
     * Runs once per view model instance, so the show event is logged and the messages are built
     * only when the instance is created.
     */
    init {
        analyticInteractor.logEvent(ShowUserKeyboardTestEvent())

        /**
         * The first message is incoming and the other three are outgoing. Only the second passes
         * an avatar drawable; the others pass -1. Each timestamp is read separately when its
         * message is built.
         */
        val messages = arrayOf(
            ChatMessage(
                outgoing = false,
                text = resourceProvider.getString(R.string.keyboard_user_test_chat_hello),
                avatar = -1,
                timestamp = System.currentTimeMillis(),
            ),
            ChatMessage(
                outgoing = true,
                text = resourceProvider.getString(R.string.keyboard_user_test_chat_hey),
                avatar = R.drawable.ic_font_arts_avatar,
                timestamp = System.currentTimeMillis(),
            ),
            ChatMessage(
                outgoing = true,
                text = resourceProvider.getCharSequence(R.string.keyboard_user_test_chat_see_you_glad),
                avatar = -1,
                timestamp = System.currentTimeMillis(),
            ),
            ChatMessage(
                outgoing = true,
                text = resourceProvider.getCharSequence(R.string.keyboard_user_test_chat_feel_you_free),
                avatar = -1,
                timestamp = System.currentTimeMillis(),
            ),
        )

        /**
         * Replaces the default empty list; the array is turned into a List for the state.
         */
        stateFlow.value = KeyboardUserTestChatViewModel.ViewState(messageItems = messages.toList())
    }

    override fun events(): Flow<ViewEvent> = stateHolder.events

    companion object
}
