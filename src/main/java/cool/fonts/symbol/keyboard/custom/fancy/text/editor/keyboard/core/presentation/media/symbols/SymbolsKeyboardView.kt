/*
 * Shows a keyboard panel with a row of symbol group headers above a horizontally scrolling
 * four-row grid of symbols, and turns taps into committed text and presenter calls. The init block
 * inflates the layout, builds the binding and an Observable whose single watcher renders each
 * group list into both adapters. onFinishInflate then applies theme colors, wires the lists and
 * buttons, and attaches the scroll listener. Attaching to the window resumes the view's own
 * lifecycle, starts watching the presenter's view state and calls init on the presenter. Detaching
 * cancels that work and drops the adapters. The scroll listener and selectHeader keep the header
 * row and the grid pointing at the same group.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SymbolsKeyboardBinding
import com.google.android.material.button.MaterialButton
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.BottomBarBackgroundView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import app.decoration.HorizontalDividerDecoration
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.cancelChildren
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.symbols.model.Symbols
import app.symbols.model.SymbolsHeader
import app.symbols.presentation.SymbolsKeyboardPresenter
import symbols.ui.BackspaceClickListener
import symbols.ui.SymbolHeadersAdapter
import symbols.ui.SymbolItemsAdapter
import symbols.ui.SymbolsDragListener
import symbols.ui.SymbolsTouchListener
import tabs.ExtendTab
import app.ui.permission.dpToPx
import app.util.observe
import app.viewstate.Observable
import app.viewstate.watch

/**
 * Keyboard panel with a row of symbol group headers above a horizontally scrolling grid of
 * symbols. It acts as its own LifecycleOwner: RESUMED on attach and CREATED on detach, so the
 * view-state collection is bound to the window attachment.
 */
class SymbolsKeyboardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), KoinComponent, LifecycleOwner {

    /**
     * Drives this view's own Lifecycle; only onAttachedToWindow and onDetachedFromWindow change
     * its state.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private lateinit var binding: SymbolsKeyboardBinding
    /**
     * Assigned in the init block and handed to watch on every attach, so a single Observable and
     * its watcher list are reused across attach and detach cycles.
     */
    private lateinit var symbolsGroupFlow: Observable<SymbolsKeyboardPresenter.ViewState>
    /**
     * Header taps come back through selectHeader, which scrolls the grid to that group.
     */
    internal val headersAdapter: SymbolHeadersAdapter = SymbolHeadersAdapter(::selectHeader)

    /**
     * Symbol taps come back through selectSymbols, which commits the symbol's value as text.
     */
    internal val symbolsAdapter: SymbolItemsAdapter = SymbolItemsAdapter(::selectSymbols)

    private lateinit var scrollListener: SymbolsScrollListener

    /**
     * Held weakly, so this view does not keep the listener reachable; once nothing else holds it,
     * the reference reads null.
     */
    internal var eventListenerRef: WeakReference<EventListener?> = WeakReference(null)

    fun interface EventListener {
        fun onBritenixEvent(tab: ExtendTab)
    }

