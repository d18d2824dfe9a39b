package keyboard.service

import android.content.Context
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import analytics.interactor.AnalyticsTracker
import app.decoration.contract.ItemProcessor
import app.gesture.GlideTypingManager
import app.gesture.LabelTextBinder
import app.haptic.HapticController
import app.ime.ImeEventListener
import app.ime.ImeHost
import app.ime.ImeInputContext
import app.ime.ImeSessionState
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.compose.TextSelection
import app.keyboard.popup.InterceptFrameLayout
import app.keyboard.presentation.DemoMode
import app.keyboard.presentation.ImeOptionFlags
import app.keyboard.presentation.ImeState
import app.keyboard.service.KeyboardInputService
import app.keyboard.settings.OnboardingStep
import app.keyboard.session.KeyboardSessionController
import app.keyboard.text.TextInputManagerImpl
import app.analytic.KeyboardStart
import core.InputEventDispatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.KeyboardSettingActivity
import android.content.Intent
import app.media.presentation.MediaInputManagerImpl
import app.ui.binding.InputBinding
import app.welrivia.StickerInputConnection
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.InputWindowBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lifecycle.ImeLifecycleListener
import mode.KeyboardMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import tabs.ExtendTab

/**
 * The keyboard host behind KeyboardInputService: it holds the editor state of the current input
 * session, builds the input window and hands key presses to the text input manager, which
 * commits them through the session's KeyboardInputHandler.
 */
class KeyboardServiceImpl(val imeService: KeyboardInputService) : ImeHost, KoinComponent {

    /** The service as the ad and toast helpers see it. */
    val hostService: KeyboardInputService get() = imeService

    val themeLazy: Lazy<ThemeManager> = inject()
    /** What a non-demo start waits for: the keyboard's theme being read. */
    val initializationLazy: Lazy<ThemeManager> get() = themeLazy
    val keyboardStartLazy: Lazy<KeyboardStart> = lazy { KeyboardStart(get(), get(), get(), get()) }
    private val glideTypingManager: GlideTypingManager by inject()
    internal val preferences: ItemProcessor by inject()
    val keyboardPreferences: GestureAndKeyboardPreferences by inject()

    val listeners = ArrayList<ImeEventListener>()

    /** Demo mode of the current editor (test chat, fonts dressing), published by DemoModeCheckCoroutine. */
    val appMode = MutableStateFlow(DemoMode.NONE)

    /** Options of the current editor and the keyboard's own state bits (caps, mode, tab, ...). */
    var editorState = ImeOptionFlags()
    val activeState: ImeOptionFlags get() = editorState
    private var previousKeyboardTab = ExtendTab.FONTS
    private var suggestionsShown = false

    /** What the keyboard's views show: the tab, page, caps and suggestions of the current editor. */
    val imeStateFlow = MutableStateFlow(currentImeState())

    private fun currentImeState() = ImeState(
        activeTab = editorState.activeTab,
        previousKeyboardTab = previousKeyboardTab,
        // The emoji page is a keyboard page of its own: its view loads the emojis when it is the mode shown.
        keyboardMode = if (editorState.activeTab == ExtendTab.EMOJI) KeyboardMode.EMOJI else editorState.keyboardMode,
        keyVariation = editorState.keyVariation,
        // The strip shows while it has words (the font header takes its place otherwise), and as
        // the label of the tabs that show it (themes, settings).
        isSuggestionsVisible = suggestionsShown || editorState.activeTab.isSuggestionsVisible,
        caps = editorState.caps,
        capsLock = editorState.capsLock,
    )

    /** The editor the keys type into; a placeholder with no connection until input starts. */
    var editorInstance: KeyboardInputHandler = KeyboardInputHandler.create(this)

    /** The editor the keys type into, as the key views reach it. */
    val liveEditTextManager: KeyboardInputHandler get() = editorInstance

    var layoutBinding: InputBinding? = null
    var windowBinding: InputWindowBinding? = null
    var extractViewRef = WeakReference<View>(null)
    private var container: View? = null
    private var candidates: InterceptFrameLayout? = null
    private var keyboardListener: LabelTextBinder? = null

    private val textInputManager by lazy { TextInputManagerImpl(this) }
    private val mediaInputManager by lazy { MediaInputManagerImpl(this) }

    /** Key presses of every keyboard view arrive here. */
    val inputController by lazy { InputController(textInputManager.inputEventDispatcher) }

    class InputController(val keyPressHandler: InputEventDispatcher)

    // Connection and editor of an in-keyboard editor (the sticker-font text field); while set they
    // take the place of the app's editor.
    private var innerConnection: InputConnection? = null
    private var innerEditorInfo: EditorInfo? = null
    /** The app's editor, kept while the sticker-font field takes the keys. */
    private var hostEditor: KeyboardInputHandler = editorInstance

