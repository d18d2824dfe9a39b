/*
 * Shows britenix items in a horizontal grid with a strip of group headers. Tapping an item commits
 * its value to the current input and records an analytics event. The view is its own
 * LifecycleOwner: attaching sets it to RESUMED and starts watching the IME state for the britenix
 * tab, and the first time that tab is active it starts loading in viewScope. Detaching cancels the
 * watcher and viewScope's children. Each theme from ThemeManager restyles the buttons and the
 * divider and is passed on to the input listener, while header taps and grid scrolls stay in sync
 * through one layout rule: each group is one header row followed by its items.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events2.TypingBritenixEvent
import app.decoration.HorizontalDividerDecoration
import app.keyboard.compose.ComponentLocator
import app.keyboard.compose.locator
import view.collectState
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.KeyboardKaomojisViewBinding
import app.britenix.BritenixItem
import app.britenix.BritenixHeader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import britenix.adapter.BritenixAdapter
import britenix.adapter.BritenixFontsClickListener
import britenix.adapter.BritenixHeaderAdapter
import britenix.adapter.BritenixKeyboardTouchListener
import britenix.adapter.BritenixViewTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tabs.ExtendTab
import java.lang.ref.WeakReference

class BritenixKeyboardView : ConstraintLayout, KoinComponent, LifecycleOwner {

    /**
     * Only onAttachedToWindow and onDetachedFromWindow change this state, so the view's lifecycle
     * follows its window attachment.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * A SupervisorJob, so a failed load does not cancel viewJob, and viewScope stays usable for
     * loads after the next attach.
     */
    private val viewJob = SupervisorJob()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.Main)
    /**
     * Holds the tab watcher started by the latest attach, so detach can cancel it.
     */
    private var attachJob: Job? = null

    /**
     * Each adapter's callback sends taps back into this view: headers scroll the grid, items are
     * committed as text.
     */
    internal val headersAdapter = BritenixHeaderAdapter { selectHeader(it) }
    internal val britenixAdapter = BritenixAdapter { selectBritenix(it) }

    /**
     * A weak reference does not keep the listener alive; setEventListener replaces it.
     */
    @JvmField internal var listenerRef: WeakReference<BritenixKeyboardListener?> = WeakReference(null)

    /**
     * Inflated with this view as parent while the view is constructed, so the child views exist by
     * the time onFinishInflate runs.
     */
    private val binding = KeyboardKaomojisViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Koin resolves this lazily, on first access in onFinishInflate.
     */
    private val themeManager: ThemeManager by inject()

    /**
     * Set once a load starts; it is reset only when that load ends with an exception or a
     * cancellation.
     */
    private var collectionStarted = false

    private val uiScope get() = lifecycle.coroutineScope

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Only the context-and-attributes constructor is declared, the one layout inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RESUMED lets lifecycle.coroutineScope run the tab watcher. Detaching moves the lifecycle
        // back to CREATED, which pauses lifecycle-bound collection without cancelling that scope.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        attachJob = uiScope.launch {
            // Every IME state whose active tab is britenix passes the filter, not only changes
            // into that tab, so the guard below is what stops repeated loads.
            this@BritenixKeyboardView.locator.imeStateFlow
                .map { it.activeTab }
                .filter { it == ExtendTab.BRITENIX }
                .collect {
                    // The britenix data is loaded only the first time the tab is shown
                    if (collectionStarted) return@collect
                    collectionStarted = true
                    // The input listener is notified once for each load that starts.
                    ComponentLocator.imeService(this@BritenixKeyboardView).getInputListener().onTextChanged()
                    // Loading runs in viewScope, so it outlives attachJob but is cancelled with
                    // viewJob's children on detach. If it ends that way or fails, collectionStarted
                    // is reset, so a later tab show loads again.
                    viewScope.launch { BritenixFlowCollectionCoroutine(this@BritenixKeyboardView)() }
                        .invokeOnCompletion { if (it != null) collectionStarted = false }
                }
        }
    }

    override fun onDetachedFromWindow() {
        attachJob?.cancel()
        // Cleared so a later detach does not cancel a job that has already finished.
        attachJob = null
        // This pauses lifecycle-bound work. viewJob's children are cancelled separately because
        // viewScope is not tied to the lifecycle.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // cancelChildren, unlike cancel, leaves viewJob active, so the next attach can launch into
        // viewScope again.
        viewJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        themeManager.themeFlow.collectState(this@BritenixKeyboardView) { theme ->
            binding.apply {
                val spaceTextColor = theme.resolve(Theme.Colors.KEY_TEXT).color
                val spaceBackgroundColor = theme.resolve(Theme.Colors.KEY_BACKGROUND).color
                val accentColor = theme.resolve(Theme.Colors.ACCENT).color
                val panelColor = theme.resolve(Theme.Colors.PANEL).color
                // With no image key in the theme the header strip uses the plain background color;
                // otherwise it uses the panel color resolved with two null arguments.
                val headersBackgroundColor = if (theme.resolve(Theme.Key.IMAGE_KEY).orNull() == null) {
                    theme.resolve(Theme.Colors.BACKGROUND).color
                } else {
                    theme.resolve(Theme.Colors.PANEL, null, null).color
                }
                val dividerColor = theme.resolve(Theme.Colors.DIVIDER).color
                // The divider keeps 30% of the divider color's alpha
                val mutedDividerColor = ColorUtils.setAlphaComponent(
                    dividerColor,
                    ((Color.valueOf(dividerColor).toArgb() shr 24 and 0xff) * 0.3).toInt()
                )
                val functionKeyBackgroundColor = theme.resolve(Theme.Colors.FUNCTION_KEY_BACKGROUND).color
                val functionKeyIconColor = theme.resolve(Theme.Colors.FUNCTION_KEY_ICON).color

                // getItemDecorationAt(0) throws when the grid has no decoration, for example when
                // the divider drawable did not resolve; the safe cast skips a decoration of
                // another type.
                try {
                    val dividerDecoration = rvBritenix.getItemDecorationAt(0) as? HorizontalDividerDecoration
                    dividerDecoration?.tintColor = mutedDividerColor
                } catch (e: Exception) {
                    AppLogger.log("[Symbols] get item decorator exception")
                }
                // The backspace and fonts buttons share the function-key colors; the space bar
                // uses the normal key colors.
                mediaInputBackspaceButton.apply {
                    drawable.setTint(functionKeyIconColor)
                    background.setTint(functionKeyBackgroundColor)
                    outlineSpotShadowColor = functionKeyIconColor
                }
                btnFontsKeyboard.apply {
                    drawable.setTint(functionKeyIconColor)
                    background.setTint(functionKeyBackgroundColor)
                    outlineSpotShadowColor = functionKeyIconColor
                }
                btnSpace.apply {
                    background.setTint(spaceBackgroundColor)
                    setTextColor(spaceTextColor)
                    outlineSpotShadowColor = spaceTextColor
                }

                // Passes the five resolved colors on to the input listener after the buttons are
                // tinted.
                ComponentLocator.imeService(this@BritenixKeyboardView).getInputListener().onSelectionChanged(
                    spaceBackgroundColor,
                    spaceTextColor,
                    accentColor,
                    panelColor,
                    headersBackgroundColor,
                )
            }
        }
        isClickable = true
        isFocusable = true
        binding.rvHeaders.apply {
            adapter = headersAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
        binding.rvBritenix.apply {
            // Four spans in a horizontal grid mean each column holds up to four items.
            val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false)
            // Together with the lookup below, a header item fills all four spans and takes a
            // column of its own.
            layoutManager.spanSizeLookup = spanSizeLookup
            // The divider is added only if the drawable resolves; the theme code above looks for
            // it at index 0.
            ContextCompat.getDrawable(context, R.drawable.shape_vertical_divider)?.let {
                addItemDecoration(HorizontalDividerDecoration(it))
            }
            this.layoutManager = layoutManager
            adapter = britenixAdapter
            setHasFixedSize(true)
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
        binding.mediaInputBackspaceButton.setOnTouchListener(BritenixViewTouchListener(this@BritenixKeyboardView))
        binding.btnSpace.apply {
            val locale = ComponentLocator.imeService(this@BritenixKeyboardView).keyboardRenderer.getSubtype().locale
            // The locale's name in its own language with the first character uppercased, for
            // example "français" becomes "Français"; an empty name is left as it is.
            var localeLabel = locale.getDisplayName(locale)
            if (localeLabel.isNotEmpty()) {
                localeLabel = localeLabel[0].uppercaseChar().toString() + localeLabel.substring(1)
            }
            text = localeLabel
            setOnTouchListener(
                BritenixKeyboardTouchListener(this@BritenixKeyboardView)
            )
        }
        binding.btnFontsKeyboard.setOnClickListener(BritenixFontsClickListener(this@BritenixKeyboardView))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // On API 35 and later, the bottom padding is the larger of the caption-bar and
        // navigation-bar bottom insets, for example 0 and 48 gives 48. It is set before
        // super.onMeasure so measuring already uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            rootWindowInsets.apply {
                val gestures = getInsets(WindowInsets.Type.captionBar()).bottom
                val navigation = getInsets(WindowInsets.Type.navigationBars()).bottom
                binding.root.run {
                    setPadding(paddingLeft, paddingTop, paddingRight, maxOf(gestures, navigation))
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Finds the header's adapter position. Example: for groups of 3 and 5 items, the third group's
     * header sits at (1+3)+(1+5) = 10.
     */
    private fun selectHeader(header: BritenixHeader) {
        // Each group takes one header row followed by its items
        var index = -1
        var position = 0
        for (group in headersAdapter.items) {
            if (header == group.header) {
                index = position
                break
            }
            position += 1 + group.items.size
        }
        (binding.rvBritenix.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Falls back to a span of 1 when the grid has no GridLayoutManager.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Items of view type 101 fill the whole span
            return when (britenixAdapter.getItemViewType(position)) {
                101 -> (binding.rvBritenix.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                else -> 1
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        var previousDx: Int = 0

        // Keeps the header strip in step with the grid: the header of the group at the first fully
        // visible item is selected and scrolled into view.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Direction is taken from the sign of dx.
            val scrollingRight = dx > 0
            previousDx = dx
            when (val layoutManager = recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    var count = 0
                    // The running count marks where each group ends. Example: with groups of 3 and
                    // 5, first item 6 fails 6 < 4 for group 0 and passes 6 < 10, giving index 1.
                    val index = headersAdapter.items.indexOfFirst {
                        count += 1 + it.items.size
                        firstItem < count
                    }
                    headersAdapter.setSelectedPosition(index)
                    val headersLayoutManager = binding.rvHeaders.layoutManager as? LinearLayoutManager ?: return
                    // Scrolling right compares the selected header with the last fully visible
                    // header; any other dx, including 0, counts as leftward and uses the first
                    // one.
                    val lastVisible = if (scrollingRight) {
                        headersLayoutManager.findLastCompletelyVisibleItemPosition()
                    } else {
                        headersLayoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                    // The header strip scrolls only when the selected header is beyond the visible
                    // edge in the direction of travel.
                    if (scrollingRight) {
                        if (lastVisible < index) {
                            headersLayoutManager.scrollToPosition(index)
                        }
                    } else if (lastVisible > index) {
                        headersLayoutManager.scrollToPosition(index)
                    }
                }
            }
        }
    }

    private fun selectBritenix(britenix: BritenixItem) {
        // Commits the item's value through the located input context, then records the analytics
        // event with the package name of that context's editor.
        ComponentLocator.locate(this).getInputContext().commitText(britenix.value, false)
        ComponentLocator.imeService(this).getAnalyticsTracker().track(TypingBritenixEvent(ComponentLocator.locate(this).getInputContext().editorInfo.packageName))
    }

    /**
     * Passing null clears the listener.
     */
    fun setEventListener(listener: BritenixKeyboardListener?) {
        listenerRef = WeakReference(listener)
    }

    /**
     * Receives britenix events that carry the tab they relate to.
     */
    interface BritenixKeyboardListener {

        fun onBritenixEvent(tab: ExtendTab)
    }
}
