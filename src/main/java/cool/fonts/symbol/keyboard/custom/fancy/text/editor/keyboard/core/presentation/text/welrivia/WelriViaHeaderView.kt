/*
 * Shows a horizontal keyboard header where the user picks a sticker font or jumps to a font
 * category, and swaps between two lists with a rotating expand button. Attaching the view fetches
 * the presenter, starts its bind and load work, and feeds presenter.state into stateFlow. The
 * watchers in stateFlow push each changed ViewState field into the view and its two adapters. The
 * view runs its own LifecycleRegistry: attach moves it to RESUMED, and detach moves it back to
 * CREATED and cancels the coroutines in both scopes. Theme colors are collected from
 * onFinishInflate, and toggleExpanded drives animateExpand, which updates expanded only once the
 * rotation ends.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia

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
import android.widget.LinearLayout

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import stickerfontlist.StickerFontHeaderAdapter
import stickerfontlist.StickerFontListAdapter

import app.ui.click.bindClick as onClick

import view.collectState as collect

import app.keyboard.compose.ComponentLocator
import welrivia.presenter.scrollToFontCategory

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import font.item.StickerFontItem
import sticker.StickerFontCategoryHeader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

import databinding.SmartbarFontHeaderViewBinding

import app.decoration.EdgeSpacingDecoration

import java.lang.ref.WeakReference

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import welrivia.presenter.StickerFontHeaderPresenter

import app.viewstate.Observable
import app.viewstate.collectState

import kotlin.LazyThreadSafetyMode
import app.keyboard.buttonpreset.SwitchAction

class WelriViaHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    LifecycleOwner,
    KoinComponent {
    /**
     * Set on each attach and cleared on detach, so any code that reads it must cope with null
     * while the view is off the window.
     */
    private var presenter: StickerFontHeaderPresenter? = null

    /** The presenter while attached: the expand click reports the menu tap through its analytics. */
    internal val viewModel: StickerFontHeaderPresenter? get() = presenter
    /**
     * The last animator that was started; animateExpand checks it so that a toggle arriving
     * mid-rotation is dropped rather than stacked.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * True once a rotation to 180 degrees has finished; it keeps its old value for the whole 200
     * ms animation.
     */
    internal var expanded = false

    /**
     * Receives the state the header is moving to, reported just before the rotation starts.
     */
    interface EventListener {
        fun onExpandChanged(isOpen: Boolean)
    }

    companion object {}

    internal val binding = SmartbarFontHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * The wrapping lambda reads onFontSelected at click time, so a callback assigned later, or
     * after the field below is initialized, is the one that runs.
     */
    private val categoryAdapter = StickerFontListAdapter { onFontSelected(it) }
    internal val fontAdapter = StickerFontHeaderAdapter(::onFontCategorySelect)
    /**
     * Built once per view instance; each watch callback runs for its own ViewState property, so an
     * unchanged field does not redraw its part.
     */
    private val stateFlow: Observable<StickerFontHeaderPresenter.ViewState> = run {
        var observeState: Observable<StickerFontHeaderPresenter.ViewState>? = null
        // Detach the observer once the view's lifecycle is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Clearing the value and then dropping the local reference leaves nothing in the
                // observer that points back at the built Observable after destroy.
                observeState?.value = null
                observeState = null
            }
        })
        Observable.Builder<StickerFontHeaderPresenter.ViewState>()
            .apply {
                watch(StickerFontHeaderPresenter.ViewState::isVisible) {
                    this@WelriViaHeaderView.isVisible = it
                }
                watch(StickerFontHeaderPresenter.ViewState::fonts) {
                    categoryAdapter.submitList(it)
                }
                watch(StickerFontHeaderPresenter.ViewState::stickerFontCategories) {
                    fontAdapter.replaceItems(it)
                }
                watch(StickerFontHeaderPresenter.ViewState::selectedStickerFont) {
                    // A font chosen in the expanded menu collapses the header back to the keys.
                    if (expanded) toggleExpanded()
                    // Redraws every visible item so the selection highlight moves to the new font.
                    categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.itemCount)
                }
                watch(StickerFontHeaderPresenter.ViewState::selectedCategoryHeaderPosition) {
                    // Keeps the category strip's highlight in step with the position stored in the
                    // state.
                    fontAdapter.selectedPosition = it
                }
            }
            .build()
            .also { observeState = it }
    }
    var onFontSelected: (StickerFontItem) -> Unit = {}
    /**
     * Held weakly, so the view does not keep the listener alive; if the listener has been
     * collected, the notification is skipped.
     */
    private var eventListenerRef: WeakReference<EventListener?> = WeakReference(null)
    /**
     * Resolved through Koin on first access and guarded by a lock.
     */
    private val themeManager: ThemeManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    init {
        orientation = HORIZONTAL
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is looked up again on every attach instead of being kept, because detach
        // sets the field to null.
        val presenter = ComponentLocator.imeService(this).getStickerFontHeaderPresenter()
        val service = ComponentLocator.locate(this)

        presenter.scope.launch(presenter.dispatcherProvider.io()) {
            presenter.bindService(service)
        }
        // Cancels a load left over from an earlier attach, so at most one loadFonts job is tracked
        // through presenter.job.
        presenter.job?.cancel()
        presenter.job = presenter.scope.launch(presenter.dispatcherProvider.io()) {
            presenter.loadFonts()
        }

        // Passes this view as the lifecycle owner with STARTED as the threshold; the registry
        // reaches RESUMED at the end of this method.
        presenter.state.collectState(this, Lifecycle.State.STARTED, stateFlow)
        this.presenter = presenter
        binding.rvFontList.adapter = categoryAdapter
        // Attach can run many times for the same view, and this check stops a second spacing
        // decoration from being stacked on the list.
        if (binding.rvFontList.itemDecorationCount == 0) binding.rvFontList.addItemDecoration(
            EdgeSpacingDecoration(binding.rvFontList.resources.getDimension(R.dimen.margin_2))
        )
        binding.rvFontCategories.adapter = fontAdapter
        // With no item animator, the full-range notifyItemRangeChanged calls redraw the category
        // items without change animations.
        binding.rvFontCategories.itemAnimator = null

        binding.btnExpandFonts.onClick {
            SwitchAction(this, 2).invoke(it)
        }

        // Set last, after the adapters and the state collection are in place.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // Moving back to CREATED keeps lifecycleScope usable; the state collection in it is
        // cancelled here and started again by the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // The lifecycle stays at CREATED rather than DESTROYED, so the onDestroy observer in
        // stateFlow does not fire here.
        lifecycleScope.coroutineContext.cancelChildren()
        // Cancels every coroutine in the presenter's scope, including the bind and load jobs
        // started on attach; the scope itself stays usable for the next attach.
        presenter?.scope?.coroutineContext?.cancelChildren()
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (themeManager.themeFlow).collect(this) {
            with(binding) {
                val metadata = it.keyboardTheme
                // The accent comes from the resolved theme when keyboardTheme is null, and
                // otherwise from the config string; a string that parseColor rejects throws
                // IllegalArgumentException and falls back to opaque black.
                val primaryColor = try {
                    if (metadata == null) {
                        it.resolve(Theme.Property.accentColor).color
                    } else {
                        Color.parseColor(metadata.config.accentColor)
                    }
                } catch (e: IllegalArgumentException) {
                    Color.parseColor("#000000")
                }

                val textColor = it.resolve(Theme.Property.textColor).color
                // With keyboard metadata, selected text uses the plain text color, so selection
                // shows only through the background.
                val textSelectedColor = if (metadata == null) {
                    it.resolve(Theme.Property.selectedTextColor).color
                } else {
                    it.resolve(Theme.Property.textColor, null, null).color
                }
                val keyBgColor = it.resolve(Theme.Property.keyBackgroundColor).color
                val selectedKeyBgColor =
                    it.resolve(Theme.Property.selectedKeyBackgroundColor).color

                // Keeps the accent's RGB and scales its alpha to a quarter, truncated: an opaque
                // accent with alpha 255 gives 63.
                val dividerBackground = ColorUtils.setAlphaComponent(
                    primaryColor,
                    (Color.valueOf(primaryColor).toArgb().alpha * 0.25f).toInt()
                )
                // With metadata, the button background is the selected key color at half its
                // alpha, so 255 becomes 127; without metadata, that color is used as it is.
                val headerBackground = if (metadata == null) {
                    it.resolve(Theme.Property.selectedKeyBackgroundColor, null, null).color
                } else {
                    val color =
                        it.resolve(Theme.Property.selectedKeyBackgroundColor, null, null).color
                    ColorUtils.setAlphaComponent(color, (Color.valueOf(color).toArgb().alpha * 0.5f).toInt())
                }

                rightDivider.background = ColorDrawable(dividerBackground)

                btnExpandFonts.setBackgroundColor(headerBackground)
                btnExpandFonts.imageTintList = ColorStateList.valueOf(textSelectedColor)

                categoryAdapter.apply {
                    normalBackgroundColor = keyBgColor
                    selectedBackgroundColor = selectedKeyBgColor
                    normalTextColor = textColor
                    selectedTextColor = textSelectedColor
                    notifyItemRangeChanged(0, itemCount)
                }

                fontAdapter.apply {
                    normalBackgroundColor = keyBgColor
                    selectedBackgroundColor = selectedKeyBgColor
                    normalTextColor = textColor
                    selectedTextColor = textSelectedColor
                    // Refreshes all existing items so that they redraw with the new colors.
                    notifyItemRangeChanged(0, items.size)
                }
            }
        }
    }

    private fun onFontCategorySelect(header: StickerFontCategoryHeader) {
        // The position is computed before the presenter check, but it is only used when a
        // presenter is attached.
        val index = fontAdapter.findHeaderPosition(header)
        // Returns quietly while the view is detached, because there is no presenter whose scope
        // could run the scroll.
        with(presenter ?: return) {
            // Records the index as selectedCategoryHeaderPosition first, so the highlight changes
            // before the scroll runs.
            stateFlow.update {
                it.copy(selectedCategoryHeaderPosition = index)
            }
            scope.launch {
                scrollToFontCategory(index)
            }
        }
    }

    fun setEventListener(listener: EventListener?) {
        eventListenerRef = WeakReference(listener)
    }

    /**
     * Rotates 180 to 0 degrees when expanded, or 0 to 180 when collapsed; expanded itself flips
     * only when that rotation ends.
     */
    fun toggleExpanded() {
        if (expanded) {
            animateExpand(180f, 0f)
        } else {
            animateExpand(0f, 180f)
        }
    }

    /**
     * A call made while the previous animator is still running returns at once, so expanded, the
     * lists and the listener all stay as they were.
     */
    private fun animateExpand(startRotation: Float, targetRotation: Float) {
        rotationAnimator?.let {
            if (it.isRunning) {
                return
            }
        }

        val animator = ObjectAnimator.ofFloat(
            binding.btnExpandFonts,
            View.ROTATION,
            startRotation,
            targetRotation
        )

        animator.duration = 200 // Thời gian animation
        animator.interpolator = LinearInterpolator() // Kiểu chuyển động mượt
        animator.repeatCount = 0 // Không lặp

        // Thêm listener để theo dõi trạng thái
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Animation bắt đầu
                binding.rvFontCategories.isVisible = !expanded
                binding.rvFontList.isVisible = expanded
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animation kết thúc
            }

            override fun onAnimationCancel(animation: Animator) {
                // Animation bị hủy
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Animation lặp lại
            }
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Animation bắt đầu
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animation kết thúc
                binding.btnExpandFonts.rotation = targetRotation
                expanded = targetRotation == 180f
                if (expanded) {
                    // On opening, the category highlight is synced from the presenter's current
                    // state, or set to 0 when no state is available.
                    fontAdapter.selectedPosition =
                        presenter?.state?.value?.selectedCategoryHeaderPosition ?: 0
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Animation bị hủy
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Animation lặp lại
            }
        })

        // Reports !expanded, which is the state being entered: a collapsed header reports true
        // before its rotation starts.
        eventListenerRef.get()?.onExpandChanged(!expanded)

        animator.start()
        // Stored after start, so the isRunning check on the next call sees this animation.
        rotationAnimator = animator
    }
}