    private var scale: Float? = null
    private var heightOverride: Float? = null
    private var inputStarted = false

    var batchEditDepth = 0
    val pendingSelectionUpdate = PendingSelectionUpdate()

    class PendingSelectionUpdate {
        var count = 0
        var oldSelection = TextSelection.EMPTY
        var newSelection = TextSelection.EMPTY
        var candidate = TextSelection.EMPTY
    }

    @get:JvmName("getContextValue")
    val context: Context get() = imeService
    val inputMethodManager: InputMethodManager?
        get() = imeService.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private val lifecycleListeners = ArrayList<ImeLifecycleListener>()

    fun addLifecycleListener(listener: ImeLifecycleListener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener)
    }

    fun addListener(listener: ImeEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun hasMultipleSubtypes(): Boolean = imeService.keyboardRenderer.getSubtypes().size > 1

    /** Next language/layout of the enabled ones, wrapping around. */
    fun switchToNextSubtype() = imeService.keyboardRenderer.release()

    /** Previous language/layout of the enabled ones, wrapping around. */
    fun switchToPrevSubtype() = imeService.keyboardRenderer.dismiss()

    fun onCapsChanged(caps: Boolean) {
        editorState.caps = caps
        publishState()
    }

    fun onShiftPressedChanged(pressed: Boolean) {
        editorState.capsLock = pressed && editorState.isSet(ImeOptionFlags.F_CAPS_LOCK)
        publishState()
    }

    fun onKeyboardModeChanged(mode: KeyboardMode) {
        editorState.keyboardMode = mode
        publishState()
    }

    fun onKeyVariationChanged(variation: KeyVariation) {
        editorState.keyVariation = variation
        publishState()
    }

    fun onActiveTabChanged(tab: ExtendTab) {
        if (editorState.activeTab != tab) previousKeyboardTab = editorState.activeTab
        editorState.activeTab = tab
        publishState()
    }

    fun requestKeyboardUpdate() = publishState()

    /** The suggestion strip has words to show (visible) or none (hidden). */
    fun setSuggestionsVisibility(visible: Boolean) {
        suggestionsShown = visible
        publishState()
    }

    /** The step of the language onboarding hint to show, read from the stored hint progress. */
    internal val languageHints by lazy {
        MutableStateFlow(keyboardPreferences.getKeyboardHintSettingsHolder().keyboardHintStep)
    }

    /** The user dismissed a hint step: the next one is stored and shown; after the last, none. */
    internal fun onLanguageHintDismissed(hint: OnboardingStep) {
        val hints = keyboardPreferences.getKeyboardHintSettingsHolder()
        val next = hint.goToNextStep()
        hints.keyboardHintStep = next
        if (next == OnboardingStep.SETTINGS) hints.isStartHintsShown = true
        languageHints.value = next
    }

    /** The keyboard settings screen, over the app the keyboard types into. */
    fun openSettings(fromKeyboard: Boolean) {
        if (fromKeyboard) imeService.requestHideSelf(0)
        imeService.startActivity(
            Intent(imeService, KeyboardSettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The app's own screens, where premium is offered. */
    fun openPremiumScreen() {
        imeService.requestHideSelf(0)
        imeService.startActivity(MainActivity.createIntent(imeService))
    }

    /** The screen that unlocks the locked unicode font fontName (KeyboardNavigator's "Font" banner). */
    fun openFontUnlockScreen(fontName: String?) {
        imeService.getInputHandler().showBanner(
            imeService,
            BannerType.Internal(url = "", contentType = "Font", contentId = fontName.orEmpty())
        )
    }

    /** The keys are laid out: the keyboard is shown in place of the loading view. */
    fun onKeyboardComputed() {
        WidgetFilterInvoker(this, 0).invoke()
    }

    private fun publishState() {
        imeStateFlow.value = currentImeState()
        windowBinding?.inputView?.invalidate()
    }

    fun dispatchSelectionUpdate(oldSel: TextSelection, newSel: TextSelection, candidate: TextSelection) {
        editorInstance.selection = newSel
        // The composer reads the editor's text around the new cursor, so the word being typed is the
        // one at the cursor: a space or a cursor move ends the word before it.
        editorInstance.composer.refreshFromEditor()
        editorInstance.refresh()
        for (listener in listeners.toList()) listener.onSelectionUpdated(oldSel, newSel, candidate)
    }

    // ImeHost

    override fun onStartInput(inputConnection: StickerInputConnection?, info: EditorInfo?, restarting: Boolean) {
        innerConnection = inputConnection
        innerEditorInfo = if (inputConnection == null) null else info
        if (inputConnection != null && info != null) {
            // The sticker-font field is the keyboard's own editor (its package, as Android names an editor's):
            // the keys now type into it, and the keyboard keeps its state (the sticker tab, its mode).
            if (info.packageName == null) info.packageName = imeService.packageName
            editorInstance = KeyboardInputHandler.fromEditorInfo(info, imeService, editorState, this)
            publishState()
            // The sticker page's own keyboard types letters into the field.
            if (editorState.activeTab == ExtendTab.STICKER_FONTS) {
                textInputManager.setActiveKeyboardMode(KeyboardMode.CHARACTERS, false)
            }
            return
        }
        // The sticker-font field is left: the keys type into the app's editor again, and the keyboard
        // keeps its state (the tab the user picked).
        editorInstance = hostEditor
        publishState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        for (listener in listeners.toList()) listener.onConfigurationChanged(newConfig)
        for (listener in lifecycleListeners.toList()) listener.onConfigurationChanged(newConfig)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getUiState(): MutableStateFlow<Any?> = appMode as MutableStateFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun getMutableStateFlow(): MutableStateFlow<Any?> = imeStateFlow as MutableStateFlow<Any?>

    override fun getImeState(): ImeSessionState = imeService.keyboardRenderer

    override fun getCurrentInputConnection(): InputConnection? = innerConnection

    override fun getPopupManager(): TextInputManagerImpl = textInputManager

    override fun getLayoutFactory(): HapticController = get()

    override fun getGestureHandler(): GlideTypingManager = glideTypingManager

    override fun getImeOptions(): ImeOptionFlags = editorState

    override fun getInputContext(): ImeInputContext = editorInstance

    override fun getScale(): Float? = scale

    override fun getSessionController(): KeyboardSessionController = imeService.getSessionController()

    override fun getContext(): Context = imeService

    override fun getAnalyticsTracker(): AnalyticsTracker = imeService.getAnalyticsTracker()

    /** The keys' part of the window, without an open themes or settings panel. */
    override fun getKeyboardHeight(): Float =
        heightOverride ?: windowBinding?.inputView?.desiredInputViewHeight ?: 0f

    private val topOffsetFlow = MutableStateFlow(0)

    /** Where the keyboard's top lies on the screen; negative when it reaches above the screen's top. */
    fun topOffset(): StateFlow<Int> = topOffsetFlow

    /**
     * The settings or themes sheet above the keys is shown this tall: the keyboard grows by it
     * while that tab is active. 0 hides the sheet.
     */
    fun setPanelHeight(height: Float) {
        val inputView = windowBinding?.inputView ?: return
        if (height <= 0f) {
            inputView.themesSheetViewHeight = 0f
            inputView.keyboardSettingsViewHeight = 0f
        } else when (imeStateFlow.value.activeTab) {
            ExtendTab.THEMES -> inputView.themesSheetViewHeight = height
            else -> inputView.keyboardSettingsViewHeight = height
        }
    }

    /** The sticker-font text field now shows lineCount lines: the keyboard window makes room. */
    fun updateSelectedGroupEmojiHeight(lineCount: Int) {
        windowBinding?.inputView?.updateStickerInputHeight(lineCount)
    }

    /** Only the keyboard itself takes touches; the app stays usable above it. */
    override fun updateTouchableRegion(insets: InputMethodService.Insets?) {
        val root = windowBinding?.root ?: return
        val inputView = windowBinding?.inputView ?: return
        if (insets == null || !root.isShown) return
        val top = root.height - inputView.height
        topOffsetFlow.value = IntArray(2).also { inputView.getLocationOnScreen(it) }[1]
        insets.contentTopInsets = top
        insets.visibleTopInsets = top
        insets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION
        insets.touchableRegion.set(0, top, root.width, root.height)
    }

    /** The extract (fullscreen) editor is used only in landscape while input is started. */
    override fun isInputStarted(): Boolean =
        inputStarted && imeService.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun setScale(scale: Float) {
        this.scale = scale
    }

    override fun onFinish() {
        for (listener in listeners.toList()) listener.onFinish()
    }

    override fun getCurrentEditorInfo(): EditorInfo? = innerEditorInfo

    /** A new editor (or the same one restarted): the keys now type into it. */
    override fun restartInput(info: EditorInfo?, restarting: Boolean) {
        val state = ImeOptionFlags()
        if (info != null) state.applyEditorInfo(info)
        editorState = state
        editorInstance = KeyboardInputHandler.fromEditorInfo(info, imeService, state, this)
        hostEditor = editorInstance
        inputStarted = info != null
        publishState()
        for (listener in listeners.toList()) listener.onInstanceChanged(editorInstance, restarting)
        imeService.lifecycleScope.launch {
            DemoModeCheckCoroutine(editorInstance, this@KeyboardServiceImpl, false).run()
        }
    }

    override fun startInput(info: EditorInfo?) {
        imeService.setExtractViewShown(isInputStarted())
    }

    override fun onCreate() {
        // Runs before InputMethodService.onCreate, which keeps a theme set here: the keyboard's views
        // are Material components.
        setTheme(cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.style.Theme_App)
        // The text input manager adds itself as a lifecycle listener when it is created.
        textInputManager
        addListener(mediaInputManager)
        for (listener in listeners.toList()) listener.onCreate()
        for (listener in lifecycleListeners.toList()) listener.onCreate()
        // The extract view (landscape) follows the keyboard theme while the IME is resumed.
        imeService.lifecycleScope.launch { ThemeObserverCoroutine(this@KeyboardServiceImpl).run() }
    }

    override fun clearState() {
        innerConnection = null
        innerEditorInfo = null
        batchEditDepth = 0
        pendingSelectionUpdate.count = 0
    }

    override fun onDestroy() {
        for (listener in listeners.toList()) listener.onDestroy()
        for (listener in lifecycleListeners.toList()) listener.onDestroy()
        listeners.clear()
        lifecycleListeners.clear()
        windowBinding = null
        layoutBinding = null
    }

    override fun setContainer(container: View?) {
        this.container = container
    }

    override fun getPreferences(): ItemProcessor = preferences

    override fun refreshKeyboard() = publishState()

    override fun dismissPopups() {
        candidates?.removeAllViews()
    }

    override fun setKeyboardListener(listener: LabelTextBinder) {
        keyboardListener = listener
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        for (listener in listeners.toList()) listener.onKeyboardVisibilityChanged(isVisible)
    }

    override fun setTheme(themeResId: Int) {
        imeService.setTheme(themeResId)
    }

    override fun startInputView(info: EditorInfo?, restarting: Boolean) {
        for (listener in lifecycleListeners.toList()) listener.onStartInputView(editorInstance, restarting)
        onKeyboardVisibilityChanged(true)
    }

    override fun reset() {
        inputStarted = false
        clearState()
        editorInstance = KeyboardInputHandler.create(this)
        for (listener in listeners.toList()) listener.onReset()
    }

    override fun onSelectionUpdated(oldSelection: TextSelection, newSelection: TextSelection, composingRegion: TextSelection) {
        // Inside a batch edit the update is kept and delivered when the batch ends.
        if (batchEditDepth > 0) {
            pendingSelectionUpdate.count++
            pendingSelectionUpdate.oldSelection = oldSelection
            pendingSelectionUpdate.newSelection = newSelection
            pendingSelectionUpdate.candidate = composingRegion
            return
        }
        dispatchSelectionUpdate(oldSelection, newSelection, composingRegion)
        for (listener in lifecycleListeners.toList()) listener.onUpdateSelection(oldSelection, newSelection, composingRegion)
    }

    /** Inflates the input window once and hands it to the text input manager. */
    override fun getRootView(): View {
        windowBinding?.let { return it.root }
        val binding = InputWindowBinding.inflate(LayoutInflater.from(imeService))
        windowBinding = binding
        for (listener in lifecycleListeners.toList()) listener.onInitializeInputUi(binding)
        // The sticker-font field's text is sent into the app's editor, through the app's connection.
        val stickerInput = binding.textInputLayout.binding.stickerFontInput
        val send = stickerInput.onSendStickerFontText
        stickerInput.onSendStickerFontText = { text ->
            val field = Triple(innerConnection, innerEditorInfo, editorInstance)
            innerConnection = null
            innerEditorInfo = null
            editorInstance = hostEditor
            try {
                send(text)
            } finally {
                innerConnection = field.first
                innerEditorInfo = field.second
                editorInstance = field.third
            }
        }
        return binding.root
    }

    override fun getKeyboardState(): MediaInputManagerImpl = mediaInputManager

    override fun setKeyboardScale(scale: Float) {
        heightOverride = windowBinding?.inputView?.height?.let { it * scale }
        publishState()
    }

    override fun getStateFlowScope(): StateFlow<Any?> = imeStateFlow

    override fun getHeightOverride(): Float? = heightOverride

    /** The extract view is kept for theming and its margins are reset once it is laid out. */
    override fun findContainer(view: View): ViewGroup? {
        extractViewRef = WeakReference(view)
        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutMarginResetListener(this))
        return view as? ViewGroup
    }

    override fun getCandidates(): InterceptFrameLayout? = candidates

    override fun onFinishInputView2(finishingInput: Boolean) {
        for (listener in lifecycleListeners.toList()) listener.onFinishInputView(finishingInput)
        onKeyboardVisibilityChanged(false)
    }

    override fun onWindowHidden2() {
        for (listener in lifecycleListeners.toList()) listener.onWindowHidden()
    }

    override fun onWindowShown2() {
        for (listener in lifecycleListeners.toList()) listener.onWindowShown()
    }

    override fun setInputView(view: View?) {
        container = view
    }
}