    /**
     * Looks up a child of the inflated layout and fails at once, naming the resource, when the id
     * is absent, instead of returning null to the binding.
     */
    private fun <T : View?> findRequiredView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        val view = ViewBindings.findChildViewById<View>(this, id) as T?
        return view ?: throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(id))
    }

    private val themeManager: ThemeManager by inject()

    /**
     * Runs after the init block, which has already set binding and scrollListener; both are
     * lateinit and would throw if read earlier.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Theme colors are collected against this view's own lifecycle, so each emitted Theme
        // recolors the buttons and both adapters.
        themeManager.themeFlow.observe(
            this,
            object : FlowCollector<Theme> {
                override suspend fun emit(value: Theme) {
                    val theme = value

                    val headersAdapter = headersAdapter
                    val b = binding

                    val toggleTextColor = theme.resolve(Theme.Keys.toggleTextColor).color

                    val toggleBg = theme.resolve(Theme.Keys.toggleBackground).color

                    val headerBg = theme.resolve(Theme.Keys.headersBackground).color

                    val normalText = theme.resolve(Theme.Keys.headerNormalText).color

                    // The image key only picks which key the selected header text color is read
                    // from: headerSelectedTextFallback when it resolves to null, headerNormalText
                    // otherwise.
                    val overrides = theme.resolve(Theme.Key.IMAGE_KEY).orNull()
                    val selectedText = (if (overrides == null)
                        theme.resolve(
                            Theme.Keys.headerSelectedTextFallback
                        )
                    else
                        theme.resolve(
                            Theme.Keys.headerNormalText,
                            null,
                            null
                        )).color

                    val deleteBg =
                        theme.resolve(
                            Theme.Keys.deleteBackground
                        )
                            .color

                    val deleteTint =
                        theme.resolve(
                            Theme.Keys.deleteTint
                        )
                            .color

                    val dividerBase = theme.resolve(Theme.Keys.dividerColor).color

                    // The divider keeps 30% of the divider color's alpha
                    val subtleOpacity = 0.3
                    // The alpha is read from the top byte of the ARGB int and scaled; for a fully
                    // opaque divider color, 255 * 0.3 = 76.5, which toInt truncates to 76.
                    val dividerAlpha = ((Color.valueOf(dividerBase).toArgb() shr 24 and 0xff) * subtleOpacity).toInt()

                    val subtle = ColorUtils.setAlphaComponent(dividerBase, dividerAlpha)

                    // The divider decoration is added only when its drawable loads, so index 0 may
                    // not exist; the out-of-range exception is caught and logged, and the rest of
                    // the theme still applies.
                    try {
                        val decoration = b.historyList.getItemDecorationAt(0)
                        if (decoration is HorizontalDividerDecoration) {
                            decoration.tintColor = subtle
                        }
                    } catch (e: Exception) {
                        AppLogger.log("[Symbols] get item decorator exception")
                    }

                    val deleteButtonBg = deleteBg
                    val deleteButtonTint = deleteTint
                    val deleteButton = b.deleteButton

                    // The delete and back buttons share one background and tint pair, so both
                    // follow the same theme keys.
                    deleteButton.drawable.setTint(deleteButtonTint)
                    deleteButton.background.setTint(deleteButtonBg)
                    deleteButton.setOutlineSpotShadowColor(deleteButtonTint)

                    val backButton = b.backButton

                    backButton.drawable.setTint(deleteButtonTint)
                    backButton.background.setTint(deleteButtonBg)
                    backButton.setOutlineSpotShadowColor(deleteButtonTint)

                    val toggleButton = b.toggleButton

                    toggleButton.background.setTint(toggleBg)
                    toggleButton.setTextColor(toggleTextColor)
                    toggleButton.setOutlineSpotShadowColor(toggleTextColor)
                    val symbolsAdapter = symbolsAdapter
                    // The grid items take the toggle button's colors rather than their own keys.
                    symbolsAdapter.backgroundTint = toggleBg
                    symbolsAdapter.textColor = toggleTextColor

                    headersAdapter.backgroundTint = headerBg
                    headersAdapter.normalTextColor = normalText
                    headersAdapter.selectedTextColor = selectedText
                    // Adapter color fields take effect only on bind, so both lists are rebound to
                    // repaint the visible items.
                    symbolsAdapter.notifyDataSetChanged()
                    headersAdapter.notifyDataSetChanged()
                }
            })

        setClickable(true)
        setFocusable(true)
        val b = binding
        val headersList: RecyclerView = b.list
        headersList.setAdapter(this.headersAdapter)
        headersList.setItemAnimator(null)

        val symbolsList: RecyclerView = b.historyList
        // With horizontal orientation the four spans are rows, so items fill a column of four
        // cells before moving right.
        val layoutManagerHistory = GridLayoutManager(symbolsList.getContext(), 4, RecyclerView.HORIZONTAL, false)
        // Lets items of one view type fill a whole column; see spanSizeLookup.
        layoutManagerHistory.setSpanSizeLookup(this.spanSizeLookup)

        val drawable = ContextCompat.getDrawable(symbolsList.getContext(), R.drawable.shape_vertical_divider)
        if (drawable != null) {
            symbolsList.addItemDecoration(HorizontalDividerDecoration(drawable))
        }
        symbolsList.setLayoutManager(layoutManagerHistory)
        symbolsList.setAdapter(symbolsAdapter)
        // With no item animator, the full rebinds from theme changes and new group lists redraw
        // without change animations.
        symbolsList.setHasFixedSize(true)
        symbolsList.setItemAnimator(null)
        symbolsList.addOnScrollListener(scrollListener)

        val deleteButton: View = b.deleteButton
        val btnSpace: MaterialButton = b.toggleButton
        // The delete button takes a touch listener instead of a click listener, given this view.
        deleteButton.setOnTouchListener(SymbolsTouchListener(this))

        // The toggle button's label is the current subtype's locale name written in that locale.
        val langService = ComponentLocator.imeService(this).keyboardRenderer
        val currentLocale = langService.getSubtype().locale
        var langLabel = currentLocale.getDisplayName(currentLocale)
        // The empty check guards get(0); a name such as "français (France)" becomes "Français
        // (France)".
        if (!langLabel.isEmpty()) {
            langLabel = langLabel.get(0).uppercaseChar() + langLabel.substring(1)
        }
        btnSpace.setText(langLabel)
        btnSpace.setOnTouchListener(SymbolsDragListener(this))

        val fontsKeyboardButton = b.backButton
        fontsKeyboardButton.setOnClickListener(BackspaceClickListener(this))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RESUMED is above the STARTED level passed to watch below, so the view-state watch is
        // active right after attach.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Detach sets both adapters to null, so they are put back here when the view is attached
        // again.
        if (binding.list.adapter == null) binding.list.setAdapter(headersAdapter)
        if (binding.historyList.adapter == null) binding.historyList.setAdapter(symbolsAdapter)
        val viewState = ComponentLocator.imeService(this).getAppearanceConfig().state
        val viewLifecycle: Lifecycle = lifecycle
        val lifecycleState = Lifecycle.State.STARTED
        val watcher = symbolsGroupFlow
        viewState.watch(this, lifecycleState, watcher)
        val presenter = ComponentLocator.imeService(this).getAppearanceConfig()
        // Called after the watch is registered, so state the presenter publishes during init
        // reaches renderSymbolsGroupData.
        presenter.init()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping to CREATED puts the lifecycle below the STARTED level the watch was registered
        // with.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // The view-state watch started on attach ends here; the next attach starts a new one.
        lifecycle.coroutineScope.coroutineContext.cancelChildren()
        // Work running in the presenter's scope is cancelled too, while the scope itself stays
        // usable for the next attach.
        ComponentLocator.imeService(this).getAppearanceConfig().scope.coroutineContext.cancelChildren()
        val b = binding
        // Detaching the adapters lets each RecyclerView release its item views while the panel is
        // off screen.
        b.list.setAdapter(null)
        b.historyList.setAdapter(null)
    }

    /**
     * Holds the Observable through a Ref so that, on destroy, both its value and the holder can be
     * cleared.
     */
    private class LifecycleWatcherReleaser(private val ref: Ref.ObjectRef<Observable<SymbolsKeyboardPresenter.ViewState>?>) :
        DefaultLifecycleObserver {
        /**
         * Runs when this view's lifecycle reaches DESTROYED; clearing value drops the last view
         * state, and clearing element drops the Observable.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            val f = ref.element
            if (f != null) {
                f.value = null
            }
            ref.element = null
        }
    }

    /**
     * Tracks the scroll direction and drag state of the symbols list and keeps
     * the matching header selected and visible.
     */
    private inner class SymbolsScrollListener : RecyclerView.OnScrollListener() {
        /** Last horizontal scroll delta. */
        private var previousDx = 0

        /** True after the one-time offset scroll has been applied. */
        var nudgeApplied = false

        /** Set once the user drags the list. */
        var userDragging = false

        /**
         * userDragging is only ever set here; selectHeader resets it.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) userDragging = true
        }

        /**
         * Keeps the header row in step with the grid: it finds the group at the first fully
         * visible grid position and selects and reveals that header.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val symbolHeadersAdapter = headersAdapter
            val scrollingRight = dx > 0
            previousDx = dx

            // A zero-dx call still runs once while no nudge is pending; any update through here
            // clears nudgeApplied, so applyPendingScroll shifts again on its next call.
            if (dx != 0 || !nudgeApplied) {
                nudgeApplied = false

                val layoutManager = recyclerView.layoutManager
                if (layoutManager !is GridLayoutManager) {
                    return
                }
                // This can be RecyclerView.NO_POSITION (-1) when no item is fully visible; -1 is
                // below the first running total, so the first group gets selected.
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                // Select the header of the group that holds the first fully visible item
                var cumulativeCount = 0
                var selectedIndex = -1
                // Each group takes one header slot plus its items; with group sizes 5 and 3 the
                // running totals are 6 and 10, so position 7 selects index 1. A position past
                // every group leaves selectedIndex at -1.
                for ((index, group) in symbolHeadersAdapter.items.withIndex()) {
                    cumulativeCount += 1 + group.items.size
                    if (firstVisibleItemPosition < cumulativeCount) {
                        selectedIndex = index; break
                    }
                }
                symbolHeadersAdapter.setSelectedPosition(selectedIndex)

                val headersLayoutManager = this@SymbolsKeyboardView.binding.list.layoutManager
                // Scrolling right tests the last visible header, scrolling left tests the first
                // one, so the header row moves only when the selected header lies beyond the edge
                // in the scroll direction.
                if (headersLayoutManager is LinearLayoutManager) {
                    val lastVisibleItemPosition: Int
                    lastVisibleItemPosition = if (scrollingRight)
                        headersLayoutManager.findLastVisibleItemPosition()
                    else
                        headersLayoutManager.findFirstVisibleItemPosition()

                    if (scrollingRight) {
                        // Scrolling forward: bring the selected header into view
                        if (lastVisibleItemPosition < selectedIndex) {
                            headersLayoutManager.scrollToPosition(selectedIndex)
                        }
                    } else {
                        // Scrolling back: bring the selected header into view
                        if (lastVisibleItemPosition > selectedIndex) {
                            headersLayoutManager.scrollToPosition(selectedIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shifts the grid by 54 dp once, unless the user has dragged it; while nudgeApplied stays
     * true, later calls scroll by 0 and make no visible change.
     */
    fun applyPendingScroll() {
        if (!scrollListener.userDragging) {
            val pxOff = if (scrollListener.nudgeApplied) 0
            else 54.dpToPx()
            binding.historyList.scrollBy(pxOff, 0)
            scrollListener.nudgeApplied = true
        }
    }

    /**
     * A full-span item fills all four cells of its column, so each group heading sits in a column
     * of its own.
     */
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 101 span all columns, other items span 1
                return if (symbolsAdapter.getItemViewType(position) == 101) {
                    val layoutManager = binding.historyList.layoutManager

                    // Falls back to 1 when the layout manager is not a grid or is not set yet.
                    val columnCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
                    columnCount
                } else {
                    1
                }
            }
        }

    /**
     * Runs after the property initializers above it, so headersAdapter, symbolsAdapter and
     * spanSizeLookup already exist when the layout and binding are built.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_symbols_view, this)

        // The bottom bar container and header container are only checked for presence; the binding
        // does not take them.
        findRequiredView<BottomBarBackgroundView>(R.id.bottom_bar_container)
        val fontsKeyboardButton: AppCompatImageButton = findRequiredView(R.id.btn_fonts_keyboard)
        val spaceButton: MaterialButton = findRequiredView(R.id.btn_space)
        findRequiredView<LinearLayout>(R.id.headerContainer)
        val backspaceButton: AppCompatImageButton = findRequiredView(R.id.media_input_backspace_button)
        val headersList: RecyclerView = findRequiredView(R.id.rvHeaders)
        val symbolsList: RecyclerView = findRequiredView(R.id.rvSymbols)

        this.binding = SymbolsKeyboardBinding(
            this,
            fontsKeyboardButton,
            spaceButton,
            backspaceButton,
            headersList,
            symbolsList
        )

        val lifecycle = this.lifecycle

        // The Ref lets LifecycleWatcherReleaser reach the Observable even though the Observable is
        // created after the observer is added.
        val observableRefHolder =
            Ref.ObjectRef<Observable<SymbolsKeyboardPresenter.ViewState>?>()
        lifecycle.addObserver(LifecycleWatcherReleaser(observableRefHolder))

        // A synchronized list guards the watcher list against access from more than one thread.
        val list: MutableList<Observable.Watcher<SymbolsKeyboardPresenter.ViewState, *>> =
            Collections.synchronizedList<Observable.Watcher<SymbolsKeyboardPresenter.ViewState, *>>(
                ArrayList()
            )

        list.add(
            Observable.Watcher(
                SymbolsKeyboardPresenter.ViewState::symbolsGroupData,
                ::renderSymbolsGroupData,
            )
        )

        val observable =
            Observable(list)

        observableRefHolder.element = observable
        this.symbolsGroupFlow = observable
        // Created last, since onFinishInflate and applyPendingScroll read it.
        this.scrollListener = SymbolsScrollListener()
    }

    /**
     * On Android 15 and later, the bottom padding is raised to the taller of the navigation bar
     * and caption bar insets, e.g. 48 px and 0 px give 48 px, so the bottom bar clears the system
     * bars.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val isAndroid_15_0 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
        if (isAndroid_15_0) {
            val captionBarInsets = getRootWindowInsets().getInsets(WindowInsets.Type.captionBar())
            val navigationBarsInsets =
                getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars())

            val b = binding
            val view = b.root

            val paddingBottom = max(navigationBarsInsets.bottom, captionBarInsets.bottom)
            view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                paddingBottom
            )
        }

        // The padding is set before measuring, so the new padding already counts in this measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Shows the symbol groups in the header row and the grid; a just added Recent group gets the one-time shift. */
    private fun renderSymbolsGroupData(data: SymbolsKeyboardPresenter.SymbolsGroupData) {
        // onScrolled and selectHeader compute grid positions by walking headersAdapter.items, so
        // both adapters are fed the same group list here.
        headersAdapter.replaceItems(data.groupSymbols)
        symbolsAdapter.submitGroups(data.groupSymbols)
        // Only a freshly added Recent group triggers the shift; other updates leave the scroll
        // position as it is.
        if (data.isJustAddedRecentGroup) {
            applyPendingScroll()
        }
    }

    fun setEventListener(listener: EventListener?) {
        eventListenerRef = WeakReference<EventListener?>(listener)
    }

    /**
     * Scrolls the grid so the tapped group's heading is the first item, using the same slot count
     * as onScrolled.
     */
    private fun selectHeader(header: SymbolsHeader) {
        // A header tap clears both flags, so the next applyPendingScroll applies the 54 dp shift
        // again even after a drag.
        scrollListener.nudgeApplied = false
        scrollListener.userDragging = false
        // Each preceding group adds one heading slot plus its items; with group sizes 5 and 3, the
        // second header maps to position 6.
        var index = 0
        var found = false
        for (group in headersAdapter.items) {
            if (header == group.header) {
                found = true
                break
            }
            index++
            index += group.items.size
        }
        // A header that is not in the list gives -1, which is still passed on to
        // scrollToPositionWithOffset.
        if (!found) {
            index = -1
        }

        val layoutManager = binding.historyList.layoutManager
        if (layoutManager is GridLayoutManager) {
            // An offset of 0 aligns the target item with the start edge of the grid.
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Commits the tapped symbol's value through the input context, then reports the selection to
     * the presenter.
     */
    private fun selectSymbols(symbol: Symbols) {
        val inputController = ComponentLocator.locate(this).getInputContext()
        inputController.commitText(symbol.value, false)

        val presenter = ComponentLocator.imeService(this).getAppearanceConfig()
        val scope = presenter.scope
        // The analytics call runs separately from the selection update.
        presenter.onSelectItem(symbol)
    }

    companion object
}
