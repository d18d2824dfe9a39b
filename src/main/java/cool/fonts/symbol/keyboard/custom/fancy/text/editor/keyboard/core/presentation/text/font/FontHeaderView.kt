/*
 * A font header bar for the keyboard, with a default-font button, a font list and a category list
 * that take turns on screen through an animated expand button. The view is its own LifecycleOwner.
 * Attaching looks up the presenter, starts its collecting coroutines and binds the presenter's
 * state to headerUiState. Detaching lowers the lifecycle and cancels those jobs. Theme emissions
 * recolor the header widgets and both adapters. Category taps become flat list positions for the
 * presenter, and isExpanded changes only when the toggle animation ends.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.ui.click.bindClick as onClick
import app.garmelix.dialog.DialogStateHandler
import app.fontheader.FontListUpdater
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import fontsection.FontCategoryHeaderUi
import fontsection.FontSectionUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.SmartbarFontHeaderViewBinding
import app.decoration.EdgeSpacingDecoration
import app.fontheader.FontHeaderAdapter
import app.fontheader.FontSectionAdapter
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.observe as collectWithLifecycle
import logging.AppLogger as AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import font.header.presenter.FontHeaderPresenter
import font.header.presenter.FontHeaderPresenter.ViewState
import safety.tryOrLog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as ViewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindViewState as observeAsStateFlow
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Must be attached before presenter-dependent actions work: viewModel is null outside attach and
 * detach, so taps and selections then only recolor.
 */
