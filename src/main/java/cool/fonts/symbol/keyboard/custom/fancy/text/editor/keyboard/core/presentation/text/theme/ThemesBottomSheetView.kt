/*
 * Shows a keyboard bottom sheet that lists themes in a three-column grid, with buttons for the
 * default theme, creating a theme and exploring themes, plus a close button. The view is its own
 * lifecycle owner. Attaching it moves the registry to RESUMED and starts collectors for theme
 * colors, UI state, top offset, IME state and presenter events. Detaching drops the registry to
 * CREATED and cancels those collectors. Clicks and grid selections go to the presenter, and after
 * each presenter event is handled the weakly held listener is asked to dismiss. onMeasure forces
 * the height to the screen height minus the keyboard height, and setBottomSheetVisible sends the
 * same figure to the panel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.click.bindClick
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.ThemesBottomSheetBinding
import app.keyboard.event.collectEvent
import view.collectState
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.keyboard.compose.ComponentLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.keyboard.theme6.DefaultKeyboardThemePreviewUi
import app.keyboard.theme6.ExploreThemesItemUi
import app.keyboard.theme6.RealKeyboardThemePreviewUi
import keyboard.themes.ThemeEventHandler
import keyboard.themes.ThemesAdapter
import keyboard.themes.collectUiState
import keyboard.themes.applyThemeSelection
import keyboard.themes.paddingAdjust
import uimode.isNightMode

/**
 * Built from layout XML through the Context plus AttributeSet constructor, and the binding
 * attaches to this view, so the sheet's widgets are direct children of this ConstraintLayout.
 */
class ThemesBottomSheetView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), LifecycleOwner, KoinComponent {
    /**
     * Called by the close button and after every presenter event; it is held only weakly, so the
     * caller must keep its own reference to it.
     */
    interface EventListener {
        fun onDismissRequested()
    }

    /**
     * Every lifecycle-aware collector in this view runs on this registry; it stays at its initial
     * state until the first attach, then switches between RESUMED and CREATED as the view attaches
     * and detaches.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Koin resolves both injected fields lazily on first access, which happens in onFinishInflate
     * or onAttachedToWindow, never in the init block.
     */
    private val themeManager: ThemeManager by inject()

    /**
     * Receives item clicks from the grid and the action buttons, and supplies the events collected
     * on attach.
     */
    internal val keyboardThemesPresenter: KeyboardThemesPresenter by inject()

    val binding: ThemesBottomSheetBinding

    /**
     * Starts empty. setEventListener replaces it and detaching clears it, after which get()
     * returns null until setEventListener is called again, so dismiss requests are dropped.
     */
    internal var eventListenerRef = WeakReference<EventListener?>(null)

    /**
     * Both color collectors read this to choose the selected or unselected look for the
     * default-theme row; updateThemeSelection also recolors the row directly, since the collectors
     * run only when the theme flow emits.
     */
    var isDefaultThemeSelected = false

    internal val themesAdapter: ThemesAdapter

