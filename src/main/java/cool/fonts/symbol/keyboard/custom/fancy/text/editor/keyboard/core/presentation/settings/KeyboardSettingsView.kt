/*
 * Hosts a keyboard settings panel with a main options list, a language list and a Latin-layout
 * list, switched by a fading ViewSwitcher. The view is its own LifecycleOwner: attaching it moves
 * the lifecycle to RESUMED and starts flows gated on STARTED, and detaching drops it back to
 * CREATED. UI state from the view model reaches the three lists through a StateRenderer that calls
 * a separate handler for each watched field. Panel height comes from the screen height minus the
 * keyboard height, applied both in onMeasure and through setPanelHeight in setShown.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import uimode.isNightMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.ViewKeyboardSettingsBinding
import app.keyboard.compose.ComponentLocator
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import languages.DragDropTouchManager
import clickhandlers2.DragDropAdapter as LanguagesAdapter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settingsui.BackClickHandler
import keyboard.settings.events.CategoryQueryHandler
import settingsui.DragTouchInitializer
import keyboard.settings.events.FontToggleHandler
import keyboard.settings.events.PaddingUpdateCoroutine
import settingsui.LanguageSelectionHandler
import keyboard.settings.events.LatinLayoutAdapter
import keyboard.settings.events.SettingsAdapter as SettingOptionsAdapter
import keyboard.settings.events.SettingsListCallback
import keyboard.settings.events.SettingsEventHandler
import keyboard.settings.events.SettingsListHandler
import keyboard.settings.events.SettingsTabHandler
import keyboard.settings.events.ViewDismissHandler
import keyboard.settings.events.VisibilityUpdateCoroutine
import app.viewstate.Observable as StateRenderer
import app.viewstate.collectState
import app.ui.click.bindClick
import app.util.observe

/**
 * Implements KoinComponent so that themeManager can be injected by delegate without a constructor
 * parameter.
 */
class KeyboardSettingsView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleOwner, KoinComponent {
    /**
     * Passing this as the parent inflates the layout straight into this FrameLayout, so no addView
     * call is needed.
     */
    val binding: ViewKeyboardSettingsBinding =
        ViewKeyboardSettingsBinding.inflate(LayoutInflater.from(context), this)

    private val themeManager: ThemeManager by inject()

    /**
     * Nothing moves this registry by itself; onAttachedToWindow and onDetachedFromWindow set its
     * state by hand.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    val settingOptionsAdapter =
        SettingOptionsAdapter(context) { SettingsEventHandler(this, 0)(it) }
    /**
     * Stays non-null after the first attach, so the view-model and flow setup in
     * onAttachedToWindow runs only once per instance.
     */
    var settingsModel: SettingsViewModel? = null

    val latinLayoutAdapter =
        LatinLayoutAdapter { SettingsTabHandler(this, 0)(it) }

    val languagesAdapter =
        LanguagesAdapter(context, FontToggleHandler(this))

    /**
     * Built lazily; its first use is the attach call on rvLanguages during init.
     */
    private val dragDropTouchManager: DragDropTouchManager by lazy(DragTouchInitializer(this, 0))

    /**
     * A weak reference, so a registered listener is not kept alive by this view; it is cleared on
     * detach.
     */
    var eventListener = WeakReference<SettingsListener?>(null)

    /**
     * Assigned once in init and passed to collectState on the first attach.
     */
    val collector: StateRenderer<SettingsViewModel.SettingsUiState>

