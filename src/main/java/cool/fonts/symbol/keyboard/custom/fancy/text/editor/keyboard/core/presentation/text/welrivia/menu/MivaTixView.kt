/*
 * Shows a collapsible horizontal grid of sticker fonts. The view acts as its own LifecycleOwner:
 * attaching to a window moves it to RESUMED and detaching moves it back to CREATED, which pauses
 * and resumes its flow collection. On the first attach it gets the presenter from
 * ComponentLocator. It then feeds presenter state through an Observable, whose watcher passes font
 * categories to the adapter, and collects scroll events that center the list. When inflation
 * finishes it sets up the grid, the divider and the scroll listener, and it re-tints the adapter
 * and divider on each theme emission. Picking a font marks it selected, tells the presenter, and
 * animates the menu closed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import sticker.StickerFontSection
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import app.ui.binding.StickerFontMenuBinding
import app.decoration.HorizontalDividerDecoration
import app.keyboard.compose.ComponentLocator
import stickerfontmenu.FontMenuAdapter
import stickerfontmenu.FontMenuAdapterResetListener
import stickerfontmenu.FontMenuCollapseListener
import stickerfontmenu.FontMenuHeightUpdateListener
import stickerfontmenu.StickerFontMenuSelectionListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import app.viewstate.Observable
import app.viewstate.collectState
import welrivia.presenter.selectStickerFontItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import welrivia.presenter.StickerFontHeaderPresenter
import app.thumbnails.scrollToPositionCentered
import app.util2.ScrollSettleListener
import view.collectState as collectOn
import java.util.Collections

class MivaTixView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleOwner, KoinComponent {

    companion object {
        /**
         * Index of the divider decoration read in the theme collector; it matches because that
         * divider is the first decoration added in onFinishInflate.
         */
        private const val DEFAULT_INDEX = 0
    }

    // The sticker font menu has the font menu's layout: a frame holding the list of fonts.
    internal val binding: StickerFontMenuBinding = LayoutInflater.from(context).inflate(R.layout.view_font_menu, this).let {
        StickerFontMenuBinding(this, findViewById(R.id.fontMenu), findViewById(R.id.rvMenuFonts))
    }

    /**
     * Assigned on the first attach; until then it is null and onFontSelect skips the presenter
     * call.
     */
    @JvmField internal var viewModel: StickerFontHeaderPresenter? = null

    /**
     * Starts at INITIALIZED; onAttachedToWindow and onDetachedFromWindow move it between RESUMED
     * and CREATED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val themeManager: ThemeManager by inject()
    /**
     * The same adapter instance is reattached on every attach, since detaching clears it from the
     * RecyclerView.
     */
    internal val adapter: FontMenuAdapter = FontMenuAdapter(::onFontSelect)

    /**
     * Set by hideMenu and cancelled on detach; while it runs, hideMenu returns early, so repeated
     * calls don't stack animations.
     */
    internal var menuAnimator: AnimatorSet? = null
    private val stateObservable: Observable<StickerFontHeaderPresenter.ViewState>
    /**
     * Keeps the presenter collectors to one set per view instance; later attaches only raise the
     * lifecycle state again.
     */
    private var collectorsLaunched = false

    init {
        // The watchers are released once the view's lifecycle is destroyed
        var observableRef: Observable<StickerFontHeaderPresenter.ViewState>? = null
        // When the lifecycle reaches DESTROYED, the observable's last state is cleared and this
        // reference is dropped.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observableRef?.lastState = null
                observableRef = null
            }
        })
        // The single watcher reads stickerFontCategories and hands it to adapter.submitGroups; its
        // third argument compares previous and current categories by equality.
        val watchers = Collections.synchronizedList(
            ArrayList<Observable.Watcher<StickerFontHeaderPresenter.ViewState, *>>()
        )
        watchers.add(
            Observable.Watcher(
                StickerFontHeaderPresenter.ViewState::stickerFontCategories,
                { categories -> adapter.submitGroups(categories) },
                { previous, current -> previous == current }
            )
        )
        val observable = Observable(watchers)
        observableRef = observable
        stateObservable = observable
    }

    /**
     * The grid is horizontal, so spans are rows. With 4 spans, a type-101 item gets span 4 and
     * fills a whole column, while other items take 1, giving four per column. If the layout
     * manager is not a GridLayoutManager, the full span falls back to 1.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                101 -> {
                    val spanCount = (binding.rvMenuFonts.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                    spanCount
                }

                else -> 1 // Items of view type 101 fill the whole span count, all other items take one cell
            }
        }
    }

    private val scrollListener = ScrollSettleListener(
        StickerFontMenuSelectionListener(this) as (Int) -> Unit
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reaching RESUMED (past STARTED) resumes the collectors that were paused on detach.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Restores the adapter that onDetachedFromWindow removed.
        if (binding.rvMenuFonts.adapter == null) binding.rvMenuFonts.adapter = adapter

        // Collection set up on the first attach pauses below STARTED and resumes here.
        if (collectorsLaunched) return
        collectorsLaunched = true

        val presenter = ComponentLocator.imeService(this).getStickerFontHeaderPresenter()

        // Presenter state flows into stateObservable's watchers while the lifecycle is at least
        // STARTED.
        presenter.state.collectState(
            this,
            Lifecycle.State.STARTED,
            stateObservable
        )
        viewModel = presenter

        // When intents is null, no scroll events are collected.
        presenter.intents?.let { events ->
            events.onEach { event ->
                when (event) {
                    is StickerFontHeaderPresenter.ViewEvent.ScrollToPosition -> {
                        binding.rvMenuFonts.scrollToPositionCentered(event.position)
                    }
                }
            }
                .flowWithLifecycle(lifecycleRegistry, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before dropping the reference stops a hide animation from running on after
        // the view is detached.
        menuAnimator?.cancel()
        menuAnimator = null
        // Clears the adapter from the RecyclerView while detached; onAttachedToWindow sets it
        // back.
        binding.rvMenuFonts.adapter = null

        // CREATED pauses the STARTED-gated collection launched in lifecycleScope until the next
        // attach.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        themeManager.themeFlow.collectOn(this) { theme ->
            val brandColor = theme.resolve(Theme.ColorKey.BRAND).color

            val adapter = adapter
            val colorOnSurface = theme.resolve(Theme.ColorKey.ON_SURFACE).color
            // With a keyboard theme set, the background uses the custom secondary container color;
            // otherwise it uses the surface color.
            val colorSurface = theme.resolve(Theme.ColorKey.SURFACE).let {
                if (theme.keyboardTheme != null) theme.resolve(Theme.ColorKey.CUSTOM_SECONDARY_CONTAINER) else it
            }.color
            val customSecondaryContainer = theme.resolve(Theme.ColorKey.CUSTOM_SECONDARY_CONTAINER).color
            // Keeps 30% of the container color's alpha, truncated: alpha 255 gives 76.5, which
            // becomes 76.
            val customColor = ColorUtils.setAlphaComponent(
                customSecondaryContainer,
                (Color.valueOf(customSecondaryContainer).toArgb().alpha * 0.3).toInt()
            )

            // getItemDecorationAt throws if there is no decoration at index 0, which happens when
            // the divider drawable was null. The exception is caught and logged, and tinting goes
            // on.
            try {
                with(binding.rvMenuFonts.getItemDecorationAt(DEFAULT_INDEX) as? HorizontalDividerDecoration) {
                    this?.tintColor = customColor
                }
            } catch (e: Exception) {
                AppLogger.d("[Symbols] get item decorator exception")
            }

            adapter.backgroundTint = colorSurface
            adapter.accentColor = colorOnSurface
            adapter.textColor = brandColor
            // Rebinds every item so the new colors show.
            adapter.notifyDataSetChanged()
        }
        with(binding.rvMenuFonts) {
            // Four spans in a horizontal grid means four rows that scroll sideways.
            val layoutManager = GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false)
            layoutManager.spanSizeLookup = spanSizeLookup
            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.shape_vertical_divider)
            if (dividerDrawable != null) {
                addItemDecoration(
                    HorizontalDividerDecoration(dividerDrawable)
                )
            }
            this.layoutManager = layoutManager
            this.adapter = this@MivaTixView.adapter
            setHasFixedSize(true)
            // With no item animator, selection and theme rebinds update in place without change
            // animations.
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * Rebuilds a copy of the items in which only the section whose fontItem id matches the picked
     * one has isSelected true. Other sections are cleared, and non-section items are left as they
     * are.
     */
    private fun onFontSelect(section: StickerFontSection) {
        with(adapter) {
            replaceItems(items.toList().map { item ->
                if (item is StickerFontSection) {
                    item.copy(
                        fontItem = item.fontItem.copy(isSelected = item.fontItem.id == section.fontItem.id)
                    )
                } else item
            })
        }
        // Skipped when no presenter has been set yet, that is, before the first attach.
        viewModel?.selectStickerFontItem(section.fontItem)
        hideMenu()
    }

    fun hideMenu() {
        // Ignores the call while a hide animation is still running.
        if (menuAnimator?.isRunning == true) return
        with(binding) {
            // A menu that is not visible is left alone and nothing animates.
            if (fontMenu.visibility == VISIBLE) {
                val heightAnimator =
                    ValueAnimator.ofInt(fontMenu.layoutParams.height, 0).apply {
                        addUpdateListener(FontMenuHeightUpdateListener(this@with))
                    }

                val alphaAnimator = ObjectAnimator.ofFloat(fontMenu, ALPHA, 1f, 0f)
                val animatorSet = AnimatorSet().apply {
                    playTogether(heightAnimator, alphaAnimator)
                    // Both the height and the alpha run for 200 ms with the same easing.
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(FontMenuAdapterResetListener(this@with))
                    addListener(FontMenuCollapseListener(this@with, this@MivaTixView))
                }
                menuAnimator = animatorSet
                animatorSet.start()
            }
        }
    }
}
