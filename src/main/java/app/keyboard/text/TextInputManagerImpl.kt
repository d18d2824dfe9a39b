/*
 * Connects the text keyboard of an input method service to the editor, to the prediction engine
 * and to the views of the input window. Key presses arrive through onInputKeyDown, onInputKeyUp
 * and onInputKeyCancel. They become editor edits, caps changes and prediction commands. Layouts
 * are loaded per mode and subtype through a cache and handed to the keyboard view. Prediction work
 * goes through an unlimited channel that one coroutine drains in order. onCreate must run before
 * any layout load, because it assigns the layout composer. onInitializeInputUi binds the views,
 * and onDestroy closes the channels and cancels every scope this class owns.
 */
package app.keyboard.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.BaseInputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import appusage.AppUsageTracker
import billing2.PremiumProduct as ProductType
import com.google.android.material.button.MaterialButton
import com.lottiefiles.dotlottie.core.util.DotLottieEventListener
import com.lottiefiles.dotlottie.core.widget.DotLottieAnimation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.menu.FontMenuView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.StickerTextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.UnicodeTextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.PredictiveEngine as PredictionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.Suggestion
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaInputView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView
import stickerfontmenu.FontMenuScrollToSelectionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager as ThemeSyncManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.BackgroundView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.InputView
import app.keyboard.compose.CachedInput
import app.keyboard.compose.CursorCapsModeRequester
import core.InputEventDispatcher
import app.keyboard.compose.KeyboardLayoutComposer as LayoutManager
import app.keyboard.compose.TextSelection
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.PredictiveEngine as DictionaryManager
import data.FontRepository
import data.KeyboardSettingsRepository
import databinding.InputWindowBinding
import delegates.writeOnce
import app.keyboard.presentation.DemoMode as AppMode
import app.keyboard.presentation.ImeOptions
import editor.InputAttributes
import app.keyboard.presentation.ImeOptionFlags as KeyboardState
import fontevents.FontUsedEvent
import app.keyboard.model.KeyboardLayout as FontType
import app.keyboard.model.UnlockType
import fonts.RewardedFontItem
import app.gesture.GlideTypingManager
import app.hint.HintLayout as HintContentView
import app.hint.HintPopup
import app.keyboard.settings.OnboardingStep as LanguageHint
import app.keyboard.settings.SpacebarAction as LanguageKeyAction
import app.hint.functions.GlobeLanguageHintView as GlobeHintView
import app.hint.functions.SettingsLanguageHintView as SettingsHintView
import app.hint.functions.SwipeLanguageHintView as SpaceHintView
import keyboard.service.KeyboardInputHandler
import keyboard.service.KeyboardServiceImpl
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.state.RequestSource as LicenseChecker
import lifecycle.ImeLifecycleListener
import app.ime.ImeInputContext
import app.state.SessionManager
import mode.KeyboardMode
import mode.KeyboardModes
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.analytics3.StickerFontsTappedEvent as StickerFontsTabOpenedEvent
import tabevents.KaomojiTabOpenedEvent
import tabevents.SymbolsTabOpenedEvent
import tabevents.ThemesTabOpenedEvent
import tabs.ExtendTab as KeyboardTab
import textinput.AutoSpace
import app.keyboard.text2.KeyboardCache
import app.keyboard.text2.Key
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyboardLayout
import app.keyboard.text2.IconDrawableCache as TextKeyboardIconSet
import app.keyboard.interactor.KeyboardThemeInteractor as ThemePreferences
import timber.log.Timber
import app.ui.click.bindClick as setSafeOnClickListener
import app.dao.ContentDao as KeyboardOpeningCounter
import usage.TabUsageTracker
import util.BlurUtils
import ui.focus.wrapSyncErrorOrNull as runCatchingLogged

/**
 * The class is its own coroutine scope, backed by mainScope. Every bare launch in it therefore
 * runs on the main thread, and only launches that name a dispatcher leave it.
 */