    init {
        binding.let {
            it.rvSettingOptions.run {
                setHasFixedSize(true)
                adapter = settingOptionsAdapter
            }
            it.rvLanguages.run {
                setHasFixedSize(true)
                adapter = languagesAdapter
                dragDropTouchManager.attach(this)
            }
            it.rvLatinLayout.run {
                setHasFixedSize(true)
                adapter = latinLayoutAdapter
            }
            it.settingsSwitcher.run {
                val animIn = AnimationUtils.loadAnimation(
                    context, android.R.anim.fade_in
                )
                val animOut = AnimationUtils.loadAnimation(
                    context, android.R.anim.fade_out
                )

                this.inAnimation = animIn
                this.outAnimation = animOut
                setAnimateFirstView(false)
                flipInterval = 250

                // The switcher starts on the MAIN screen; setAnimateFirstView(false) above keeps
                // that first screen from fading in.
                displayedChild = SettingsViewModel.SettingsScreen.MAIN.id
            }
        }

        // Drops the renderer's remembered state once the view's lifecycle is destroyed
        val observed = object : DefaultLifecycleObserver {
            // Holds the same renderer as the outer collector until onDestroy clears it.
            var collector: StateRenderer<SettingsViewModel.SettingsUiState>? = null

            override fun onDestroy(owner: LifecycleOwner) {
                // Clearing lastState means the renderer keeps no stale state once the lifecycle is
                // destroyed.
                collector?.lastState = null
                collector = null
            }
        }
        // Each watch pairs one SettingsUiState property with the handler that receives its value.
        val ui =
            StateRenderer.Builder<SettingsViewModel.SettingsUiState>().apply {
                watch(SettingsViewModel.SettingsUiState::settingsItems, SettingsListCallback(this@KeyboardSettingsView))
                watch(SettingsViewModel.SettingsUiState::languages, LanguageSelectionHandler(this@KeyboardSettingsView))
                watch(SettingsViewModel.SettingsUiState::layoutItems, SettingsListHandler(this@KeyboardSettingsView))
            }.build()
        observed.collector = ui
        // The observer is registered before the first attach, so it also sees a destroy that
        // happens later.
        lifecycle.addObserver(observed)

        collector = ui
    }

    /**
     * Compares the current editor's package against three fixed package names; with no current
     * editor info, every comparison is false and the result is false.
     */
    fun isGoogleHostApp(): Boolean =
        ComponentLocator.imeService(context).currentInputEditorInfo?.packageName == "com.google.android.gm" ||
                ComponentLocator.imeService(context).currentInputEditorInfo?.packageName == "com.android.chrome" ||
                ComponentLocator.imeService(context).currentInputEditorInfo?.packageName == "com.google.android.googlequicksearchbox"

    /**
     * Reads the live display metrics each time, so the value follows rotation and display changes.
     */
    @Suppress("DEPRECATION")
    private val screenHeight: Int
        get() = context.resources.displayMetrics.heightPixels

    /**
     * Only delegates to the KoinComponent default.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adapters are set again because onDetachedFromWindow removes them.
        binding.rvSettingOptions.adapter = settingOptionsAdapter
        binding.rvLanguages.adapter = languagesAdapter
        binding.rvLatinLayout.adapter = latinLayoutAdapter
        // RESUMED passes the STARTED threshold, so the flows collected below run while the view is
        // attached.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // On later attaches the existing collectors resume on their own as the lifecycle rises, so
        // they are not registered twice.
        if (settingsModel != null) return
        val viewModel = ComponentLocator.imeService(this).getSettingsViewModel()
        // The renderer receives uiState only while the lifecycle is at least STARTED.
        viewModel.uiState.collectState(this, Lifecycle.State.STARTED, collector)
        settingsModel = viewModel

        // Each event gets a new SettingsUiEventCollector bound to this view.
        viewModel.eventFlow.let { events ->
            events.onEach { SettingsUiEventCollector(this, it).collect() }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)
        }

        // Each top-offset emission goes to PaddingUpdateCoroutine, and only while STARTED.
        ComponentLocator.from(this).topOffset().onEach { PaddingUpdateCoroutine(this)(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        // IME state changes go to VisibilityUpdateCoroutine under the same STARTED gate.
        ComponentLocator.from(this).imeStateFlow.onEach { VisibilityUpdateCoroutine(this)(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    /**
     * Adapters are dropped and the listener is cleared before the lifecycle goes back to CREATED.
     * CREATED pauses the STARTED-gated collectors; the next attach restores the adapters and
     * resumes them.
     */
    override fun onDetachedFromWindow() {
        binding.rvSettingOptions.adapter = null
        binding.rvLanguages.adapter = null
        binding.rvLatinLayout.adapter = null
        eventListener.clear()

        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs on each theme emission and recomputes every color from the current night-mode flag,
        // so a theme change restyles the whole panel.
        themeManager.themeFlow.observe(this) {
            val color = ContextCompat.getColor(context, R.color.white87Opacity)
            val lightTextSecondary = ContextCompat.getColor(context, R.color.black87Opacity)
            val translucentWhite = ContextCompat.getColor(context, R.color.white50Opacity)
            val mtrlTextLightPrimaryDivider = ContextCompat.getColor(context, R.color.black50Opacity)
            val opacity25 = ContextCompat.getColor(context, R.color.white25Opacity)
            val opacity_black_25 = ContextCompat.getColor(context, R.color.black25Opacity)
            val grayDusty = ContextCompat.getColor(context, R.color.gray_dusty)
            val osloGray = ContextCompat.getColor(context, R.color.oslo_gray)
            val darkMode = context.isNightMode

            // Each derived color picks its dark-mode value when night mode is on and its light
            // value otherwise.
            val textColor = if (darkMode) color else lightTextSecondary
            val tickTintColor = if (darkMode) translucentWhite else mtrlTextLightPrimaryDivider
            val ivTintColor = if (darkMode) opacity25 else opacity_black_25
            val tickColor = if (darkMode) -1 else osloGray
            val iconTintColor = if (darkMode) -1 else grayDusty
            val closeTintColor = if (darkMode) -1 else -16777216

            // The adapters cache their colors, so notifyDataSetChanged is needed to rebind rows
            // that are already shown.
            settingOptionsAdapter.run {
                this.secondaryTextColor = textColor
                this.titleTextColor = tickColor
                this.chevronTint = iconTintColor
                notifyDataSetChanged()
            }
            languagesAdapter.run {
                this.defaultTextColor = textColor
                this.selectedTint = tickTintColor
                notifyDataSetChanged()
            }
            latinLayoutAdapter.run {
                // In the Latin-layout list, the text and the tick use the same color.
                this.textColor = textColor
                this.tickColor = textColor
                notifyDataSetChanged()
            }
            binding.run {
                this.tvTitle.run {
                    setTextColor(textColor)
                    ivClose.imageTintList = ColorStateList.valueOf(ivTintColor)
                    btnBack.imageTintList = ColorStateList.valueOf(closeTintColor)
                }
                this.tvTitleEnglishLayout.run {
                    setTextColor(textColor)
                    btnELClose.imageTintList = ColorStateList.valueOf(ivTintColor)
                    btnELBack.imageTintList = ColorStateList.valueOf(if (darkMode) -1 else closeTintColor)
                }
                this.tvTitleLanguages.run {
                    setTextColor(textColor)
                    btnLanguagesClose.imageTintList = ColorStateList.valueOf(ivTintColor)
                }
            }
        }

        binding.run {
            // Both close buttons use the same dismiss handler, while the languages close button
            // uses CategoryQueryHandler.
            ivClose.bindClick { ViewDismissHandler(this@KeyboardSettingsView, 0)(it) }
            btnELClose.bindClick { ViewDismissHandler(this@KeyboardSettingsView, 0)(it) }
            btnLanguagesClose.bindClick { CategoryQueryHandler(this@KeyboardSettingsView, 0)(it) }

            // A BackClickHandler is created separately for each back button.
            btnBack.setOnClickListener(BackClickHandler(this@KeyboardSettingsView))
            btnELBack.setOnClickListener(BackClickHandler(this@KeyboardSettingsView))
        }
    }


