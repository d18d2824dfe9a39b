/*
 * Drives the font dressing tab by turning the current selection, font data, purchase state and
 * keyboard language into UI state, and user actions into one-off events. selectedFont follows the
 * selected id from unicodeFontInteractor.status, then combines that font with the purchase flow,
 * the isEnabled flag and a manual trigger to decide whether the font is unlocked or what it costs.
 * fontItems rebuilds the font list whenever the language's layout group or the selected id
 * changes. Clicks either emit a SettingsDevEvent through the buffered emitter, which the fragment
 * collects via events(), or run a helper class with this view model.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.fonts.dressing.ScrollForAdsContinuation
import app.state.AdHost
import app.state.Library
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import interactor.Clipboard
import fontanalytics.FontsDressingCompletedEvent
import app.keyboard.model.UnicodeFont
import app.keyboard.model.UnlockType
import billing2.PremiumProduct
import app.service.state.ConnectionState
import ui.fontdressing.FontDressingItemUi
import ui.fontdressing.SelectedFontDressingUi

class FontsDressingTabViewModel(
    val unicodeFontInteractor: Library,
    val billingInteractor: SessionManager,
    val purchaseInteractor: RequestSource,
    val rewardedVideoInteractor: Storage,
    val coinsInteractor: ScreenController,
    val keyboardInstallStateRepository: ConnectionState,
    val adsInteractor: AdHost,
    val analyticInteractor: AnalyticsTracker,
    val keyboardLanguagesInteractor: Clipboard
) : ViewModel(),
    EventObserver<FontsDressingTabViewModel.SettingsDevEvent> {

    /**
     * Set by OnFontItemClickedLambda when isClosed is true but isConnected is false, just before
     * it asks to switch keyboards, so the clicked font is remembered.
     */
    var pendingFontItem: FontDressingItemUi? = null
    var lastRequestCode: Int? = null
    var isPending = false
    /**
     * Each emission re-runs the combine inside selectedFont, so the ad count and coin price are
     * read again even though the font itself has not changed.
     */
    internal val fontSelectionTrigger = MutableSharedFlow<Unit>()

    private val eventEmitter = SingleBufferedEvent<SettingsDevEvent>()

    override fun events(): Flow<SettingsDevEvent> = eventEmitter.events

    /**
     * Declared as a CoroutineScope extension so helper classes can send an event on the scope they
     * were given, by wrapping the call in with(viewModel).
     */
    fun CoroutineScope.sendEvent(event: SettingsDevEvent) {
        eventEmitter.sendEvent(this, event)
    }

    /** False once the screen stops; the fragment sets it. */
    var isScreenVisible = false

    /** Whether the keyboard is enabled in the system; the fragment reads it again on every resume. */
    val keyboardEnabledState = MutableStateFlow(false)

    /** A click on a font: selects it, or first asks to install or switch to the keyboard. */
    fun onFontItemSelected(item: FontDressingItemUi) {
        // The click decision runs synchronously. Only the event sending inside it uses
        // viewModelScope.
        OnFontItemClickedLambda(this, item)(viewModelScope)
    }

    /** The keyboard-not-enabled banner was clicked. */
    fun onEnableKeyboardClicked() {
        viewModelScope.launch { KeyboardNotEnabledClickedLambda(this@FontsDressingTabViewModel)(this) }
    }

    /** The watch-ads card was clicked: the rewarded video dialog unlocks the fonts. */
    fun onWatchAdsClicked() {
        viewModelScope.sendEvent(SettingsDevEvent.OpenRewardedVideoDialog)
    }

    /** The font whose dressing was last reported, so typing reports each selected font once. */
    var lastFontId: Int? = null

    /** Text typed in the demo field with a selected font reports that the font was tried. */
    fun onInputTextChanged(text: String) {
        // Before the first selection arrives, selectedFont is null, so typing reports nothing.
        val font = selectedFont.value?.unicodeFont ?: return
        // For example, with font id 7 selected, typing "a" logs once. Later typing logs nothing
        // until a font with another id is selected. Blank text never logs.
        if (text.isNotBlank() && lastFontId != font.id) {
            lastFontId = font.id
            analyticInteractor.logEvent(FontsDressingCompletedEvent(fontStyle = font.fontName))
        }
    }

    /** The fonts list was scrolled to its end: reported as the fonts-tab scroll ad placement. */
    fun onFontsListEndReached() {
        // The continuation object itself is the coroutine body, so all the scroll handling runs
        // inside it.
        viewModelScope.launch(block = ScrollForAdsContinuation(this))
    }

    /** The unlock-with-coins card was clicked: spends the selected font's price in coins. */
    fun onUnlockWithCoinsClicked() {
        // With no selected font there is no price to spend, so the click is ignored.
        val request = selectedFont.value ?: return
        viewModelScope.launch { UnlockWithCoinsClickedLambda(this@FontsDressingTabViewModel, request)() }
    }

    /**
     * One-off commands for the fragment. Each is delivered once through the buffered emitter and
     * is not kept as state.
     */
    sealed interface SettingsDevEvent {
        data class OpenGetCoinsScreen(
            val source: OpenGetCoinsScreenSource
        ) : SettingsDevEvent
        data object OpenInstallKeyboardScreen : SettingsDevEvent
        data object OpenRewardedVideoDialog : SettingsDevEvent
        data object OpenSwitchKeyboard : SettingsDevEvent
        data object ShowKeyboard : SettingsDevEvent
    }

    private suspend fun buildSelectedFont(
        font: UnicodeFont?,
        isPurchased: Boolean,
        enabled: Boolean
    ): SelectedFontDressingUi? {
        // A missing font makes selectedFont emit null rather than a placeholder.
        font ?: return null

        // An unlocked font costs neither rewarded ads nor coins
        val shouldHideAds =
            isPurchased ||
                enabled ||
                font.unlockType == UnlockType.FREE ||
                purchaseInteractor.isPurchased(
                    font.fontName,
                    PremiumProduct.Font
                )

        return if (shouldHideAds) {
            SelectedFontDressingUi(
                unicodeFont = font,
                isUnlocked = true,
                adsForWatch = 0,
                coinsPrice = 0
            )
        } else {
            // The ad count and coin price are read only when this state is built. After they
            // change, emit fontSelectionTrigger to refresh them.
            SelectedFontDressingUi(
                unicodeFont = font,
                adsForWatch = rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount(),
                coinsPrice = coinsInteractor.getFontsCoinsValue(),
                isUnlocked = false
            )
        }
    }

    /**
     * flatMapLatest cancels the previous combine when the selected id changes. combine emits only
     * after all four sources have emitted once, and the onStart emission guarantees the trigger
     * does. Until then, and for five seconds after the last subscriber leaves, the value stays
     * null or last known.
     */
    val selectedFont: StateFlow<SelectedFontDressingUi?> = unicodeFontInteractor.status
        .flatMapLatest { selectedFont ->
            combine(
                unicodeFontInteractor.font(
                    selectedFont
                ),
                billingInteractor.getFlow(),
                unicodeFontInteractor.isEnabled(),
                fontSelectionTrigger.onStart { emit(Unit) }
            ) { font, isPurchased, enabled, _ ->
                buildSelectedFont(
                    font = font,
                    isPurchased = isPurchased,
                    enabled = enabled
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null
        )

    /**
     * Starts true and becomes false on the first font list emission. It is never set back to true
     * in this class.
     */
    private val _loadingState = MutableStateFlow(true)
    val loadingState = _loadingState.asStateFlow()

    /**
     * distinctUntilChangedBy keeps a language change within the same layout group from reloading
     * fonts. A change of selected id only re-marks isSelected.
     */
    val fontItems: StateFlow<List<FontDressingItemUi>> = keyboardLanguagesInteractor.languages
        .distinctUntilChangedBy { it.layoutGroup }
        .flatMapLatest { layout ->
            combine(
                unicodeFontInteractor.fonts(layout.layoutGroup),
                unicodeFontInteractor.status
            ) { unicodeFonts, selectedId ->
                _loadingState.value = false
                unicodeFonts.map { unicodeFont ->
                    FontDressingItemUi(
                        fontId = unicodeFont.id,
                        fontName = unicodeFont.fontName,
                        name = unicodeFont.name,
                        nameUi = unicodeFont.nameUi,
                        preview = "file:///android_asset/unicode_fonts/previews/${unicodeFont.layoutGroup.name.lowercase()}/${unicodeFont.fontName}.webp",
                        isSelected = unicodeFont.id == selectedId,
                        layoutGroup = unicodeFont.layoutGroup
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )
}