    init {
        binding =
            ThemesBottomSheetBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

        // A tapped theme reaches the presenter through onThemeSelected.
        themesAdapter = ThemesAdapter(::onThemeSelected)

        binding.rvThemes.apply {
            // Three equal columns, filled top to bottom, not reversed.
            layoutManager =
                GridLayoutManager(
                    context,
                    3,
                    GridLayoutManager.VERTICAL,
                    false,
                )
            adapter = themesAdapter
            // Tells the list that adapter content changes do not change its own size, so those
            // changes skip a full relayout of the list.
            setHasFixedSize(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Puts back the adapter removed in onDetachedFromWindow; without this a reattached sheet
        // would show an empty grid.
        binding.rvThemes.adapter = themesAdapter

        // Set before any collector starts, so the STARTED and RESUMED gates below open at once.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Runs in lifecycleScope, so the cancellation in onDetachedFromWindow stops it.
        lifecycleScope.launch { collectUiState() }

        // Recolors the sheet whenever the theme flow emits, but only while the lifecycle is at
        // least STARTED; each color is picked from the context's night mode.
        lifecycle
            .coroutineScope
            .launch {
                themeManager.themeFlow
                    .flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.STARTED,
                    ).collect { theme ->
                        val daynightWhite87Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.white87Opacity,
                            )
                        val daynightBlack87Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.black87Opacity,
                            )
                        val daynightWhite50Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.white50Opacity,
                            )
                        val daynightBlack50Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.black50Opacity,
                            )
                        val daynightWhite15Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.white15Opacity,
                            )
                        val daynightBlack15Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.black15Opacity,
                            )
                        val daynightWhite25Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.white25Opacity,
                            )
                        val daynightBlack25Opacity =
                            ContextCompat.getColor(
                                context,
                                R.color.black25Opacity,
                            )

                        // Night mode picks the white variants and day mode the black ones; for
                        // example, in night mode the title gets white87Opacity and the dividers
                        // and close icon get white25Opacity.
                        val defaultTextColor =
                            if (context.isNightMode) {
                                daynightWhite87Opacity
                            } else {
                                daynightBlack87Opacity
                            }
                        val defaultSubTextColor =
                            if (context.isNightMode) {
                                daynightWhite50Opacity
                            } else {
                                daynightBlack50Opacity
                            }
                        val defaultCheckmarkIconBackgroundColor =
                            if (context.isNightMode) {
                                daynightWhite15Opacity
                            } else {
                                daynightBlack15Opacity
                            }
                        val defaultIconTintColor =
                            if (context.isNightMode) {
                                Color.WHITE
                            } else {
                                Color.BLACK
                            }
                        val defaultThemeIconOverlayColor =
                            if (context.isNightMode) {
                                daynightWhite25Opacity
                            } else {
                                daynightBlack25Opacity
                            }

                        // When the default theme is selected, its label and its icon tint both
                        // reuse the 15% checkmark background color.
                        val selectedDefaultTextColor = defaultCheckmarkIconBackgroundColor
                        val selectedDefaultIconOverlayColor = defaultCheckmarkIconBackgroundColor

                        binding.tvTitle.setTextColor(defaultTextColor)

                        binding.tvDefaultTheme.setTextColor(
                            if (isDefaultThemeSelected) selectedDefaultTextColor else defaultSubTextColor,
                        )
                        binding.ivDefaultTheme.imageTintList =
                            ColorStateList.valueOf(
                                if (isDefaultThemeSelected) selectedDefaultIconOverlayColor else defaultIconTintColor,
                            )

                        binding.tvCreateTheme.setTextColor(defaultSubTextColor)
                        binding.ivCreateTheme.imageTintList =
                            ColorStateList.valueOf(defaultIconTintColor)

                        binding.tvExploreThemes.setTextColor(defaultSubTextColor)
                        binding.ivExploreThemes.imageTintList =
                            ColorStateList.valueOf(defaultIconTintColor)

                        binding.verticalDividerLeft.setBackgroundColor(defaultThemeIconOverlayColor)
                        binding.verticalDividerRight.setBackgroundColor(defaultThemeIconOverlayColor)

                        binding.ivClose.imageTintList = ColorStateList.valueOf(defaultThemeIconOverlayColor)
                        binding.tvEmptyTitle.setTextColor(if (context.isNightMode) Color.WHITE else Color.BLACK)
                        binding.tvEmptySubtitle.setTextColor(if (context.isNightMode) Color.WHITE else Color.BLACK)
                    }
            }

        // Each top offset is passed to paddingAdjust while the lifecycle is STARTED; because it
        // runs in lifecycleScope, detaching cancels it.
        ComponentLocator
            .fromContext(context)
            .topOffset()
            .onEach { padding -> paddingAdjust(padding)
            }.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            ).launchIn(lifecycleScope)

        // Each IME state emission goes to applyThemeSelection under the same STARTED gate and
        // cancellation.
        ComponentLocator
            .fromContext(context)
            .imeStateFlow
            .onEach { applyThemeSelection(it)
            }.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            ).launchIn(lifecycleScope)

        // Events are collected only while the registry is RESUMED. Each event is handled by a new
        // ThemeEventHandler and then followed by a dismiss request, so every presenter event
        // closes the sheet if a listener is still set.
        keyboardThemesPresenter
            .collectEvent(lifecycleRegistry, Lifecycle.State.RESUMED) { event ->
                ThemeEventHandler(this@ThemesBottomSheetView)(event)
                eventListenerRef.get()?.onDismissRequested()
            }
    }

    override fun onDetachedFromWindow() {
        // The list lets go of the adapter while detached; onAttachedToWindow sets it back.
        binding.rvThemes.adapter = null
        // After this, a listener must be set again for dismiss requests to be delivered following
        // the next attach.
        eventListenerRef.clear()

        // CREATED stops the gated collectors, and everything launched in lifecycleScope is
        // cancelled so that the next attach can start it again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleScope.coroutineContext.cancelChildren()

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Uses the same color mapping as the attach-time collector, registered once when inflation
        // finishes with this view as the lifecycle owner.
        themeManager.themeFlow.collectState(
            this,
        ) { theme ->
            val defaultTextColor =
                if (context.isNightMode) {
                    ContextCompat.getColor(context, R.color.white87Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black87Opacity)
                }
            val defaultSubTextColor =
                if (context.isNightMode) {
                    ContextCompat.getColor(context, R.color.white50Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black50Opacity)
                }
            val defaultCheckmarkIconBackgroundColor =
                if (context.isNightMode) {
                    ContextCompat.getColor(context, R.color.white15Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black15Opacity)
                }
            val defaultIconTintColor =
                if (context.isNightMode) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }
            val defaultThemeIconOverlayColor =
                if (context.isNightMode) {
                    ContextCompat.getColor(context, R.color.white25Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black25Opacity)
                }

            val selectedDefaultTextColor = defaultCheckmarkIconBackgroundColor
            val selectedDefaultIconOverlayColor = defaultCheckmarkIconBackgroundColor

            binding.apply {
                tvTitle.setTextColor(defaultTextColor)

                tvDefaultTheme.setTextColor(
                    if (isDefaultThemeSelected) selectedDefaultTextColor else defaultSubTextColor,
                )
                ivDefaultTheme.imageTintList =
                    ColorStateList.valueOf(
                        if (isDefaultThemeSelected) selectedDefaultIconOverlayColor else defaultIconTintColor,
                    )

                tvCreateTheme.setTextColor(defaultSubTextColor)
                ivCreateTheme.imageTintList =
                    ColorStateList.valueOf(defaultIconTintColor)

                tvExploreThemes.setTextColor(defaultSubTextColor)
                ivExploreThemes.imageTintList =
                    ColorStateList.valueOf(defaultIconTintColor)

                verticalDividerLeft.setBackgroundColor(defaultThemeIconOverlayColor)
                verticalDividerRight.setBackgroundColor(defaultThemeIconOverlayColor)

                ivClose.imageTintList = ColorStateList.valueOf(defaultThemeIconOverlayColor)
                tvEmptyTitle.setTextColor(if (context.isNightMode) Color.WHITE else Color.BLACK)
                tvEmptySubtitle.setTextColor(if (context.isNightMode) Color.WHITE else Color.BLACK)
            }
        }

        // Close only asks the listener to dismiss; with no listener set, the tap does nothing.
        binding.ivClose.bindClick {
            eventListenerRef.get()?.onDismissRequested()
        }

        // The regular explore button and the empty-state explore button send the same item to the
        // presenter.
        binding.btnExploreTheme.bindClick {
            keyboardThemesPresenter.onKeyboardItemClick(ExploreThemesItemUi)
        }

        binding.btnEmptyExploreThemes.bindClick {
            keyboardThemesPresenter.onKeyboardItemClick(ExploreThemesItemUi)
        }

        binding.btnCreateTheme.bindClick {
            // The launch runs on the presenter's scope with its main dispatcher.
            keyboardThemesPresenter.coroutineScope.launch(keyboardThemesPresenter.dispatcherProvider.main()) {
                keyboardThemesPresenter.onCreateThemeButtonClicked()
            }
        }

        binding.btnDefaultTheme.bindClick {
            // Always reports the default preview as selected; the checkmark changes only when
            // updateThemeSelection is called.
            keyboardThemesPresenter.onKeyboardItemClick(DefaultKeyboardThemePreviewUi(isSelected = true))
        }
    }

    // Make height update dynamically
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // True only when the view is visible and the IME options have the tested flag set; a
        // hidden view or a cleared flag measures to zero height.
        val value =
            if (visibility == VISIBLE) {
                ComponentLocator
                    .locate(this)
                    .getImeOptions()
                    .isSet(524288L)
            } else {
                false
            }

        val calculatedHeight =
            if (value) {
                // Example: on a 2600 px screen in one of the listed apps, the spacing is 2600 /
                // 1.3 = 2000, and with an 800 px keyboard the sheet is 1200 px tall; in any other
                // app it is 2600 - 800 = 1800.
                val topSpacing =
                    if (isAllowedHostApp()) {
                        screenHeight / 1.3f
                    } else {
                        screenHeight.toFloat()
                    }
                topSpacing - ComponentLocator.locate(this).getKeyboardHeight()
            } else {
                0f
            }

        // The height is rounded to whole pixels and imposed as EXACTLY, so the parent's height
        // spec is ignored and children are measured against this value.
        val newHeightSpec = calculatedHeight.roundToInt()

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(newHeightSpec, MeasureSpec.EXACTLY),
        )
    }

    /**
     * Wrapped weakly, so this view never keeps the listener alive; passing null turns off dismiss
     * callbacks.
     */
    fun setEventListener(listener: EventListener?) {
        eventListenerRef = WeakReference(listener)
    }

    // Theme selection
    private fun onThemeSelected(theme: RealKeyboardThemePreviewUi) {
        keyboardThemesPresenter.onKeyboardItemClick(theme)
    }

    /**
     * Shows or hides the default-theme checkmark and recolors that row directly; the dark or light
     * choice here comes from the theme manager, while the collectors use the context's night mode.
     */
    fun updateThemeSelection(themePosition: Boolean) {
        binding.apply {
            ivDefaultThemeCheckmark.setVisibility(if (themePosition) VISIBLE else GONE)

            // Stored so that later theme-flow emissions keep the same selected look.
            isDefaultThemeSelected = themePosition

            val defaultTextColor =
                if (themeManager.isDarkTheme()) {
                    ContextCompat.getColor(context, R.color.white50Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black50Opacity)
                }
            val defaultCheckmarkIconBackgroundColor =
                if (themeManager.isDarkTheme()) {
                    ContextCompat.getColor(context, R.color.white15Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black15Opacity)
                }
            val defaultIconTintColor =
                if (themeManager.isDarkTheme()) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }
            val defaultThemeIconOverlayColor =
                if (themeManager.isDarkTheme()) {
                    ContextCompat.getColor(context, R.color.white25Opacity)
                } else {
                    ContextCompat.getColor(context, R.color.black25Opacity)
                }

            // When selected, the label takes the 15% color and the icon the 25% overlay; when
            // unselected, the label is at 50% and the icon is plain white or black.
            tvDefaultTheme.setTextColor(if (themePosition) defaultCheckmarkIconBackgroundColor else defaultTextColor)
            ivDefaultTheme.imageTintList = ColorStateList.valueOf(
                if (themePosition) defaultThemeIconOverlayColor else defaultIconTintColor,
            )
        }
    }

    // Visibility and sizing
    fun setBottomSheetVisible(visible: Boolean) {
        // GONE also makes the next onMeasure pass report zero height.
        visibility = if (visible) VISIBLE else GONE
        if (visible) {
            val topSpacing =
                if (isAllowedHostApp()) {
                    screenHeight / 1.3f
                } else {
                    screenHeight.toFloat()
                }
            // The same figure onMeasure computes is sent to the panel; for example, 1800 px on a
            // 2600 px screen with an 800 px keyboard outside the listed apps.
            val dynamicHeight = topSpacing - ComponentLocator.locate(this).getKeyboardHeight()
            ComponentLocator
                .fromView(this)
                .setPanelHeight(dynamicHeight)

            // Outside the listed apps, a negative top offset becomes top padding of its absolute
            // value, so -120 gives 120 px; in all other cases the top padding is reset to 0.
            val topLimit =
                if (ComponentLocator
                        .fromView(
                            this,
                        ).topOffset()
                        .value < 0 &&
                    !isAllowedHostApp()
                ) {
                    abs(ComponentLocator.fromView(this).topOffset().value)
                } else {
                    0
                }

            setPadding(paddingLeft, topLimit, paddingRight, paddingBottom)
        } else {
            // Hiding the sheet sets the panel height back to zero.
            ComponentLocator.fromView(this).setPanelHeight(0f)
        }
    }

    /**
     * True when the current editor's package equals one of three fixed package names; a null
     * editor info makes every comparison false. Matching apps get the smaller screenHeight / 1.3
     * spacing.
     */
    fun isAllowedHostApp(): Boolean =
        // Gmail app
        ComponentLocator
            .locate(this)
            .getCurrentEditorInfo()?.packageName == "com.google.android.gm" ||
            // Chrome
            ComponentLocator
                .locate(this)
                .getCurrentEditorInfo()?.packageName == "com.android.chrome" ||
            // Google App
            ComponentLocator
                .locate(this)
                .getCurrentEditorInfo()?.packageName == "com.google.android.googlequicksearchbox"

    /**
     * Read from the resources' display metrics on every access rather than cached.
     */
    private val screenHeight: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.heightPixels
        }

    companion object {
        const val DEFAULT_COUNT: Int = 0
    }
}