class TextInputManagerImpl(private val keyboardService: KeyboardServiceImpl) :
    CoroutineScope, KoinComponent, ImeLifecycleListener, SmartbarView.SmartbarListener, FontHeaderView.FontHeaderListener,
    WelriViaHeaderView.EventListener, SymbolsKeyboardView.EventListener, BritenixKeyboardView.BritenixKeyboardListener,
    ThemesBottomSheetView.EventListener, KeyboardSettingsView.SettingsListener {

    /**
     * MainScope pairs Dispatchers.Main with a SupervisorJob, so a failing collector started in
     * init does not cancel its siblings. onDestroy cancels this scope through cancel().
     */
    private val mainScope = MainScope()
    /**
     * Holds layouts per keyboard mode and subtype. onFontSelected and onDestroy clear
     * keyboards[mode]!! for every KeyboardMode, so the cache needs an entry for each mode or those
     * loops throw.
     */
    private val keyboardCache = KeyboardCache()

    @Volatile
    private var activeKeyboard: KeyboardLayout? = null

    private val glideTypingManager: GlideTypingManager by inject()
    private val fontRepository: FontRepository by inject()
    private val appUsageTracker: AppUsageTracker by inject()
    internal val predictionManager: PredictionManager by inject()
    private val dictionaryManager: DictionaryManager by inject()
    private val keyboardSettingsRepository: KeyboardSettingsRepository by inject()
    private val licenseChecker: LicenseChecker by inject()
    private val themePreferences: ThemePreferences by inject()
    private val themeSyncManager: ThemeSyncManager by inject()
    /**
     * The service itself; onConfigurationChanged calls it to dismiss the popups that hang on the
     * old layout.
     */
    private val popupManager get() = keyboardService
    /**
     * Assigned once in onCreate. The loads in setActiveKeyboard, in setActiveKeyboardMode and in
     * the onCreate preload read it, so onCreate has to run before any of them.
     */
    private var layoutManager: LayoutManager by Delegates.writeOnce()
    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate sets it;
     * onInitializeInputUi reads it for both keyboard views.
     */
    private var textKeyboardIconSet: TextKeyboardIconSet by Delegates.notNull()
    private val keyboardOpeningCounter: KeyboardOpeningCounter by inject()
    private val tabUsageTracker: TabUsageTracker by inject()

    /**
     * Every path that sets caps directly calls bumpVersion. An asynchronous caps query sent from
     * updateCapsState carries ++version, so the requester can tell which request is the latest.
     */
    private val capsModeRequester = CursorCapsModeRequester(this, Dispatchers.IO, Dispatchers.Main)
    /**
     * With unlimited capacity, trySend from the main thread never fails for lack of room. After
     * onDestroy closes the channel, trySend only returns a failed result, and that result is
     * ignored here.
     */
    private val predictionCommands = Channel<PredictionCommand>(Channel.UNLIMITED)
    /**
     * Carries the name of the font in use for each typed character, space and enter. It is null
     * when no font is selected, and the consumer in init drops nulls.
     */
    private val fontUsageEvents = Channel<String?>(Channel.UNLIMITED)
    /**
     * Built from the keyboard preferences and a fixed set of key codes. onCreate sets this class
     * as its listener and onDestroy clears it; the key handlers read lastPress, currentPress and
     * isKeyPressed from it.
     */
    val inputEventDispatcher =
        InputEventDispatcher.create(keyboardService.keyboardPreferences, intArrayOf(-23, -20, -21, -22, -5, -8))
    /**
     * setActiveKeyboard cancels the previous load before starting a new one. A slow load for an
     * older mode or subtype therefore cannot overwrite activeKeyboard after a newer request.
     */
    private var activeKeyboardJob: Job? = null

    // Set after an automatic space, so the next punctuation or digit is preceded by one.
    @Volatile
    private var autoSpacePending = false
    /**
     * The learnWord-and-reset coroutine from onStartInputView. It is cancelled when a new one
     * starts, in onFinishInputView and in onDestroy.
     */
    private var startInputJob: Job? = null
    /**
     * While true, the applied-suggestion collector leaves the editor alone, and undoing an
     * auto-correction edits the sticker text field instead. It is set back to false on input
     * start, on UI init, and on window show when flag 262144 is set.
     */
    internal var isStickerFontActive = false
    /**
     * Handed to both text keyboard views in onInitializeInputUi and taken back from them in
     * onDestroy.
     */
    private val computingEvaluator = KeyActionPolicy(keyboardService, keyboardService.keyboardPreferences)
    internal var hintPopup: HintPopup? = null
    internal var hintContainer: FrameLayout? = null
    /**
     * These view references are null until onInitializeInputUi binds them, and onDestroy drops
     * most of them. Every use therefore goes through ?. or an early return.
     */
    internal var inputView: InputView? = null
    internal var smartbarView: SmartbarView? = null
    internal var dimOverlay: View? = null
    private var mainFlipper: ViewFlipper? = null
    internal var lottieAnimation: DotLottieAnimation? = null
    internal var statusText: TextView? = null
    internal var actionButton: MaterialButton? = null
    internal var unicodeKeyboardView: UnicodeTextKeyboardView? = null
    internal var stickerKeyboardView: StickerTextKeyboardView? = null
    internal var britenixKeyboardView: BritenixKeyboardView? = null
    private var keyboardThemesView: KeyboardThemesView? = null
    private var themesSheetView: ThemesBottomSheetView? = null
    private var settingsView: KeyboardSettingsView? = null
    internal var emojiKeyboardView: EmojiKeyboardView? = null
    internal var symbolsKeyboardView: SymbolsKeyboardView? = null
    private var fontMenuView: FontMenuView? = null
    internal var stickerFontHeaderView: WelriViaHeaderView? = null
    private var stickerFontMenuView: MivaTixView? = null
    private var backgroundView: BackgroundView? = null
    internal var stickerFontInputView: WelriViaInputView? = null
    internal var suggestionView: SuggestionView? = null
    internal var previewContainer: FrameLayout? = null
    internal var hintImageView: ImageView? = null

    // Caps state applied when the shift key is released.
    private var shiftReleaseCaps = false
    private var britenixSelected = false
    private var symbolSelected = false

    @Volatile
    private var currentFont: RewardedFontItem? = null
    /**
     * The ids of mainFlipper's children in child order. indexOf on a tab's resId gives the child
     * index to display; onInitializeInputUi fills the list.
     */
    private val flipperChildIds = ArrayList<Int>()
    /**
     * Counts characters typed while a font is selected. checkAnalyticsEventOccurrence sends its
     * event at 3 and holds the count at 4 after that.
     */
    private var fontTypedCount = 0
    /**
     * Outlives view rebinding: onInitializeInputUi puts it back into the sticker text field and
     * the button state.
     */
    private var stickerFontText: String? = null
    private var languageHintInProgress = false
    /**
     * onWindowShown resets this, so only the first character typed after each show counts an
     * opening.
     */
    private var keyboardOpeningCounted = false
    /**
     * The composer's word range seen by the previous onUpdateSelection. It is compared with the
     * current range to tell whether the cursor's word changed.
     */
    private var lastCandidateRange: TextSelection = TextSelection.EMPTY
    /**
     * Set by a suggestion tap. The next selection update that finds no word then skips learnWord.
     */
    private var justAppliedNextSuggestion = false
    /**
     * Commits the sticker text to the real editor as one commitText, with no composing.
     */
    private val onSendStickerFontText: (String) -> Unit = { text ->
        keyboardService.editorInstance.commitText(text, false)
    }
    /**
     * Mirrors the sticker field's text into stickerFontText so it survives a rebuild of the input
     * UI.
     */
    private val onStickerFontTextChanged: (String) -> Unit = { text ->
        stickerFontText = text
    }
    /**
     * The collector of language hints. finishHints cancels it, and it is only started while the
     * start hints have not been shown.
     */
    private var languageHintJob: Job? = null

    /**
     * Each collector below lives in this scope until onDestroy cancels it. The two channel loops
     * also end when their channels are closed.
     */
    init {
        // At most one task runs at a time on this dispatcher, so prediction commands reach the
        // engine in the order they were sent and never from two threads at once.
        val predictionDispatcher = Dispatchers.Default.limitedParallelism(1)
        keyboardService.addLifecycleListener(this)
        // The for loop suspends on the channel and ends once onDestroy closes it. The exception
        // handler logs a failing command, but that failure also ends the loop.
        launch(predictionDispatcher + exceptionHandler()) {
            for (command in predictionCommands) {
                when (command) {
                    is PredictionCommand.KeyInput -> predictionManager.addWords(arrayListOf(command.event))
                    is PredictionCommand.Run -> command.block()
                }
            }
        }
        // Font usage is recorded off the main thread and in send order. Null names, meaning no
        // font was selected, are skipped.
        launch(Dispatchers.Default + exceptionHandler()) {
            for (fontName in fontUsageEvents) {
                if (fontName != null) {
                    fontRepository.onFontUsed(fontName)
                }
            }
        }
        launch(exceptionHandler()) {
            // currentFont is assigned before onFontSelected, so the layout reload and the lock
            // check both see the new font.
            fontRepository.selectedFont.collect { currentFont = it; onFontSelected() }
        }
        launch(exceptionHandler()) { SuggestionsCollectingAction(this@TextInputManagerImpl)(this) }
        // A picked suggestion takes the place of the word before the cursor; picking the typed word leaves it.
        launch(exceptionHandler()) {
            predictionManager.getAppliedSuggestionWords().collect { applied ->
                val picked = applied.correctedWord
                // The input connection is null when no editor is bound, and the collector then
                // does nothing.
                val connection = keyboardService.editorInstance.inputConnection
                if (picked.suggestion is Suggestion.Typed || isStickerFontActive || connection == null) return@collect
                // The typed word: the letters and apostrophes before the cursor (the composer's word rule).
                val typed = (connection.getTextBeforeCursor(48, 0) ?: "").split(CachedInput.WORD_REGEX).last()
                // An auto-correction comes once its separator is typed: no word stands before the cursor then.
                if (typed.isEmpty()) return@collect
                // The batch makes the editor see the finish, the delete and the commit as one
                // change, with one selection update at the end.
                connection.beginBatchEdit()
                // The typed word may be the editor's composing region (the selection update marks it):
                // it is finished first, so the commit does not take the region's place.
                connection.finishComposingText()
                // Example: with "see wrold" before the cursor, typed is "wrold". Five characters
                // go, and the styled pick is committed with the cursor after it, because
                // newCursorPosition is 1.
                connection.deleteSurroundingText(typed.length, 0)
                connection.commitText(picked.styledWord, 1)
                connection.endBatchEdit()
                // The composer holds its own copy of the text around the cursor, so it re-reads
                // the editor after a direct edit through the connection.
                keyboardService.editorInstance.composer.refreshFromEditor()
            }
        }
        launch {
            // Every IME state change picks the flipper child again from the state's tab and search
            // flag.
            keyboardService.imeStateFlow.collect { updateKeyboardChild(activeState()) }
        }
        launch {
            // A theme change redraws the background with the current state.
            themePreferences.selectedThemeId.collect { backgroundView?.onKeyboardStateUpdate(activeState()) }
        }
        // Hints are only collected while the start hints have not been shown. The job is kept so
        // finishHints can stop the collector.
        if (!keyboardService.keyboardPreferences.getKeyboardHintSettingsHolder().isStartHintsShown) {
            languageHintJob = launch {
                keyboardService.languageHints.collect { switchHint(it) }
            }
        }
        launch {
            // A session change can change purchases, so the lock overlay is rechecked for the
            // current font.
            get<SessionManager>().getFlow().collect { updateLockedFontOverlay(!isCurrentFontAvailable()) }
        }
        launch {
            // Both keyboard views drop their transient state whenever the app mode changes.
            keyboardService.appMode.collect {
                unicodeKeyboardView?.resetState()
                stickerKeyboardView?.resetState()
            }
        }
        launch {
            // A change in keyboard settings reloads the current mode's layout and recomputes caps.
            keyboardSettingsRepository.changes.collect { setActiveKeyboardMode(currentKeyboardMode(), true) }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /** A newly selected font: the cached keyboards are rebuilt with its glyphs and its lock is checked again. */
    private fun onFontSelected() {
        // Every mode's layouts were built with the old font's glyphs. Only the current mode
        // reloads now; the others load again when setActiveKeyboard next asks the cache for them.
        for (mode in KeyboardMode.entries) keyboardCache.keyboards[mode]!!.clear()
        setActiveKeyboard(currentKeyboardMode(), keyboardService.getImeState().getSubtype(), false)
        // The purchase check suspends, so it runs in its own coroutine after the reload has been
        // started.
        launch { updateLockedFontOverlay(!isCurrentFontAvailable()) }
    }

    /**
     * Example: in demo mode, or with no font, or with a FREE font, the answer is true without a
     * purchase lookup. Any other font is available only if licenseChecker reports its name bought
     * as a Font product.
     */
    private suspend fun isCurrentFontAvailable(): Boolean {
        if (keyboardService.appMode.value.isDemo) {
            return true
        }
        val font = currentFont
        if (font == null || font.item.unlockType == UnlockType.FREE) {
            return true
        }
        return licenseChecker.isPurchased(font.item.fontName, ProductType.Font)
    }

    /**
     * Shows one step of the language hints. It blurs the whole input view, places a snapshot of
     * the relevant key at that key's window position over the blur, and anchors a HintPopup to
     * that snapshot. The SETTINGS step ends the sequence instead.
     */
    private suspend fun switchHint(hint: LanguageHint) {
        Timber.tag(TAG).d("[IMEFlow][Blur] switchHint $hint")
        // The previous step's views are removed on the main thread before the next step's views
        // are built.
        withContext(Dispatchers.Main) {
            hintContainer?.removeAllViews()
        }
        // Without the keyboard view or the hint container no step can be shown, and the hint is
        // dropped.
        val keyboardView = unicodeKeyboardView ?: return
        val container = hintContainer ?: return
        val context = keyboardService.context
        val builder = HintPopup.Builder(context)
        val anchorView: ImageView
        val contentView: HintContentView
        when (hint) {
            LanguageHint.NONE -> {
                Timber.tag(TAG).d("[Blur] try get view SPACE")
                // Code 32 is the space character; the step is skipped if the layout has no such
                // key.
                val keyView = keyboardView.findKeyViewByCode(32) ?: return
                val spaceHint = SpaceHintView(context)
                spaceHint.gravity = 2
                spaceHint.hintText = context.getString(R.string.keyboard_language_swipe_hint)
                spaceHint.actionHintText = context.getString(R.string.ok_next)
                // drawToBitmap needs a laid-out view with a non-zero size, so an unmeasured key
                // ends this step without showing anything.
                if (!keyView.isLaidOut || keyView.width == 0 || keyView.height == 0) {
                    Timber.tag(TAG).d("[Blur] for view SPACE hintView is not ready")
                    return
                }
                // The snapshot is the key as drawn now. Placed over the blur at the same position,
                // it makes that one key look uncovered.
                val bitmap = keyView.drawToBitmap()
                Timber.tag(TAG).d("[Blur] try draw hint for SPACE")
                anchorView = ImageView(context)
                anchorView.setBackgroundResource(R.drawable.background_white_round_8dp)
                anchorView.setImageBitmap(bitmap)
                anchorView.layoutParams = anchorLayoutParams(keyView)
                contentView = spaceHint
            }
            LanguageHint.SWIPE -> {
                // The key with code -210 is the one onInputKeyUp treats as the language switch.
                val keyView = keyboardView.findKeyViewByCode(-210) ?: return
                val globeHint = GlobeHintView(context)
                contentView = globeHint
                contentView.gravity = 2
                globeHint.hintText = context.getString(R.string.keyboard_language_globe_hint)
                globeHint.actionHintText = context.getString(R.string.ok_next)
                if (!keyView.isLaidOut || keyView.width == 0 || keyView.height == 0) {
                    return
                }
                val bitmap = keyView.drawToBitmap()
                anchorView = ImageView(context)
                anchorView.setBackgroundResource(R.drawable.background_hint_rounded_8dp)
                anchorView.setImageBitmap(bitmap)
                anchorView.layoutParams = anchorLayoutParams(keyView)
            }
            LanguageHint.LANGUAGE_BUTTON -> {
                val settingsButton = smartbarView?.settingsView ?: return
                val density = context.resources.displayMetrics.density
                // The button is read again on the main thread, and takeIf returns null for an
                // unmeasured button, which ends the step.
                val bitmap = withContext(Dispatchers.Main + exceptionHandler()) {
                    smartbarView?.settingsView
                        ?.takeIf { it.isLaidOut && it.width != 0 && it.height != 0 }
                        ?.drawToBitmap()
                } ?: return
                val point = Point(0, 0)
                val settingsHint = SettingsHintView(context)
                settingsHint.gravity = 5
                // Shifts the popup left by a tenth of the snapshot width. Example: an 80 px wide
                // snapshot gives an x offset of -8.
                point.x = (-bitmap.width * 0.1f).toInt()
                settingsHint.hintText = context.getString(R.string.keyboard_language_settings_hint)
                settingsHint.actionHintText = context.getString(R.string.ok_next)
                builder.extraOffset = point
                anchorView = ImageView(context)
                anchorView.setBackgroundResource(R.drawable.background_hint_rounded_8dp)
                // The padding is 4 dp in pixels. At density 2.75 this is (4 × 2.75).toInt() = 11
                // px on each side.
                val padding = (4 * density).toInt()
                anchorView.setPadding(padding, padding, padding, padding)
                anchorView.setImageBitmap(bitmap)
                anchorView.layoutParams = anchorLayoutParams(settingsButton)
                contentView = settingsHint
            }
            LanguageHint.SETTINGS -> {
                // The last step clears the hint views and cancels the hint collector, so no later
                // hints are shown.
                finishHints()
                return
            }
        }
        val currentInputView = inputView
        if (currentInputView != null) {
            val inputContext = currentInputView.context
            Timber.tag(TAG).d("[IMEFlow][Blur] blurScreen")
            val blurView = hintImageView
            // Blurring needs a measured input view. When it has no size, the snapshot and popup
            // are shown without the blurred backdrop.
            if (blurView != null && currentInputView.measuredWidth != 0 && currentInputView.measuredHeight != 0) {
                blurView.visibility = View.VISIBLE
                // A failed snapshot or blur is logged and the hint goes on without a backdrop.
                runCatchingLogged("[Blur] cannot blur") {
                    hintImageView?.setImageBitmap(BlurUtils.blur(inputContext, currentInputView.drawToBitmap()))
                }
            }
        }
        hintContainer?.visibility = View.VISIBLE
        builder.anchorView = anchorView
        builder.contentView = contentView
        builder.outsideTouchable = false
        // An empty click listener makes the container clickable, so taps on the blurred area stop
        // there instead of reaching the keys behind it.
        container.setOnClickListener { }
        container.addView(anchorView)
        // Posting waits until the anchor has been added and laid out before the popup is built
        // against it.
        anchorView.post {
            hintPopup = builder.build()
            PopupAnchorTask(0, this).invoke()
        }
        // Dismissing removes the anchor and the blur and reports the dismissed step to the
        // service.
        contentView.setHintDismissListener {
            container.removeAllViews()
            container.visibility = View.GONE
            hintImageView?.setImageResource(0)
            keyboardService.onLanguageHintDismissed(hint)
        }
    }

    /**
     * LockVisibilityUpdater touches views, so it runs on the main thread whichever thread the
     * caller is on.
     */
    private suspend fun updateLockedFontOverlay(locked: Boolean) {
        withContext(Dispatchers.Main) {
            LockVisibilityUpdater(this@TextInputManagerImpl, locked, this@TextInputManagerImpl).update()
        }
    }

    /** What the manager's background reads run with: their failures are logged. */
    internal fun createIoContext(): CoroutineContext = exceptionHandler()

    /**
     * Predictions are on only for a LETTERS font in a field whose variation is not password, URI
     * or email. Example: a LETTERS font in an email field gives false, and so does no font at all,
     * because fontType is then null.
     */
    private fun isPredictionEnabled(): Boolean {
        val fontType = currentFont?.item?.type
        if (fontType == FontType.LETTERS) {
            val variation = activeState().keyVariation
            if (variation !in setOf(KeyVariation.PASSWORD, KeyVariation.URI, KeyVariation.EMAIL_ADDRESS)) {
                return true
            }
        }
        return false
    }

    private fun runPredictionTask(block: suspend () -> Unit) {
        // Queues the block behind every earlier command. After onDestroy closes the channel, the
        // block is silently dropped.
        predictionCommands.trySend(PredictionCommand.Run(block))
    }

    /** The prediction engine, under the name the prediction tasks of this manager use. */
    internal val predictiveEngine: PredictionManager get() = predictionManager

    /** The keyboard service this manager works for. */
    internal val service: KeyboardServiceImpl get() = keyboardService

    /** Whether the prediction calls run with predictions allowed (see [isPredictionEnabled]). */
    internal fun isLetterCapsEligible(): Boolean = isPredictionEnabled()

    /**
     * Code -1 is shift, as the caps log lines name it. A cancelled shift press clears caps and
     * flag 512, which the log calls caps lock, and then redraws.
     */
    fun onInputKeyCancel(data: KeyAction) {
        if (data.code == -1) {
            Timber.tag(TAG).d("[IMEFlow][Caps] handleShiftCancel")
            capsModeRequester.bumpVersion()
            activeState().caps = false
            activeState().setFlag(512L, false)
            keyboardService.onCapsChanged(false)
            keyboardService.onShiftPressedChanged(false)
            keyboardService.requestKeyboardUpdate()
        }
    }

    /**
     * A -901 press only raises the service's batchEditDepth, and the matching key up lowers it. Of
     * the other codes, only shift does anything on key down.
     */
    fun onInputKeyDown(data: KeyAction) {
        val code = data.code
        if (code == -901) {
            keyboardService.batchEditDepth++
            return
        }
        if (code != -1) {
            return
        }
        Timber.tag(TAG).d("[IMEFlow][Caps] handleShiftDown")
        capsModeRequester.bumpVersion()
        // If flag 256 is set and caps lock is off, shift down turns caps lock on, and the release
        // keeps caps. Otherwise caps lock is cleared and the release keeps caps only when flag 256
        // was clear. Example: flag 256 set and caps lock on gives caps lock off and caps false on
        // release.
        if (activeState().isSet(256L) && !activeState().isSet(512L)) {
            shiftReleaseCaps = true
            activeState().caps = true
            activeState().setFlag(512L, true)
            keyboardService.onCapsChanged(true)
            keyboardService.onShiftPressedChanged(true)
        } else {
            shiftReleaseCaps = !activeState().isSet(256L)
            activeState().caps = true
            activeState().setFlag(512L, false)
            keyboardService.onCapsChanged(true)
            keyboardService.onShiftPressedChanged(true)
        }
        keyboardService.requestKeyboardUpdate()
    }

    /**
     * Runs the action of a released key. Its code picks the branch: batch depth, shift, deletes,
     * enter, space, language and mode keys, cursor keys, and committing text. Caps are recomputed
     * at the end for every key except shift.
     */
    fun onInputKeyUp(data: KeyAction) {
        Timber.tag(TAG).d("[IMEFlow][Caps] onInputKeyUp ${data.label}(${data.code})")
        val code = data.code
        if (code == -901) {
            // The depth never goes below 0. Only the up that brings it to 0 dispatches the
            // selection update held back during the batch. Example: two downs give depth 2, the
            // first up gives 1 with no dispatch, and the second up gives 0 and dispatches.
            var depth = keyboardService.batchEditDepth - 1
            if (depth < 0) {
                depth = 0
            }
            keyboardService.batchEditDepth = depth
            if (depth == 0) {
                val pending = keyboardService.pendingSelectionUpdate
                if (pending.count > 0) {
                    keyboardService.dispatchSelectionUpdate(pending.oldSelection, pending.newSelection, pending.candidate)
                    pending.count = 0
                    pending.oldSelection = TextSelection.EMPTY
                    pending.newSelection = TextSelection.EMPTY
                    pending.candidate = TextSelection.EMPTY
                }
            }
            return
        }
        when (code) {
            -14 -> {
                Timber.tag(TAG).d("[IMEFlow][Caps] handleShiftLock")
                // A -14 release only locks caps while the press in progress is shift.
                if (inputEventDispatcher.currentPress.data.code == -1) {
                    capsModeRequester.bumpVersion()
                    shiftReleaseCaps = true
                    activeState().caps = true
                    activeState().setFlag(512L, true)
                    keyboardService.onCapsChanged(true)
                    keyboardService.onShiftPressedChanged(true)
                    keyboardService.requestKeyboardUpdate()
                }
            }
            -7 -> {
                // Deletes the selection when there is one in a typed editor. Otherwise, including
                // TYPE_NULL editors, it deletes a word. Auto-space and pending shift are cleared
                // first, so the next character is not given a space or a capital.
                autoSpacePending = false
                val editor = keyboardService.editorInstance
                editor.autoSpaceActive = false
                editor.shiftPending = false
                if (!(editor.editorInfo.inputType == InputType.TYPE_NULL) && editor.selection.isValid && editor.selection.isSelectionMode) {
                    editor.commitText("", false)
                } else {
                    editor.deleteUnit(KeyboardInputHandler.DeleteUnit.WORDS)
                }
                editor.composer.refreshFromEditor()
                runPredictionTask { predictionManager.updateState(isPredictionEnabled()) }
            }
            -5 -> {
                // Right after an automatic space, delete acts as the word delete above. Without
                // one, it undoes the last auto-correction if the engine still has it.
                if (autoSpacePending) {
                    autoSpacePending = false
                    val editor = keyboardService.editorInstance
                    editor.autoSpaceActive = false
                    editor.shiftPending = false
                    if (!(editor.editorInfo.inputType == InputType.TYPE_NULL) && editor.selection.isValid && editor.selection.isSelectionMode) {
                        editor.commitText("", false)
                    } else {
                        editor.deleteUnit(KeyboardInputHandler.DeleteUnit.WORDS)
                    }
                    editor.composer.refreshFromEditor()
                    runPredictionTask { predictionManager.updateState(isPredictionEnabled()) }
                } else {
                    val currentWord = keyboardService.editorInstance.composer.selectedText()
                    val autoCorrection = predictionManager.getSession()
                    Timber.tag(TAG).i("handleDelete: cachedInput.currentWord=$currentWord lastAutoCorrectedWord=$autoCorrection")
                    if (autoCorrection != null) {
                        // The engine is told the corrected word was undone, before the text itself
                        // changes.
                        runPredictionTask { predictionManager.onInput(autoCorrection.correctedWord) }
                        if (isStickerFontActive) {
                            val view = stickerFontInputView
                            if (view != null) {
                                val wordForReplace = autoCorrection.correctedWord.styledWord
                                val newWord = autoCorrection.uncorrectedWord.styledWord
                                val editText = view.binding.etStickerText
                                val text = editText.text?.toString() ?: ""
                                val selectionStart = editText.selectionStart
                                // Only the text before the cursor is searched, for the corrected
                                // word's last occurrence. Example: in "see world" with the cursor
                                // at 9, corrected "world" and original "wrold", index is 4. The
                                // text becomes "see wrold" and the cursor goes to 4 + 5 = 9.
                                val textBeforeCursor = if (selectionStart < text.length) {
                                    text.substring(0, selectionStart)
                                } else {
                                    text
                                }
                                val index = textBeforeCursor.lastIndexOf(wordForReplace)
                                if (index >= 0) {
                                    val newText = text.replaceRange(index, selectionStart, newWord).toString()
                                    // The change is marked as not typed by the user before setText
                                    // replaces the field's text.
                                    view.fromUser = false
                                    editText.setText(newText)
                                    editText.setSelection(newWord.length + index)
                                }
                            }
                        } else {
                            val editor = keyboardService.editorInstance
                            val wordForReplace = autoCorrection.correctedWord.styledWord
                            val newWord = autoCorrection.uncorrectedWord.styledWord
                            val cachedInput = editor.composer
                            val connection = editor.inputConnection
                            // The undo applies only when the editor text just before the cursor is
                            // exactly the corrected word. If the user has since typed or moved,
                            // nothing changes.
                            if (connection != null &&
                                editor.getTextBeforeCursor(wordForReplace.length).toString() == wordForReplace
                            ) {
                                editor.autoSpaceActive = false
                                connection.beginBatchEdit()
                                // The corrected word becomes the composing region, and
                                // setComposingText puts the original word in its place, with the
                                // cursor after it.
                                connection.setComposingRegion(
                                    editor.selection.start - wordForReplace.length,
                                    editor.selection.start
                                )
                                cachedInput.refreshFromEditor()
                                connection.setComposingText(newWord, 1)
                                connection.endBatchEdit()
                                // The cached selection is moved by the difference in length.
                                // Example: corrected "can't" (5) back to "cant" (4) gives a
                                // difference of 1, so the cursor moves back by 1.
                                val lengthDiff = wordForReplace.length - newWord.length
                                val selection = editor.selection
                                editor.selection = TextSelection(selection.start - lengthDiff, selection.end - lengthDiff)
                                cachedInput.refreshFromEditor()
                            }
                        }
                    } else {
                        keyboardService.editorInstance.isShowingCandidates()
                        // With no auto-correction to undo, the engine only gets its active state
                        // again.
                        runPredictionTask { predictionManager.setActive(isPredictionEnabled()) }
                    }
                }
            }
            -1 -> {
                Timber.tag(TAG).d("[IMEFlow][Caps] handleShiftUp")
                capsModeRequester.bumpVersion()
                // Applies the caps value chosen on shift down; caps lock and flag 512 are left as
                // they are.
                activeState().caps = shiftReleaseCaps
                keyboardService.onCapsChanged(shiftReleaseCaps)
                keyboardService.requestKeyboardUpdate()
            }
            10 -> {
                trackTabUsage()
                fontUsageEvents.trySend(currentFont?.item?.fontName)
                // When that bit of the editor's IME options is set, enter always goes through
                // performEnter, whatever the action. Otherwise the DONE to SEND actions are sent
                // to the editor and the rest fall back to performEnter.
                if (activeState().imeOptions.isSet(1099511627776L)) {
                    runPredictionTask { predictionManager.fetchSuggestions(10, isPredictionEnabled()) }
                    keyboardService.editorInstance.performEnter()
                } else {
                    when (ImeOptions(activeState().imeOptions).imeAction) {
                        ImeOptions.ImeAction.DONE,
                        ImeOptions.ImeAction.GO,
                        ImeOptions.ImeAction.NEXT,
                        ImeOptions.ImeAction.PREVIOUS,
                        ImeOptions.ImeAction.SEARCH,
                        ImeOptions.ImeAction.SEND -> {
                            val editor = keyboardService.editorInstance
                            val action = ImeOptions(activeState().imeOptions).imeAction
                            editor.autoSpaceActive = false
                            editor.shiftPending = false
                            // performEditorAction takes the action's int value; with no connection
                            // nothing happens.
                            editor.inputConnection?.performEditorAction(action.toInt())
                        }
                        else -> {
                            runPredictionTask { predictionManager.fetchSuggestions(10, isPredictionEnabled()) }
                            keyboardService.editorInstance.performEnter()
                        }
                    }
                }
                // Any enter ends the automatic-space state.
                autoSpacePending = false
            }
            32 -> {
                trackTabUsage()
                fontUsageEvents.trySend(currentFont?.item?.fontName)
                autoSpacePending = false
                // On a second space within the double-tap timeout, a period is committed before
                // the space unless the two characters before the cursor are a sentence end or
                // whitespace followed by whitespace. Example: "hi " gets a period, while "hi. "
                // and two spaces do not.
                if (keyboardService.keyboardPreferences.getKeyboardSettings().doubleSpacePeriod) {
                    val dispatcher = inputEventDispatcher
                    val lastPress = dispatcher.lastPress
                    if (lastPress.data.code == data.code &&
                        SystemClock.uptimeMillis() - lastPress.timestamp < ViewConfiguration.getDoubleTapTimeout()
                    ) {
                        // Fewer than two characters before the cursor, as at the start of a field,
                        // never adds a period.
                        val textBeforeCursor = keyboardService.editorInstance.getTextBeforeCursor(2)
                        if (textBeforeCursor.length == 2 && !Regex("[.!?\u203d\\s][\\s]").matches(textBeforeCursor)) {
                            keyboardService.editorInstance.isShowingCandidates()
                            keyboardService.editorInstance.commitText(".", false)
                        }
                    }
                }
                keyboardService.editorInstance.commitText(" ", false)
            }
            -212 -> keyboardService.openSettings(true)
            -211 -> keyboardService.inputMethodManager?.showInputMethodPicker()
            -210 -> {
                Timber.tag(TAG).d("[IMEFlow] handleLanguageSwitch")
                // The spacebar action setting decides between cycling subtypes and switching to
                // the next input method. If that switch throws, the system picker is shown
                // instead.
                when (keyboardService.keyboardPreferences.getKeyboardHintSettings().utilityKeyAction) {
                    LanguageKeyAction.DYNAMIC_SWITCH_LANGUAGE_EMOJIS,
                    LanguageKeyAction.SWITCH_LANGUAGE -> keyboardService.switchToNextSubtype()
                    else -> {
                        try {
                            keyboardService.imeService.switchToNextInputMethod(false)
                        } catch (e: Exception) {
                            Timber.tag("KeyboardService").d("[IMEFlow] Unable to switch to the next IME")
                            keyboardService.inputMethodManager?.showInputMethodPicker()
                        }
                    }
                }
                // Reads the subtype after the switch, so the dictionary follows the language now
                // shown.
                launch(Dispatchers.IO) {
                    dictionaryManager.setLocale(keyboardService.getImeState().getSubtype().locale)
                }
                // The press is reported with the language the keyboard is on afterwards.
                launch { LanguageChangeTracker(this@TextInputManagerImpl).track() }
            }
            -207 -> setActiveKeyboardMode(KeyboardMode.PHONE2, true)
            -206 -> setActiveKeyboardMode(KeyboardMode.PHONE, true)
            -205 -> setActiveKeyboardMode(KeyboardMode.NUMERIC_ADVANCED, true)
            -204 -> setActiveKeyboardMode(KeyboardMode.NUMERIC, true)
            -203 -> setActiveKeyboardMode(KeyboardMode.SYMBOLS2, false)
            -202 -> setActiveKeyboardMode(KeyboardMode.SYMBOLS, false)
            -201 -> setActiveKeyboardMode(KeyboardMode.CHARACTERS, false)
            -27, -26, -25, -24, -23, -22, -21, -20 -> {
                // Cursor keys send repeated DPAD key events. Codes -27 to -24 pass 1 to
                // computeFlags and -23 to -20 pass 3, each together with whether shift is held.
                val editor = keyboardService.editorInstance
                val shiftPressed = inputEventDispatcher.isKeyPressed(-1)
                when (data.code) {
                    -27 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_RIGHT, ImeInputContext.computeFlags(editor, shiftPressed, 1), 1)
                    -26 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_LEFT, ImeInputContext.computeFlags(editor, shiftPressed, 1), 1)
                    -25 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_DOWN, ImeInputContext.computeFlags(editor, shiftPressed, 1), 1)
                    -24 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_UP, ImeInputContext.computeFlags(editor, shiftPressed, 1), 1)
                    -23 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_DOWN, ImeInputContext.computeFlags(editor, shiftPressed, 3), 1)
                    -22 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_UP, ImeInputContext.computeFlags(editor, shiftPressed, 3), 1)
                    -21 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_RIGHT, ImeInputContext.computeFlags(editor, shiftPressed, 3), 1)
                    -20 -> editor.sendRepeatedKey(KeyEvent.KEYCODE_DPAD_LEFT, ImeInputContext.computeFlags(editor, shiftPressed, 3), 1)
                    else -> {}
                }
                autoSpacePending = false
            }
            else -> {
                // In the numeric and phone modes there are no predictions. Characters and digits
                // are committed directly, and of the other key types only comma (44) and semicolon
                // (59) are.
                when (activeState().keyboardMode) {
                    KeyboardMode.NUMERIC,
                    KeyboardMode.PHONE,
                    KeyboardMode.PHONE2,
                    KeyboardMode.NUMERIC_ADVANCED -> {
                        when (data.type) {
                            KeyType.CHARACTER,
                            KeyType.NUMERIC -> {
                                countKeyboardOpening()
                                trackTabUsage()
                                fontUsageEvents.trySend(currentFont?.item?.fontName)
                                val text = data.asString(false)
                                // After an automatic space, a punctuation mark or a digit first
                                // gets a space committed in front of it.
                                if (autoSpacePending) {
                                    if (AutoSpace.PUNCTUATION.matches(text) || TextUtils.isDigitsOnly(text)) {
                                        keyboardService.editorInstance.commitText(" ", false)
                                    }
                                }
                                keyboardService.editorInstance.commitText(text, false)
                                checkAnalyticsEventOccurrence()
                            }
                            else -> {
                                val keyCode = data.code
                                if (keyCode == 44 || keyCode == 59) {
                                    val text = data.asString(false)
                                    if (autoSpacePending) {
                                        if (AutoSpace.PUNCTUATION.matches(text) || TextUtils.isDigitsOnly(text)) {
                                            keyboardService.editorInstance.commitText(" ", false)
                                        }
                                    }
                                    keyboardService.editorInstance.commitText(text, false)
                                }
                            }
                        }
                    }
                    else -> {
                        when (data.type) {
                            KeyType.CHARACTER,
                            KeyType.NUMERIC -> {
                                countKeyboardOpening()
                                trackTabUsage()
                                fontUsageEvents.trySend(currentFont?.item?.fontName)
                                // Proximity codes are the codes of the up to 9 keys whose centers
                                // lie nearest the pressed key's center, the pressed key itself
                                // included at distance 0. The engine gets them with the key code.
                                val proximityCodes = activeKeyboard?.let { keyboard ->
                                    val nearestKeys: List<Key> = if (data.code != 0) {
                                        // Layout keys carry lowercase codes, so an uppercase code
                                        // is lowered first to find the pressed key. Example: 'A'
                                        // (65) is looked up as 'a' (97).
                                        val keyCode = if (Character.isUpperCase(data.code)) {
                                            Character.toLowerCase(data.code)
                                        } else {
                                            data.code
                                        }
                                        var pressedKey: Key? = null
                                        for (key in keyboard.iterateKeys()) {
                                            if (key.computedData.code == keyCode) {
                                                pressedKey = key
                                                break
                                            }
                                        }
                                        if (pressedKey == null) {
                                            emptyList()
                                        } else {
                                            val bounds = pressedKey.visibleBounds
                                            val centerX = bounds.centerX().toFloat()
                                            val centerY = bounds.centerY().toFloat()
                                            val distances = HashMap<Key, Float>()
                                            for (key in keyboard.iterateKeys()) {
                                                val keyX = key.visibleBounds.centerX().toFloat()
                                                val keyY = key.visibleBounds.centerY().toFloat()
                                                // Straight-line distance between key centers in
                                                // pixels. Example: centers 30 px apart across and 40
                                                // px apart down are 50 px apart.
                                                distances[key] = sqrt((keyX - centerX).pow(2) + (keyY - centerY).pow(2))
                                            }
                                            distances.entries.sortedBy { it.value }.take(9).map { it.key }
                                        }
                                    } else {
                                        emptyList()
                                    }
                                    var codes = IntArray(nearestKeys.size)
                                    var count = 0
                                    for (key in nearestKeys) {
                                        val keyData = key.computedData as? KeyAction
                                        if (keyData != null) {
                                            codes[count] = keyData.code
                                            count++
                                        }
                                    }
                                    // Keys without KeyAction are skipped, and the array is
                                    // trimmed to the codes found. Of 9 keys with 2 skipped, 7
                                    // codes remain.
                                    if (count != nearestKeys.size) {
                                        codes = codes.copyOf(count)
                                    }
                                    codes
                                } ?: EMPTY_CODES
                                // Proximity codes, code, prediction permission and flag 256 go
                                // into one event. The event is queued before the text is
                                // committed.
                                val event = PredictionManager.KeyInput(
                                    proximityCodes,
                                    data.code,
                                    isPredictionEnabled(),
                                    activeState().isSet(256L)
                                )
                                predictionCommands.trySend(PredictionCommand.KeyInput(event))
                                val text = data.asString(false)
                                keyboardService.editorInstance.commitText(text, false)
                                checkAnalyticsEventOccurrence()
                            }
                            else -> {
                                Timber.tag(TAG).d("Received unknown key: $data")
                            }
                        }
                    }
                }
            }
        }
        Timber.tag(TAG).d(
            "[Caps] onInputKeyUp (data.code != KeyCode.SHIFT)=${data.code != -1}" +
                ", inputEventDispatcher.isKeyPressed(KeyCode.SHIFT)=${inputEventDispatcher.isKeyPressed(-1)}"
        )
        // Caps are recomputed after every key except shift, but not while shift is held, so
        // holding shift keeps the capital.
        if (data.code != -1 && !inputEventDispatcher.isKeyPressed(-1)) {
            updateCapsState()
        }
    }

    /**
     * Loads the layout for mode and subtype on IO, from the cache or built by the composer with
     * the current font. It then shows the layout on the main thread. With updateState true, caps
     * are recomputed after the new layout is set.
     */
    fun setActiveKeyboard(mode: KeyboardMode, subtype: Subtype, updateState: Boolean) {
        Timber.tag(TAG).d("[IMEFlow] setActiveKeyboard mode=$mode updateState=$updateState subtype=$subtype")
        activeKeyboardJob?.cancel()
        activeKeyboardJob = launch(Dispatchers.IO + exceptionHandler()) {
            val keyboard = keyboardCache.getOrLoad(mode, subtype) { layoutManager.loadLayoutAsync(mode, subtype, currentFont).await() }.await()
            activeKeyboard = keyboard
            withContext(Dispatchers.Main) {
                unicodeKeyboardView?.setComputedKeyboard(keyboard)
                if (updateState) {
                    updateCapsState()
                }
            }
        }
    }

    /**
     * On the sticker-font tab, the layout goes only to the sticker keyboard, without the cache or
     * the state's mode. On every other tab, the state's mode, the service and the text keyboard
     * all follow the new mode.
     */
    fun setActiveKeyboardMode(mode: KeyboardMode, updateState: Boolean) {
        val activeTab = keyboardService.imeStateFlow.value.activeTab
        Timber.tag(TAG).d("setActiveKeyboardMode $mode, updateState=$updateState, activeTab=$activeTab")
        when (activeTab) {
            KeyboardTab.STICKER_FONTS -> {
                launch(Dispatchers.IO + exceptionHandler()) {
                    val keyboard = layoutManager
                        .loadLayoutAsync(mode, keyboardService.getImeState().getSubtype())
                        .await()
                    withContext(Dispatchers.Main) {
                        stickerKeyboardView?.setComputedKeyboard(keyboard)
                    }
                }
                return
            }
            KeyboardTab.FONTS -> {
                val isCharacters = mode == KeyboardMode.CHARACTERS
                val modeChanged = mode != currentKeyboardMode()
                // && binds tighter than ||. The hint is hidden when moving to a mode other than
                // CHARACTERS, or whenever flag 524288 is clear. Example: CHARACTERS to SYMBOLS
                // with the flag set hides it; SYMBOLS to CHARACTERS keeps it.
                if (!isCharacters && modeChanged || !activeState().isSet(524288L)) {
                    Timber.tag(TAG).d("[IMEFlow][Blur] hideHint")
                    hintImageView?.setImageResource(0)
                    val container = hintContainer
                    if (container != null) {
                        container.visibility = View.GONE
                        container.removeAllViews()
                    }
                    hintPopup?.dismiss()
                }
                // Writes the mode into the state's bits before the service is told and before the
                // load starts.
                activeState().setRegion(15L, 0, mode.toInt())
                keyboardService.onKeyboardModeChanged(mode)
                setActiveKeyboard(mode, keyboardService.getImeState().getSubtype(), updateState)
            }
            else -> {
                activeState().setRegion(15L, 0, mode.toInt())
                keyboardService.onKeyboardModeChanged(mode)
                setActiveKeyboard(mode, keyboardService.getImeState().getSubtype(), updateState)
            }
        }
    }

    /**
     * Typing is counted against the active tab, except in the FONTS_DRESSING app mode.
     */
    private fun trackTabUsage() {
        if (keyboardService.appMode.value != AppMode.FONTS_DRESSING) {
            tabUsageTracker.onKeyTyped(activeState().activeTab)
        }
    }

    /**
     * Caps lock wins and keeps caps as they are. Otherwise caps come from the cursor caps mode
     * when auto-capitalization is on, the field asks for caps and an editor is connected. Every
     * other case turns caps off.
     */
    fun updateCapsState() {
        Timber.tag(TAG).d(
            "[IMEFlow][Caps] updateCapsState activeState.capsLock=${activeState().isSet(512L)}" +
                ", activeState.keyboardMode=${activeState().keyboardMode}"
        )
        if (activeState().isSet(512L)) {
            capsModeRequester.bumpVersion()
            return
        }
        val capsMode = InputAttributes.capsMode(activeState().inputAttributes)
        val editor = keyboardService.editorInstance
        val connection = editor.inputConnection
        val autoCapitalization = keyboardService.keyboardPreferences.getKeyboardSettings().autoCapitalization
        if (autoCapitalization && capsMode != InputAttributes.CapsMode.NONE && connection != null) {
            // A BaseInputConnection is queried right away on this thread, with the caps flags from
            // the editor's own input state.
            if (connection is BaseInputConnection) {
                capsModeRequester.bumpVersion()
                val currentConnection = editor.inputConnection
                val cursorCapsMode = if (currentConnection == null) {
                    InputAttributes.CapsMode.NONE
                } else {
                    InputAttributes.CapsMode.fromFlags(
                        currentConnection.getCursorCapsMode(
                            InputAttributes.capsMode(editor.inputState).toFlags()
                        )
                    )
                }
                val caps = cursorCapsMode != InputAttributes.CapsMode.NONE
                activeState().caps = caps
                keyboardService.onCapsChanged(caps)
                return
            }
            // Other connections are queried through the requester, tagged with a fresh version.
            val flags = capsMode.toFlags()
            val query: () -> Int = { connection.getCursorCapsMode(flags) }
            val onResult: (Int) -> Unit = { result ->
                val caps = result != 0 && editor.inputConnection === connection
                activeState().caps = caps
                keyboardService.onCapsChanged(caps)
            }
            capsModeRequester.requests.trySend(
                CursorCapsModeRequester.CapsRequest(++capsModeRequester.version, query, onResult)
            )
            return
        }
        capsModeRequester.bumpVersion()
        activeState().caps = false
        keyboardService.onCapsChanged(false)
    }

    /**
     * For a selection, the current word is learned and nothing is corrected. For a cursor, the
     * word around it is sent for correction with the cursor's offset in it. Example: word range
     * 10..15 with the cursor at 12 gives offset 2; a cursor before the word start gives -1.
     */
    internal fun updateCurrentWordCursorForPrediction() {
        if (!keyboardService.editorInstance.selection.isCursorMode) {
            runPredictionTask { predictionManager.learnWord("updateCurrentWordForPrediction") }
            return
        }
        val editor = keyboardService.editorInstance
        val cursorPosition = editor.selection.start
        val currentWord = editor.composer.selectedText()
        val currentWordRange = keyboardService.editorInstance.composer.selection
        Timber.tag(TAG).d(
            "updateCurrentWordCursorForPrediction: cursorPosition=$cursorPosition currentWord=$currentWord" +
                " currentWordRange=$currentWordRange"
        )
        // No valid word range around the cursor means there is nothing to correct.
        if (!currentWordRange.isValid) {
            return
        }
        val wordStart = currentWordRange.start
        val cursorInWord = if (wordStart <= cursorPosition) cursorPosition - wordStart else -1
        val enabled = isPredictionEnabled()
        runPredictionTask { predictionManager.correct(currentWord, cursorInWord, enabled) }
    }

    /**
     * While flag 2097152, which onSectionSelected sets from the tab's isSearchEnabled, is set, the
     * FONTS child is shown whatever tab is active. A resId not found among the children gives -1
     * and leaves the flipper as it was.
     */
    internal fun updateKeyboardChild(state: KeyboardState) {
        Timber.tag(TAG).d("[IMEFlow] updateKeyboardChild")
        val tab = state.activeTab
        val resId = if (state.isSet(2097152L)) {
            flipperChildIds.indexOf(KeyboardTab.FONTS.resId)
        } else {
            flipperChildIds.indexOf(tab.resId)
        }
        Timber.tag("InputView").d("newChild = $resId")
        if (resId >= 0) {
            mainFlipper?.displayedChild = resId
        }
        backgroundView?.onKeyboardStateUpdate(state)
    }

    /**
     * Keeps the smartbar's selection in step with the tab picked from the kaomoji view's own
     * header.
     */
    override fun onBritenixEvent(tab: KeyboardTab) {
        smartbarView?.selectSection(tab)
        onSectionSelected(tab)
    }

    // The smartbar and the font header report when they are laid out; the language hints here
    // find their anchors when they are shown, so nothing waits for these.
    override fun onReady() {}

    override fun onAttached() {}

    override fun onWindowHidden() {
        Timber.tag(TAG).d("[IMEFlow] onWindowHidden :: keyboard was hidden isUnicodeFontMode=${activeState().isSet(131072L)}")
    }

    /**
     * Reacts to every editor selection change. Caps are refreshed unless shift is held. Selection
     * changes and moves to another word end the current word. A move inside the same word tells
     * the engine the cursor's new offset.
     */
    override fun onUpdateSelection(oldSel: TextSelection, newSel: TextSelection, candidate: TextSelection) {
        val currentWord = keyboardService.editorInstance.composer.selectedText()
        val currentWordRange = keyboardService.editorInstance.composer.selection
        val oldCandidate = lastCandidateRange
        Timber.tag(TAG).d(
            "onUpdateSelection: oldSel=$oldSel newSel=$newSel candidate=$candidate oldCandidate=$oldCandidate" +
                " currentWordRange=$currentWordRange currentWord=$currentWord"
        )
        if (!inputEventDispatcher.isKeyPressed(-1)) {
            updateCapsState()
        }
        // Worked out before lastCandidateRange is overwritten, so it compares against the previous
        // update.
        val unchanged = newSel == oldSel && oldCandidate == currentWordRange
        lastCandidateRange = currentWordRange
        if (!currentWordRange.isValid) {
            Timber.tag(TAG).d("onUpdateSelection: skip, no candidates. justAppliedNextSuggestion=$justAppliedNextSuggestion")
            // With no word at the cursor, the word is learned unless the previous range ended at
            // the old cursor or a suggestion tap caused this update.
            if (oldCandidate.end != oldSel.start && !justAppliedNextSuggestion) {
                justAppliedNextSuggestion = false
                runPredictionTask { predictionManager.learnWord("onUpdateSelection: skip, no candidates") }
            }
            return
        }
        if (unchanged) {
            Timber.tag(TAG).d("onUpdateSelection: skip, selection and candidate unchanged")
            return
        }
        justAppliedNextSuggestion = false
        val newSelStart = newSel.start
        val newSelEnd = newSel.end
        val cursorMoved = !(oldSel.start == newSelStart && oldSel.end == newSelEnd)
        Timber.tag(TAG).d("onUpdateSelection: cursorMoved=$cursorMoved")
        // A non-empty selection ends the current word for the engine.
        if (newSelStart != newSelEnd) {
            Timber.tag(TAG).d("onUpdateSelection: text selection.")
            runPredictionTask { predictionManager.learnWord("onUpdateSelection newSelStart != newSelEnd") }
            return
        }
        if (cursorMoved) {
            // The cursor landed in a different word than before, so that word is corrected from
            // scratch.
            if (currentWordRange.start != oldCandidate.start && oldCandidate.start >= 0) {
                updateCurrentWordCursorForPrediction()
                return
            }
            // Every value is read now, on the main thread, so the queued task works with this
            // update's state and not with a later one.
            val enabled = isPredictionEnabled()
            val wordStart = currentWordRange.start
            val cursorOffset = newSelStart - wordStart
            val wordEnd = currentWordRange.end
            val word = keyboardService.editorInstance.composer.selectedText()
            val editor = keyboardService.editorInstance
            val selection = editor.selection
            val cursorPosition = selection.start
            val range = editor.composer.selection
            val cursorInWord = if (range.start <= cursorPosition) cursorPosition - range.start else -1
            val isCursorMode = selection.isCursorMode
            runPredictionTask {
                // The cursor left the typed word: the editor's word around it becomes the current one.
                if (!predictionManager.onMoveCursorInCurrentWord(cursorOffset, wordStart, wordEnd, enabled) && isCursorMode && range.isValid) {
                    predictionManager.correct(word, cursorInWord, enabled)
                }
            }
        }
    }

    /**
     * Both keyboard views drop transient state. The sticker mode is cleared only when flag 262144,
     * set in onStartInputView from font support, is on.
     */
    override fun onWindowShown() {
        Timber.tag(TAG).d("[IMEFlow] onWindowShown :: keyboard was shown")
        unicodeKeyboardView?.resetState()
        stickerKeyboardView?.resetState()
        if (activeState().isSet(262144L)) {
            isStickerFontActive = false
        }
        keyboardOpeningCounted = false
    }

    /**
     * A start-input task that has not run yet is dropped, and any caps request in flight is
     * outdated by the version bump.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        Timber.tag(TAG).d("[IMEFlow] onFinishInputView")
        startInputJob?.cancel()
        startInputJob = null
        capsModeRequester.bumpVersion()
    }

    fun onSymbolSelected() {
        symbolSelected = true
    }

    /**
     * The themes sheet collapses to height 0 and the tab used before it is selected again, here
     * and in the smartbar.
     */
    override fun onDismissRequested() {
        themesSheetView?.updateLayoutParams { height = 0 }
        onSectionSelected(keyboardService.imeStateFlow.value.previousKeyboardTab)
        smartbarView?.selectSection(keyboardService.imeStateFlow.value.previousKeyboardTab)
    }

    /**
     * Opening animates the font menu from 0 to its parent's full height while fading it in over
     * 200 ms. It starts only when the menu is hidden and no animation is running. Closing hands
     * back to the menu's hide and brings back the lock overlay for the current font.
     */
    override fun onExpandedChanged(show: Boolean) {
        val menuView = fontMenuView
        if (menuView != null) {
            if (show) {
                val binding = menuView.binding
                val runningAnimator = menuView.animatorSet
                if (runningAnimator == null || !runningAnimator.isRunning) {
                    val fontMenu = binding.fontMenu
                    if (fontMenu.visibility != View.VISIBLE) {
                        // The menu view's parent must be a ConstraintLayout, or this cast throws.
                        val heights = intArrayOf(0, (menuView.parent as ConstraintLayout).height)
                        fontMenu.layoutParams.height = 0
                        fontMenu.alpha = 0.0f
                        menuView.visibility = View.VISIBLE
                        fontMenu.visibility = View.VISIBLE
                        val heightAnimator = ValueAnimator.ofInt(*heights)
                        heightAnimator.addUpdateListener { animation ->
                            binding.fontMenu.layoutParams.height = animation.animatedValue as Int
                            binding.fontMenu.requestLayout()
                        }
                        val alphaAnimator = ObjectAnimator.ofFloat(fontMenu, View.ALPHA, 0.0f, 1.0f)
                        alphaAnimator.addUpdateListener { binding.fontMenu.invalidate() }
                        val set = AnimatorSet()
                        set.playTogether(heightAnimator, alphaAnimator)
                        set.duration = 200L
                        set.interpolator = AccelerateDecelerateInterpolator()
                        set.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Clearing the animator at the end lets the next open start a new
                                // one.
                                menuView.animatorSet = null
                            }
                        })
                        menuView.animatorSet = set
                        set.start()
                    }
                }
            } else {
                menuView.hide()
            }
        }
        // INVISIBLE keeps the keyboard's space in the layout while the menu covers it.
        unicodeKeyboardView?.visibility = if (show) View.INVISIBLE else View.VISIBLE
        if (!show) {
            launch {
                val locked = !isCurrentFontAvailable()
                updateLockedFontOverlay(locked)
            }
            return
        }
        // While the menu is open, the locked-font overlay views stay hidden.
        statusText?.visibility = View.GONE
        actionButton?.visibility = View.GONE
        dimOverlay?.visibility = View.GONE
    }

    /**
     * Binds every view of a freshly inflated input window and wires their listeners. It then loads
     * the current mode's layout and selects the default tab. The loads come after the keyboard
     * views are bound, so the loaded layout has a view to go to.
     */
    override fun onInitializeInputUi(binding: InputWindowBinding) {
        Timber.tag(TAG).d("[IMEFlow] onInitializeInputUi")
        val startTime = System.currentTimeMillis()
        val container = binding.hintContainer
        // Hint views from an earlier window would sit over the new keyboard, so the container
        // starts empty.
        container.removeAllViews()
        hintContainer = container
        hintImageView = binding.blurImage
        inputView = binding.inputView
        val layout = binding.textInputLayout.binding
        val unicodeView = layout.unicodeKeyboard
        val stickerFontInput = layout.stickerFontInput
        val stickerFontBinding = stickerFontInput.binding
        unicodeView.setIconSet(textKeyboardIconSet)
        unicodeView.computingEvaluator = computingEvaluator
        unicodeKeyboardView = unicodeView
        val stickerView = layout.stickerKeyboard
        stickerView.setIconSet(textKeyboardIconSet)
        stickerView.computingEvaluator = computingEvaluator
        stickerKeyboardView = stickerView
        val smartbar = layout.smartbar
        smartbar.setEventListener(this)
        smartbar.selectSection(DEFAULT_TAB)
        smartbarView = smartbar
        dimOverlay = layout.dimOverlay
        statusText = layout.statusText
        actionButton = layout.actionButton
        val lottie = layout.lottieAnimation
        // Tapping the animation opens the premium screen, and it hides itself when it finishes
        // playing.
        lottie.setOnClickListener { keyboardService.openPremiumScreen() }
        lottie.addEventListener(object : DotLottieEventListener {
            override fun onComplete() {
                lottieAnimation?.visibility = View.GONE
            }
        })
        lottieAnimation = lottie
        dimOverlay?.setBackgroundColor(Color.parseColor("#C8000000"))
        actionButton?.let { button ->
            button.setSafeOnClickListener { keyboardService.openFontUnlockScreen(currentFont?.item?.fontName) }
        }
        val flipper = layout.mainFlipper
        mainFlipper = flipper
        // Child order in the flipper is what updateKeyboardChild indexes by tab resId.
        for (child in flipper.children) {
            flipperChildIds.add(child.id)
        }
        val britenixView = layout.britenixKeyboard
        // The header rows are rebound so they show the current data in the new window.
        britenixView.headersAdapter.notifyItemRangeChanged(0, britenixView.headersAdapter.items.size)
        britenixView.setEventListener(this)
        britenixKeyboardView = britenixView
        val emojiView = layout.emojiKeyboard
        emojiView.bindKeyboardService(keyboardService.imeService)
        emojiKeyboardView = emojiView
        val symbolsView = layout.symbolsKeyboard
        symbolsView.headersAdapter.notifyItemRangeChanged(0, symbolsView.headersAdapter.items.size)
        symbolsView.setEventListener(this)
        symbolsKeyboardView = symbolsView
        layout.fontHeader.setEventListener(this)
        fontMenuView = layout.fontMenu
        stickerFontBinding.etStickerText.hint = keyboardService.context
            .getText(R.string.sticker_font_inputview_placeholder)
        stickerFontInputView = stickerFontInput
        stickerFontMenuView = layout.stickerFontMenu
        val stickerHeader = layout.stickerFontHeader
        stickerHeader.setEventListener(this)
        stickerFontHeaderView = stickerHeader
        val themesView = layout.keyboardThemes
        themesView.adapter.notifyItemChanged(0)
        keyboardThemesView = themesView
        val themesSheet = layout.themesBottomSheet
        themesSheet.setEventListener(this)
        themesSheetView = themesSheet
        val settings = layout.keyboardSettings
        settings.setEventListener(this)
        settingsView = settings
        suggestionView = layout.suggestionView
        previewContainer = layout.previewContainer
        backgroundView = layout.background
        isStickerFontActive = false
        // Restores the sticker text kept from the previous window; the callbacks are attached
        // after it, so they do not see this restore.
        stickerFontBinding.etStickerText.setText(stickerFontText)
        stickerFontInput.onTextChanged = onStickerFontTextChanged
        stickerFontInput.onSendStickerFontText = onSendStickerFontText
        launch {
            stickerFontInputView?.updateActionButtonState(stickerFontText)
        }
        // Caps are not recomputed here, because the editor may not have started yet.
        setActiveKeyboardMode(currentKeyboardMode(), false)
        smartbar.selectSection(DEFAULT_TAB)
        activeState().activeTab = DEFAULT_TAB
        keyboardService.onActiveTabChanged(DEFAULT_TAB)
        // A tap marks the pick so the selection update it causes is not treated as leaving a word.
        // The pick itself goes through the prediction queue.
        suggestionView?.let { view ->
            view.onSuggestionClick = { suggestion, _ ->
                justAppliedNextSuggestion = true
                runPredictionTask { predictionManager.onPickSuggestion(suggestion) }
            }
            // Closing the strip clears its words; the empty list hides it and the font header shows.
            view.onClose = {
                runPredictionTask { OnClosePressedAction(this)() }
            }
        }
        Timber.tag(TAG).d("[IMEFlow] InputUi initialized in ${System.currentTimeMillis() - startTime}ms")
    }

    /**
     * Switches the keyboard to a tab. It is ignored while flag 524288 is clear, which
     * onStartInputView keeps set only for plain character fields, and ignored for the tab already
     * active. The sheets of other tabs are hidden, analytics are sent, and the flipper is updated.
     */
    override fun onSectionSelected(tab: KeyboardTab) {
        if (!activeState().isSet(524288L)) {
            return
        }
        val analytics = keyboardService.getAnalyticsTracker()
        if (keyboardService.imeStateFlow.value.activeTab == tab) {
            return
        }
        when (tab) {
            KeyboardTab.THEMES -> analytics.track(ThemesTabOpenedEvent())
            KeyboardTab.BRITENIX -> analytics.track(KaomojiTabOpenedEvent())
            KeyboardTab.SYMBOLS -> analytics.track(SymbolsTabOpenedEvent())
            else -> {}
        }
        if (tab != KeyboardTab.THEMES) {
            themesSheetView?.setBottomSheetVisible(false)
        }
        if (tab != KeyboardTab.SETTINGS) {
            settingsView?.setShown(false)
        }
        // This flag makes updateKeyboardChild show the FONTS child, so search-enabled tabs display
        // over the font keyboard.
        activeState().setFlag(2097152L, tab.isSearchEnabled)
        activeState().activeTab = tab
        keyboardService.onActiveTabChanged(tab)
        when (tab) {
            KeyboardTab.STICKER_FONTS -> {
                // Leaving ordinary typing ends the current word, and the sticker tab drops the key
                // map and the glide layout.
                runPredictionTask { predictionManager.learnWord("onTabSelected: STICKER_FONTS") }
                suggestionView?.setKeyMap(null)
                glideTypingManager.layout = null
                analytics.track(StickerFontsTabOpenedEvent())
            }
            KeyboardTab.FONTS -> {
                runPredictionTask { predictionManager.learnWord("onTabSelected: FONTS") }
                suggestionView?.setTextTypeface(Typeface.DEFAULT)
            }
            KeyboardTab.THEMES -> {
                val view = inputView
                if (view != null) {
                    // The sheet's height comes from the input view; without one, the sheet stays
                    // hidden.
                    themesSheetView?.setBottomSheetVisible(true)
                    themesSheetView?.updateLayoutParams { height = view.themesSheetViewHeight.roundToInt() }
                }
            }
            KeyboardTab.SETTINGS -> {
                val view = inputView
                if (view != null) {
                    settingsView?.setShown(true)
                    settingsView?.updateLayoutParams { height = view.keyboardSettingsViewHeight.roundToInt() }
                }
            }
            else -> {}
        }
        updateKeyboardChild(activeState())
    }

    /**
     * Same open and close animation as onExpandedChanged, for the sticker font menu. When opening
     * ends, the menu also scrolls to the selected font.
     */
    override fun onExpandChanged(show: Boolean) {
        val menuView = stickerFontMenuView
        if (menuView != null) {
            if (show) {
                val binding = menuView.binding
                val runningAnimator = menuView.menuAnimator
                if (runningAnimator == null || !runningAnimator.isRunning) {
                    val fontMenu = binding.fontMenu
                    if (fontMenu.visibility != View.VISIBLE) {
                        val heights = intArrayOf(0, (menuView.parent as ConstraintLayout).height)
                        fontMenu.layoutParams.height = 0
                        fontMenu.alpha = 0.0f
                        menuView.visibility = View.VISIBLE
                        fontMenu.visibility = View.VISIBLE
                        val heightAnimator = ValueAnimator.ofInt(*heights)
                        heightAnimator.addUpdateListener { animation ->
                            binding.fontMenu.layoutParams.height = animation.animatedValue as Int
                            binding.fontMenu.requestLayout()
                        }
                        val alphaAnimator = ObjectAnimator.ofFloat(fontMenu, View.ALPHA, 0.0f, 1.0f)
                        alphaAnimator.addUpdateListener { binding.fontMenu.invalidate() }
                        val set = AnimatorSet()
                        set.playTogether(heightAnimator, alphaAnimator)
                        set.duration = 200L
                        set.interpolator = AccelerateDecelerateInterpolator()
                        set.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                menuView.menuAnimator = null
                            }
                        })
                        set.addListener(FontMenuScrollToSelectionListener(binding, menuView))
                        menuView.menuAnimator = set
                        set.start()
                    }
                }
            } else {
                menuView.hideMenu()
            }
        }
        stickerKeyboardView?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun onBritenixSelected() {
        britenixSelected = true
    }

    /**
     * Picks the keyboard mode and key variation from the new editor's input attributes. Number
     * fields get NUMERIC, phone fields get PHONE, and all others get CHARACTERS. For a restart of
     * the same editor, only the variation and caps version are updated, and the mode and flags
     * stay as they were.
     */
    override fun onStartInputView(instance: KeyboardInputHandler, restarting: Boolean) {
        val inputType = InputAttributes.type(activeState().inputAttributes)
        val keyboardMode: KeyboardMode
        when (inputType) {
            InputAttributes.Type.NUMBER -> {
                val state = activeState()
                val variation = KeyVariation.NORMAL
                state.keyVariation = variation
                keyboardService.onKeyVariationChanged(variation)
                keyboardMode = KeyboardMode.NUMERIC
            }
            InputAttributes.Type.PHONE -> {
                val state = activeState()
                val variation = KeyVariation.NORMAL
                state.keyVariation = variation
                keyboardService.onKeyVariationChanged(variation)
                keyboardMode = KeyboardMode.PHONE
            }
            InputAttributes.Type.TEXT -> {
                val state = activeState()
                // Reads the variation bits of the input attributes, and any value without a
                // matching entry counts as NORMAL.
                val rawVariation = activeState().inputAttributes.getRegion(47, 31L)
                val inputVariation = InputAttributes.Variation.entries.firstOrNull { it.value == rawVariation }
                    ?: InputAttributes.Variation.NORMAL
                state.keyVariation = when (inputVariation) {
                    InputAttributes.Variation.EMAIL_ADDRESS,
                    InputAttributes.Variation.WEB_EMAIL_ADDRESS -> KeyVariation.EMAIL_ADDRESS
                    InputAttributes.Variation.PASSWORD,
                    InputAttributes.Variation.VISIBLE_PASSWORD,
                    InputAttributes.Variation.WEB_PASSWORD -> KeyVariation.PASSWORD
                    InputAttributes.Variation.URI -> KeyVariation.URI
                    else -> KeyVariation.NORMAL
                }
                keyboardService.onKeyVariationChanged(activeState().keyVariation)
                keyboardMode = KeyboardMode.CHARACTERS
            }
            else -> {
                activeState().keyVariation = KeyVariation.NORMAL
                keyboardService.onKeyVariationChanged(activeState().keyVariation)
                keyboardMode = KeyboardMode.CHARACTERS
            }
        }
        val variation = activeState().keyVariation
        Timber.tag(TAG).d(
            "[IMEFlow][Caps] onStartInputView restarting = $restarting, for ${instance.packageName}" +
                ", editorInfoFieldName=${instance.editorInfo.fieldName}, keyboardMode=$keyboardMode, keyVariation=$variation"
        )
        appUsageTracker.onInputStarted(instance.packageName)
        capsModeRequester.bumpVersion()
        if (restarting) {
            return
        }
        // Tab switching and the unicode font mode are on only for a plain CHARACTERS field.
        // Example: a password field leaves both flags clear.
        activeState().setFlag(524288L, variation == KeyVariation.NORMAL && keyboardMode == KeyboardMode.CHARACTERS)
        activeState().setRegion(15L, 0, keyboardMode.toInt())
        keyboardService.onKeyboardModeChanged(keyboardMode)
        activeState().setFlag(68719476736L, false)
        isStickerFontActive = false
        // Number and phone modes never take fonts; other modes ask KeyboardModes about the
        // variation.
        val fontsSupported = when (keyboardMode) {
            KeyboardMode.NUMERIC,
            KeyboardMode.PHONE,
            KeyboardMode.PHONE2 -> false
            else -> KeyboardModes.supportsFonts(variation)
        }
        activeState().setFlag(262144L, fontsSupported)
        activeState().setFlag(131072L, variation == KeyVariation.NORMAL && keyboardMode == KeyboardMode.CHARACTERS)
        startInputJob?.cancel()
        // The last editor's word is learned before the engine is reset for the new one.
        startInputJob = launch {
            predictionManager.learnWord("onStartInputView")
            predictionManager.reset()
        }
    }

    /**
     * The settings panel collapses and the tab used before it is selected again.
     */
    override fun onClose() {
        settingsView?.updateLayoutParams { height = 0 }
        onSectionSelected(keyboardService.imeStateFlow.value.previousKeyboardTab)
        smartbarView?.selectSection(keyboardService.imeStateFlow.value.previousKeyboardTab)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.tag(TAG).d("[IMEFlow][HintPopup] onConfigurationChanged")
        // Popups and hint views were placed for the old configuration, so they are all removed.
        popupManager.dismissPopups()
        val container = hintContainer
        if (container != null) {
            container.removeAllViews()
            container.visibility = View.GONE
        }
        hintPopup?.dismiss()
        symbolSelected = false
        britenixSelected = false
        // A theme whose id starts with DEFAULT_KEYBOARD_THEME is asked to sync again after the
        // configuration change.
        if (themePreferences.selectedThemeId.value.startsWith("DEFAULT_KEYBOARD_THEME", false)) {
            themeSyncManager.syncFlow.tryEmit(Unit)
        }
    }

    /**
     * Creates the layout composer and icon set, which the other methods need, and starts following
     * the active subtype. It also starts a layout load for every mode of every known subtype, with
     * Subtype.DEFAULT when the list is empty.
     */
    override fun onCreate() {
        Timber.tag(TAG).d("[IMEFlow] onCreate ${System.currentTimeMillis()}")
        layoutManager = LayoutManager()
        textKeyboardIconSet = TextKeyboardIconSet(keyboardService.context)
        inputEventDispatcher.listener = this
        launch {
            // collectLatest drops the handling of a subtype once a newer one arrives. The new
            // subtype reloads the layout with caps and moves the prediction locale.
            keyboardService.getImeState().getSessionFlow().collectLatest { subtype ->
                setActiveKeyboard(currentKeyboardMode(), subtype, true)
                // The suggestions' dictionary follows the active subtype (as ActiveSubtypeCollector does).
                runPredictionTask { predictionManager.setLocale(subtype.locale) }
            }
        }
        var subtypes = keyboardService.getImeState().getSubtypes()
        if (subtypes.isEmpty()) {
            subtypes = listOf(Subtype.DEFAULT)
        }
        for (subtype in subtypes) {
            for (mode in KeyboardMode.entries) {
                val keyboard = layoutManager.loadLayoutAsync(mode, subtype)
                // Stores the loads still in progress, so the first getOrLoad for a pair can wait
                // on them.
                keyboardCache.store(mode, subtype, keyboard)
            }
        }
    }

    /**
     * Tears down in dependency order. It stops the pending jobs, drops views and listeners, clears
     * the cached layouts, stops the dispatcher and the caps requester, closes both channels so
     * their loops end, closes the engine, and cancels this scope and the composer's.
     */
    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy()")
        startInputJob?.cancel()
        startInputJob = null
        activeKeyboardJob?.cancel()
        activeKeyboardJob = null
        actionButton?.setOnClickListener(null)
        dimOverlay = null
        statusText = null
        actionButton = null
        smartbarView?.setEventListener(null)
        smartbarView = null
        mainFlipper = null
        keyboardThemesView = null
        emojiKeyboardView = null
        unicodeKeyboardView?.computingEvaluator = null
        unicodeKeyboardView = null
        stickerKeyboardView?.computingEvaluator = null
        stickerKeyboardView = null
        stickerFontHeaderView = null
        backgroundView = null
        stickerFontInputView = null
        fontMenuView = null
        stickerFontMenuView = null
        themesSheetView = null
        settingsView = null
        Timber.d("[Global Fonts]Clear whole cache")
        for (mode in KeyboardMode.entries) {
            keyboardCache.keyboards[mode]!!.clear()
        }
        activeKeyboard = null
        inputEventDispatcher.listener = null
        inputEventDispatcher.scope.cancel()
        capsModeRequester.bumpVersion()
        capsModeRequester.requests.close()
        capsModeRequester.job.cancel()
        predictionCommands.close()
        fontUsageEvents.close()
        predictionManager.close()
        // Cancels mainScope, which ends every collector started in init.
        cancel()
        layoutManager.scope.cancel()
    }

    /**
     * Sends FontUsedEvent once, on the third character typed with a font selected, from an IO
     * coroutine. After that the count is held at 4, so it never equals 3 again. Example: counts 1,
     * 2, 3 (event), 4, 5 → 4.
     */
    private fun checkAnalyticsEventOccurrence() {
        val fontName = currentFont?.item?.fontName ?: return
        fontTypedCount++
        if (fontTypedCount == 3) {
            launch(Dispatchers.IO) {
                val analytics = keyboardService.getAnalyticsTracker()
                val language = keyboardService.getImeState().getSubtype().locale.language
                val packageName = keyboardService.editorInstance.packageName
                analytics.track(FontUsedEvent(fontName, language, packageName))
            }
            return
        }
        if (fontTypedCount > 4) {
            fontTypedCount = 4
        }
    }

    /**
     * Counts at most one opening per window show, and none in demo mode.
     */
    private fun countKeyboardOpening() {
        if (!keyboardOpeningCounted && !keyboardService.appMode.value.isDemo) {
            keyboardOpeningCounted = true
            launch {
                keyboardOpeningCounter.increaseKeyboardOpenTotalCount()
            }
        }
    }

    /**
     * Also cancels the hint collector that called it, so no later hint steps are shown.
     */
    private suspend fun finishHints() {
        withContext(Dispatchers.Main) {
            hintImageView?.setImageResource(0)
            hintContainer?.removeAllViews()
            hintContainer?.visibility = View.GONE
            languageHintJob?.cancel()
        }
    }

    internal fun currentKeyboardMode(): KeyboardMode = activeState().keyboardMode

    /**
     * Returns the service's shared state, synchronized on this manager.
     */
    @Synchronized
    fun activeState(): KeyboardState = keyboardService.activeState

    /**
     * The two kinds of work the prediction loop in init runs: a key event added as typed input,
     * and any queued block.
     */
    sealed class PredictionCommand {
        class KeyInput(val event: PredictionManager.KeyInput) : PredictionCommand()

        class Run(val block: suspend () -> Unit) : PredictionCommand()
    }

    companion object {
        private const val TAG = "TextInputManager"
        val DEFAULT_TAB = KeyboardTab.FONTS
        /**
         * A shared empty array, used when no layout is loaded yet.
         */
        val EMPTY_CODES = IntArray(0)

        /**
         * A new handler for each call. It logs an uncaught failure under this class's tag, so the
         * failure does not crash the keyboard.
         */
        private fun exceptionHandler() = CoroutineExceptionHandler { _, throwable ->
            Timber.tag(TAG).e(throwable)
        }

        // Places a view at the window position of the given anchor.
        private fun anchorLayoutParams(view: View): FrameLayout.LayoutParams {
            val location = IntArray(2)
            // The anchor's window coordinates become the margins. Example: a key at (120, 640) in
            // the window gets marginStart 120 and topMargin 640.
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val rect = Rect(left, top, view.measuredWidth + left, view.measuredHeight + location[1])
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginStart = rect.left
            params.topMargin = rect.top
            return params
        }
    }
}
