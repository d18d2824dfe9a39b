/*
 * Runs the input method as an Android InputMethodService that forwards most framework callbacks to
 * an ImeHost created in onCreate. Collaborators are resolved from Koin on first use through
 * synchronized lazy properties, and the ImeComponent getters hand some of them out. Start, show
 * and update callbacks mostly call super first and then the delegate, while finish and teardown
 * callbacks call the delegate first. onCreate assigns delegateService before calling super, since
 * most overrides read it.
 */
package app.keyboard.service

import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import ads.AdBannerController
import analytics.interactor.AnalyticsTracker
import app.decoration.contract.ItemProcessor
import app.gesture.GlideTypingManager
import app.haptic.HapticController
import app.ime.ImeComponent
import app.ime.ImeHost
import app.ime.ImeSessionState
import app.ime.lifecycle.LifecycleInputMethodService
import app.keyboard.compose.TextSelection
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.session.KeyboardInputListener
import app.keyboard.session.KeyboardSessionController
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.RequestSource
import app.state.UriHandler
import app.symbols.presentation.SymbolsKeyboardPresenter
import app.data.store.KeyValueStore
import interactor.Clipboard
import layout.LatinLayoutInteractor
import interactor.RetryPolicy
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import font.header.presenter.FontHeaderPresenter
import keyboard.service.KeyboardServiceImpl
import kotlin.properties.Delegates
import org.koin.android.ext.android.getKoin
import welrivia.presenter.StickerFontHeaderPresenter