class FontHeaderView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs),
    LifecycleOwner,
    KoinComponent {

    /**
     * onAttached fires once per attach through OneShotLayoutListener. onExpandedChanged receives
     * the target state before the rotation starts.
     */
    interface FontHeaderListener {
        fun onAttached()
        fun onExpandedChanged(isExpanded: Boolean)
    }

    /**
     * The binding is inflated with this view as its parent, so its children live directly inside
     * this ConstraintLayout.
     */
    internal val binding =
        SmartbarFontHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Moved by hand: RESUMED on attach, CREATED on detach. Lifecycle-bound collectors follow these
     * moves.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    internal val fontAdapter =
        FontSectionAdapter(DialogStateHandler(this, 1))

    private val categoryAdapter =
        FontHeaderAdapter(::onFontCategorySelect)

    /**
     * True while the category list is shown. Only the animation's end listener sets it.
     */
    internal var isExpanded: Boolean = false

    private var viewModel: FontHeaderPresenter? = null

    /**
     * Blocks a second toggle while a rotation is still running.
     */
    private val isAnimationRunning get() = rotationAnimator?.isRunning == true

    /**
     * Reset on detach, so the next attach and layout can send onAttached again.
     */
    internal var hasNotifiedAttached = false

    private var rotationAnimator: ObjectAnimator? = null

    /** A UI modelünü dinleyip View’a basacak watcher */
    private val headerUiState: ViewStateWatcher<ViewState> =
        run {
            // Holds the watcher before it exists. The observer is registered first, and
            // ref.element is filled in after build().
            val ref = Ref.ObjectRef<ViewStateWatcher<ViewState>?>()
            lifecycle.addObserver(ScopeCancelObserver(ref))
            ViewStateWatcher.Builder<ViewState>().apply {
                watch(ViewState::isVisible) { visible -> this@FontHeaderView.isVisible = visible }
                watch(ViewState::defaultFont) { font -> binding.tvDefaultFont.isSelected = font != null }
                watch(ViewState::fontsUi, FontListUpdater(this@FontHeaderView))
                watch(ViewState::selectedFontPosition) { position ->
                    // A font chosen in the expanded menu collapses the header back to the keys.
                    if (isExpanded) toggleCategoryList()
                    fontAdapter.notifyItemChanged(position)
                    // The scroll waits 300 ms and runs on lifecycleScope. It is dropped if the
                    // view is detached before the delay ends.
                    lifecycleScope.launch {
                        delay(300L)
                        binding.rvFontList.scrollToPosition(position)
                    }
                }
                watch(ViewState::categoryUiGroups, categoryAdapter::replaceItems)
                watch(
                    ViewState::selectedCategoryHeaderPosition,
                    categoryAdapter::setSelectedPosition,
                )
            }.build().also { ref.element = it }
        }

    /**
     * Held weakly, so this view does not keep the listener alive. Cleared on detach.
     */
    internal var eventListenerRef: WeakReference<FontHeaderListener> = WeakReference(null)

    private val themeManager: ThemeManager by inject()

    init {
        binding.rvFontList.adapter = fontAdapter

        binding.rvFontList.addItemDecoration(
            EdgeSpacingDecoration(binding.rvFontList.resources.getDimension(R.dimen.margin_2)),
        )

        binding.rvFontCategories.adapter = categoryAdapter
        // With no item animator, notify calls from selection and theme changes redraw items
        // without change animations.
        binding.rvFontCategories.itemAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is fetched again on every attach, because detach drops the previous
        // reference.
        val vm = ComponentLocator.imeService(this).getFontHeaderPresenter()
        val service = ComponentLocator.locate(this)
        // This job is not stored; it ends only when vm.scope's jobs are cancelled on detach.
        vm.scope.launch(vm.dispatchers.main()) {
            vm.doCollectIMEState(service)
        }
        // The earlier language job is cancelled before relaunching, so only one collectLanguage
        // runs per attach.
        vm.languageJob?.cancel()
        vm.languageJob =
            vm.scope.launch(vm.dispatchers.main()) {
                vm.collectLanguage()
            }
        vm.state
            .observeAsStateFlow(this, Lifecycle.State.STARTED, headerUiState)

        viewModel = vm

        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // CREATED is set first so lifecycle-bound collectors stop before the presenter scope's jobs
        // are cancelled; the next attach moves it back to RESUMED and starts them again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // This also drops any pending 300 ms scroll from the selectedFontPosition watcher.
        lifecycleScope.coroutineContext.cancelChildren()
        viewModel?.let { vm ->
            AppLog.log("[IMEFlow] onDestroy")
            // Failure while cancelling is logged rather than thrown, so the rest of the detach
            // cleanup still runs.
            tryOrLog("[IMEFlow] scope cancellation failed") {
                vm.scope.coroutineContext.cancelChildren()
            }
            vm.languageJob = null
        }
        viewModel = null
        eventListenerRef.clear()
        hasNotifiedAttached = false
        // Cancelling a running animator also calls onAnimationEnd. A toggle interrupted by detach
        // therefore still settles rotation and isExpanded to its target.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs on every themeFlow emission, collected against this view's lifecycle.
        themeManager.themeFlow.collectWithLifecycle(this) { theme ->
            binding.run {
                // External themes supply the accent as a string. If it cannot be parsed, resolve
                // or parseColor throws IllegalArgumentException and the fallback is black.
                val accentColor =
                    try {
                        val externalTheme = theme.keyboardTheme
                        if (externalTheme == null) {
                            theme.resolve(Theme.ColorKey.ACCENT).color
                        } else {
                            Color.parseColor(externalTheme.config.accentColor)
                        }
                    } catch (e: IllegalArgumentException) {
                        Color.parseColor("#000000")
                    }
                val headerEnabledColor = theme.resolve(Theme.ColorKey.BUTTON_BACKGROUND).color
                val headerUnselectedTextColor = theme.resolve(Theme.ColorKey.TERNARY).color
                // Built-in themes select with PRIMARY. External themes resolve TERNARY with two
                // null extra arguments.
                val headerSelectedTextColor =
                    if (theme.keyboardTheme == null) {
                        theme.resolve(Theme.ColorKey.PRIMARY).color
                    } else {
                        theme.resolve(Theme.ColorKey.TERNARY, null, null).color
                    }
                // Divider is the accent color at a quarter of its alpha
                val dividerColor =
                    ColorUtils.setAlphaComponent(
                        accentColor,
                        ((Color.valueOf(accentColor).toArgb() shr 24 and 0xff) * 0.25F).toInt(),
                    )
                // For external themes the button color's alpha is halved and truncated, e.g. 255
                // becomes 127. The divider works the same way above: 255 times 0.25 gives 63.
                val disabledColor =
                    if (theme.keyboardTheme == null) {
                        theme.resolve(Theme.ColorKey.BUTTON_BACKGROUND, null, null).color
                    } else {
                        val buttonColor = theme.resolve(Theme.ColorKey.BUTTON_BACKGROUND, null, null).color
                        ColorUtils.setAlphaComponent(
                            buttonColor,
                            ((Color.valueOf(buttonColor).toArgb() shr 24 and 0xff) * 0.5F).toInt(),
                        )
                    }

                arrayOf(
                    divider,
                    rightDivider,
                ).forEach { it.background = ColorDrawable(dividerColor) }

                tvDefaultFont.run {
                    // Reads isSelected at emission time; the defaultFont watcher sets it when a
                    // default font exists. Later selection changes recolor only through
                    // applySelection.
                    setTextColor(if (isSelected) headerSelectedTextColor else headerUnselectedTextColor)
                    background.setTint(headerEnabledColor)
                }

                btnExpandFonts.apply {
                    setBackgroundColor(disabledColor)
                    imageTintList =
                        ColorStateList.valueOf(headerSelectedTextColor)
                }

                // Both adapters get the new colors, then every item is rebound so visible rows
                // repaint.
                fontAdapter.apply {
                    highlightColor = headerEnabledColor
                    normalTextColor = headerUnselectedTextColor
                    selectedTextColor = headerSelectedTextColor
                }.notifyItemRangeChanged(0, fontAdapter.itemCount)

                categoryAdapter.apply {
                    highlightColor = headerEnabledColor
                    normalTextColor = headerUnselectedTextColor
                    selectedTextColor = headerSelectedTextColor
                }.notifyItemRangeChanged(0, categoryAdapter.items.size)
            }
        }

        // Passes the presenter's current default font. With no presenter or state it is null, so
        // the click only recolors the button.
        binding.tvDefaultFont.onClick {
            applySelection(viewModel?.state?.value?.defaultFont, true)
        }

        binding.btnExpandFonts.onClick {
            toggleCategoryList()
        }
    }

    /**
     * Converts a header into its flat adapter position, counting each earlier group as one header
     * row plus its items. Example: with groups of 3 and 5 items, the third header is (1+3)+(1+5) =
     * 10. An unknown header gives -1, which is still written to state and sent on.
     */
    private fun onFontCategorySelect(header: FontCategoryHeaderUi) {
        val headerIndex =
            categoryAdapter.items.indexOfFirst { group ->
                header == group.header
            }.let { index ->
                if (index == -1) return@let -1
                var positionCounter = 0

                for (groupIndex in 0 until index) {
                    val currentGroup = categoryAdapter.items[groupIndex]
                    positionCounter += 1
                    positionCounter += currentGroup.items.size
                }
                positionCounter
            }

        // State is updated right away, so the selectedCategoryHeaderPosition watcher reacts before
        // the presenter's suspend handler runs.
        viewModel?.let { vm ->
            vm.state.update { it.copy(selectedCategoryHeaderPosition = headerIndex) }
            vm.scope.launch {
                vm.onCategoryHeaderSelected(headerIndex)
            }
        }
    }

    /**
     * Rotates the expand button 0° to 180° to expand and back to collapse, over 200 ms.
     */
    fun toggleCategoryList() {
        val startRotation = if (isExpanded) 180F else 0F
        val endRotation = if (isExpanded) 0F else 180F

        // The rotation target is computed first but ignored while an earlier rotation runs. Rapid
        // taps cannot desync the arrow from isExpanded.
        if (isAnimationRunning) {
            return
        }

        rotationAnimator =
            ObjectAnimator
                .ofFloat(binding.btnExpandFonts, View.ROTATION, startRotation, endRotation)
                .apply {
                    duration = 200L
                    interpolator = LinearInterpolator()
                    repeatCount = 0
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(a: Animator) {
                                with(binding) {
                                    // isExpanded still holds the old value here. Expanding (false)
                                    // shows categories and hides the font list, default font and
                                    // divider; collapsing reverses this.
                                    rvFontCategories.visibility = if (isExpanded) View.GONE else View.VISIBLE
                                    rvFontList.visibility = if (isExpanded) View.VISIBLE else View.GONE
                                    tvDefaultFont.visibility = if (isExpanded) View.VISIBLE else View.GONE
                                    divider.visibility = if (isExpanded) View.VISIBLE else View.GONE
                                }
                            }

                            override fun onAnimationEnd(a: Animator) {}

                            override fun onAnimationRepeat(a: Animator) {}

                            override fun onAnimationCancel(a: Animator) {}
                        },
                    )
                    addListener(
                        object : Animator.AnimatorListener {
                            // The final rotation is pinned to the target, then isExpanded is
                            // derived from it. On expansion, the category highlight is restored
                            // from presenter state, or 0 without one.
                            override fun onAnimationEnd(a: Animator) {
                                binding.btnExpandFonts.rotation = endRotation
                                isExpanded = (endRotation == 180F).also {
                                    if (it) {
                                        categoryAdapter.setSelectedPosition(
                                            viewModel?.state?.value?.selectedCategoryHeaderPosition ?: 0,
                                        )
                                    }
                                }
                            }

                            override fun onAnimationStart(a: Animator) {}

                            override fun onAnimationCancel(a: Animator) {}

                            override fun onAnimationRepeat(a: Animator) {}
                        },
                    )
                    // The listener gets the new state (!isExpanded) before start(), while
                    // isExpanded still holds the old value.
                    eventListenerRef.get()?.onExpandedChanged(!isExpanded)
                    start()
                }
    }

    /**
     * Tells the presenter's font interactor about the font only when both font and presenter
     * exist. It always recolors the default-font button, using the same color rules as the theme
     * collector.
     */
    fun applySelection(
        font: FontSectionUi?,
        shouldHighlight: Boolean,
    ) {
        font?.let {
            viewModel?.let { vm ->
                vm.unicodeFontInteractor.select(it.fontId, it.layoutGroup)
            }
        }

        // Reads the current theme synchronously, not a fresh emission.
        val theme = themeManager.themeFlow.value
        val headerEnabledColor = theme.resolve(Theme.ColorKey.BUTTON_BACKGROUND).color
        val headerUnselectedTextColor = theme.resolve(Theme.ColorKey.TERNARY).color
        val headerSelectedTextColor =
            if (theme.keyboardTheme == null) {
                theme.resolve(Theme.ColorKey.PRIMARY).color
            } else {
                theme.resolve(Theme.ColorKey.TERNARY, null, null).color
            }

        binding.tvDefaultFont.run {
            background.setTint(headerEnabledColor)
            setTextColor(
                if (shouldHighlight) headerSelectedTextColor else headerUnselectedTextColor,
            )
        }
    }

    /**
     * Passing null clears the listener, the same as detach does.
     */
    fun setEventListener(listener: FontHeaderListener?) {
        eventListenerRef = WeakReference(listener)
    }
}