    /**
     * Receives onClose; it is held only through the weak reference in eventListener.
     */
    interface SettingsListener {
        fun onClose()
    }

    /**
     * The height is forced EXACTLY and ignores the parent's height spec. For example, with a 2340
     * px screen, a matching host app and an 800 px keyboard, the height is 2340 / 1.3 − 800 = 1000
     * px. It is 0 when the view is not visible or the IME option bit is not set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(
                (if (visibility == VISIBLE && ComponentLocator.from(this).getImeOptions()
                        .isSet(524288L)
                ) (if (isGoogleHostApp()) screenHeight / 1.3f else screenHeight.toFloat()) - ComponentLocator.from(
                    this
                ).getKeyboardHeight() else 0.0f).roundToInt(),
                View.MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Keeps the panel height reported to the component in step with visibility: the computed
     * height when shown, and 0 when hidden.
     */
    fun setShown(z: Boolean) {
        visibility = if (z) VISIBLE else GONE
        if (z) {
            // Uses the same height formula as onMeasure but does not check the IME option bit.
            val f = (if (isGoogleHostApp()) screenHeight / 1.3f else screenHeight.toFloat()) -
                    ComponentLocator.from(this).getKeyboardHeight()
            ComponentLocator.from(this).setPanelHeight(f)
            // A negative top offset becomes top padding of the same size, for example −48 gives 48
            // px, except in the matched host apps, where the padding is 0.
            setPadding(
                paddingLeft,
                if (ComponentLocator.from(this).topOffset().value < 0 && !isGoogleHostApp()) abs(
                    ComponentLocator.from(
                        this
                    ).topOffset().value
                ) else 0,
                paddingRight,
                paddingBottom
            )
        } else {
            ComponentLocator.from(this).setPanelHeight(0.0f)
        }
    }

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    fun setEventListener(listener: SettingsListener?) {
        eventListener = WeakReference(listener)
    }
}