abstract class KeyboardInputService : LifecycleInputMethodService(), ImeComponent {
    /**
     * Each dependency is fetched from Koin once, on first read and under a lock, so none is
     * resolved while the service is constructed. Koin must hold a definition by the time a
     * property is read; a missing definition fails at that read.
     */
    private val sessionViewModel: RequestSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RequestSource>() }

    private val themeInteractor: KeyboardSessionController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<KeyboardSessionController>() }

    private val keyboardInteractor: KeyboardInputListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<KeyboardInputListener>() }

    private val contentProvider: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }

    /**
     * Public, unlike most of the dependencies, so code holding the service can reach it; the same
     * holds for inputEventHandler and keyboardRenderer.
     */
    val inputController: ResourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ResourceProvider>() }

    private val languageController: AdBannerController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AdBannerController>() }

    val inputEventHandler: ModuleProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ModuleProvider>() }

    private val viewController: SymbolsKeyboardPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SymbolsKeyboardPresenter>() }

    private val clipboardController: StickerFontHeaderPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StickerFontHeaderPresenter>() }

    private val pluginController: ItemProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ItemProcessor>() }

    private val keyboardPreferences: UriHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<UriHandler>() }

    private val textTransformer: FontHeaderPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FontHeaderPresenter>() }

    private val layoutController: Clipboard by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Clipboard>() }

    private val wordPredictor: LatinLayoutInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<LatinLayoutInteractor>() }

    private val emojiController: RetryPolicy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RetryPolicy>() }

    val keyboardRenderer: ImeSessionState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ImeSessionState>() }

    private val keyboardLogger: GlideTypingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GlideTypingManager>() }

    private val touchController: HapticController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<HapticController>() }

    private val permissionChecker: GestureAndKeyboardPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GestureAndKeyboardPreferences>() }

    private val settingsInteractor: SettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SettingsViewModel>() }

    private val paymentController: KeyValueStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<KeyValueStore>() }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it,
     * so no override that uses it may run before onCreate.
     */
    var delegateService: ImeHost by Delegates.notNull()

    override fun getInputMethodService(): InputMethodService {
        return this
    }

    /**
     * The ImeComponent getters return the lazy fields, so the first call to each one triggers its
     * Koin lookup.
     */
    override fun getInputListener(): KeyboardInputListener {
        return keyboardInteractor
    }

    override fun getAppearanceConfig(): SymbolsKeyboardPresenter {
        return viewController
    }

    override fun getInputHandler(): AdBannerController {
        return languageController
    }

    override fun getSessionController(): KeyboardSessionController {
        return themeInteractor
    }

    override fun getAnalyticsTracker(): AnalyticsTracker {
        return contentProvider
    }

    override fun getFontHeaderPresenter(): FontHeaderPresenter {
        return textTransformer
    }

    override fun getSettingsViewModel(): SettingsViewModel {
        return settingsInteractor
    }

    override fun getStickerFontHeaderPresenter(): StickerFontHeaderPresenter {
        return clipboardController
    }

    /**
     * The delegate's connection wins, and the framework's own is used only when the delegate
     * returns null. The editor info below follows the same rule.
     */
    override fun getCurrentInputConnection(): InputConnection? {
        return delegateService.getCurrentInputConnection() ?: super.getCurrentInputConnection()
    }

    override fun getCurrentInputEditorInfo(): EditorInfo? {
        return delegateService.getCurrentEditorInfo() ?: super.getCurrentInputEditorInfo()
    }

    /**
     * super fills in the default insets first. Calling the delegate afterwards lets its touchable
     * region survive instead of being overwritten by the framework's defaults.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets?) {
        super.onComputeInsets(outInsets)
        delegateService.updateTouchableRegion(outInsets)
    }

    /**
     * The delegate sees the new configuration before super, which in InputMethodService may
     * rebuild the input views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        delegateService.onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The delegate is built and started before super.onCreate, so delegateService is already set
     * when any callback triggered from the base class reads it.
     */
    override fun onCreate() {
        delegateService = KeyboardServiceImpl(this)
        delegateService.onCreate()
        super.onCreate()
    }

    /**
     * Returning null means no candidates view is shown.
     */
    override fun onCreateCandidatesView(): View? {
        return null
    }

    override fun onCreateExtractTextView(): View? {
        // Owners are attached before each view is produced, here and in onCreateInputView. The !!
        // throws if super returns no extract view. The framework receives the delegate's
        // findContainer result, not super's view.
        attachViewTreeOwners()
        val view = super.onCreateExtractTextView()
        return delegateService.findContainer(view!!)
    }

    override fun onCreateInputView(): View {
        attachViewTreeOwners()
        return delegateService.getRootView()
    }

    override fun onDestroy() {
        delegateService.onDestroy()
        super.onDestroy()
    }

    /**
     * Fullscreen depends only on whether the delegate reports input as started; super's own
     * evaluation is not consulted.
     */
    override fun onEvaluateFullscreenMode(): Boolean {
        return delegateService.isInputStarted()
    }

    /**
     * Finishing calls the delegate before super, the reverse of onStartInput, where super runs
     * first.
     */
    override fun onFinishInput() {
        delegateService.reset()
        super.onFinishInput()
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        delegateService.onFinishInputView2(finishingInput)
        super.onFinishInputView(finishingInput)
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        delegateService.restartInput(attribute, restarting)
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        delegateService.startInputView(info, restarting)
    }

    /**
     * super is not called, so the framework's default extract-view visibility handling is skipped
     * and the delegate's startInput handles the new editor info instead.
     */
    override fun onUpdateExtractingVisibility(ei: EditorInfo?) {
        delegateService.startInput(ei)
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Each pair is ordered so that start <= end. A backward selection with old start 8 and old
        // end 3 becomes TextSelection(3, 8), and a candidates range of -1, -1 stays (-1, -1).
        delegateService.onSelectionUpdated(
            TextSelection(minOf(oldSelStart, oldSelEnd), maxOf(oldSelStart, oldSelEnd)),
            TextSelection(minOf(newSelStart, newSelEnd), maxOf(newSelStart, newSelEnd)),
            TextSelection(minOf(candidatesStart, candidatesEnd), maxOf(candidatesStart, candidatesEnd))
        )
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        delegateService.onWindowHidden2()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        delegateService.onWindowShown2()
    }

    /**
     * The delegate receives the same view that super has just installed.
     */
    override fun setInputView(view: View?) {
        super.setInputView(view)
        delegateService.setInputView(view)
    }

    /**
     * After super recomputes fullscreen mode, the delegate refreshes the keyboard to match it.
     */
    override fun updateFullscreenMode() {
        super.updateFullscreenMode()
        delegateService.refreshKeyboard()
    }
}
