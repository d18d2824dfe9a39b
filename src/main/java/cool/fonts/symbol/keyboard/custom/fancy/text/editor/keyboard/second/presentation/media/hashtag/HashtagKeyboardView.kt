/*
 * Shows a hashtag panel: a horizontal strip of category headers sits above a pager whose pages
 * list hashtag groups, with copy and backspace buttons beside them. While the panel is attached,
 * two coroutines collect repository flows. One rebuilds or updates all pages and headers. The
 * other refills the hashtags of matching groups on the first page. Header taps, page swipes and
 * vertical scrolls inside a page all drive one header selection, and the flags ignoreNextScroll,
 * ignorePageChange and pendingScrollReset stop programmatic scrolls and page changes from undoing
 * each other. Theme colors are collected from first layout until detach and pushed into both
 * adapters and the button icons.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.hashtag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.color_picker.BackspaceTouchListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.dto.HashtagDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.hashtag.Hashtag
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view.BottomBarBackgroundView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Listens to keyboard state so the header strip shows the selected header when the keyboard
 * appears. After a content replacement, the next hidden state resets the header and the pager to
 * the first page.
 */
internal class HashtagKeyboardView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), KeyboardState.KeyboardStateListener {

    /**
     * Created in onFinishInflate, so it is null before then; every use goes through ?., ?: or a
     * null check.
     */
    private var categoryPagerAdapter: HashtagPagesAdapter? = null
    /**
     * Holds the negative of the margin_14 dimension, so if that resolves to 42px this is -42.
     * scrollToHashtag passes it as the offset for any group except the first.
     */
    private var headerOffset = 0
    
    private var ignoreNextScroll = false
    /**
     * Set when a replacing update arrives, so the onPageSelected that follows leaves the header
     * selection alone; onPageSelected clears it the first time it sees it.
     */
    private var ignorePageChange = false
    /**
     * Set with ignorePageChange and consumed by onKeyboardStateChanged on the next hidden state.
     */
    private var pendingScrollReset = false

    /**
     * Its children are cancelled in onDetachedFromWindow, which stops the repository collectors.
     */
    private val job = SupervisorJob()
    /**
     * Main.immediate keeps collector bodies, and so every adapter list change, on the main thread;
     * flowOn moves only the upstream work to IO.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main.immediate)

    private val binding: com.giphy.sdk.ui.databinding.a
    /**
     * Built on first access through headerAdapter; a header tap passes its position and hashtag to
     * scrollToHashtag.
     */
    private val headerAdapterHolder: Lazy<HashtagHeaderAdapter> =
        lazy {
            HashtagHeaderAdapter { position, hashtag ->
                scrollToHashtag(position, hashtag)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.second_keyboard_hashtags_view, this)

        // Binds the inflated children; the id of the first missing one is reported
        binding = run {
            // missingId is advanced before each lookup. If, say, only the pager is absent, it
            // still holds vpHashtags when the chain falls through.
            var missingId = R.id.bottom_bar_container
            val bottomBar = androidx.appcompat.g.e(this, R.id.bottom_bar_container) as BottomBarBackgroundView?
            if (bottomBar != null) {
                missingId = R.id.ivCopyHashtags
                val copyButton = androidx.appcompat.g.e(this, R.id.ivCopyHashtags) as AppCompatImageView?
                if (copyButton != null) {
                    missingId = R.id.media_input_backspace_button
                    val backspaceButton =
                        androidx.appcompat.g.e(this, R.id.media_input_backspace_button) as AppCompatImageButton?
                    if (backspaceButton != null) {
                        missingId = R.id.rvHeaders
                        val headers = androidx.appcompat.g.e(this, R.id.rvHeaders) as RecyclerView?
                        if (headers != null) {
                            missingId = R.id.vpHashtags
                            val pager = androidx.appcompat.g.e(this, R.id.vpHashtags) as ViewPager2?
                            if (pager != null) {
                                return@run com.giphy.sdk.ui.databinding.a(
                                    this,
                                    bottomBar,
                                    copyButton,
                                    backspaceButton,
                                    headers,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Runs after the constructor has finished, so headerScrollListener and pageChangeCallback,
     * which are initialized below the init block, are set by now.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        
        // Clickable and focusable so touches on empty areas of the panel are consumed here and do
        // not reach views behind it.
        isClickable = true
        isFocusable = true
        
        (binding.f as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = headerAdapter
            setHasFixedSize(true)
            // No item animator, so select() and full rebinds redraw at once without change
            // animations.
            itemAnimator = null
        }

        val sectionMargin = resources.getDimensionPixelSize(R.dimen.margin_14)
        headerOffset = -sectionMargin
        // Receives headerScrollListener, whose onScrolled only acts when the scrolled list uses a
        // StaggeredGridLayoutManager.
        categoryPagerAdapter = HashtagPagesAdapter(
            onHashtagClick = ::selectHashtag,
            headerScrollListener = headerScrollListener,
            sectionMargin = sectionMargin
        )

        (binding.g as ViewPager2).apply {
            (getChildAt(0) as? RecyclerView)?.apply {
                // The first child of a ViewPager2 is its internal RecyclerView; overscroll effects
                // and item animations are turned off on it.
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = null
            }
            adapter = categoryPagerAdapter
        }
        
        (binding.e as AppCompatImageButton).setOnTouchListener(BackspaceTouchListener(this))
        (binding.d as AppCompatImageView).setOnClickListener {
            val adapter = headerAdapter
            // getOrNull turns an out-of-range selectedIndex, such as on an empty header list, into
            // a click that does nothing.
            val page = adapter.items.getOrNull(adapter.selectedIndex)
            if (page != null) {
                com.google.android.material.a.j(this).hashtagActions().copyHashtags(page.values)
            }
        }

        // Collects theme changes once the view is laid out, until it is detached
        val themeFlow = ThemeProvider.get().theme
        val onTheme: (Theme) -> Unit = { theme -> applyTheme(theme) }
        // The view is held weakly inside this setup, and each lookup is null-checked before a
        // listener is added.
        val viewReference = WeakReference<View>(this)
        // Failures in the theme collector are logged rather than thrown.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        val themeJob = SupervisorJob()
        val themeScope = CoroutineScope(themeJob + Dispatchers.Main.immediate + exceptionHandler)
        val laidOutView = viewReference.get()
        if (laidOutView != null) {
            // If layout is already done and none is pending, collection starts now; otherwise it
            // starts on the first layout change.
            if (ViewCompat.isLaidOut(laidOutView) && !laidOutView.isLayoutRequested) {
                themeScope.launch {
                    themeFlow.distinctUntilChanged().collect { onTheme(it) }
                }
            } else {
                laidOutView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so later layouts do not start further
                        // collectors.
                        view.removeOnLayoutChangeListener(this)
                        themeScope.launch {
                            themeFlow.distinctUntilChanged().collect { onTheme(it) }
                        }
                    }
                })
            }
        }
        val attachedView = viewReference.get()
        if (attachedView != null) {
            attachedView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    // The first detach cancels themeJob and removes this listener.
                    attachedView.removeOnAttachStateChangeListener(this)
                    themeJob.cancel()
                }

                override fun onViewAttachedToWindow(view: View) {
                }
            })
        }
    }

    /**
     * Hiding with pendingScrollReset set selects header 0 and jumps the pager to page 0 without
     * animation, so the next showing starts at the first page.
     */
    override fun onKeyboardStateChanged(newState: KeyboardState) {
        if (newState.isVisible()) {
            (binding.f as RecyclerView).scrollToPosition(headerAdapter.selectedIndex)
        } else if (pendingScrollReset) {
            pendingScrollReset = false
            headerAdapter.select(0)
            (binding.g as ViewPager2).setCurrentItem(0, false)
        }
    }

    /**
     * The page callback registered here is unregistered in onDetachedFromWindow, and both
     * collectors are launched again on each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.g as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)

        scope.launch {
            // Each emission is destructured into a category name and its hashtags and matched
            // against group keys by name.
            com.google.android.material.a.m(this@HashtagKeyboardView).hashtagRepository().categoryHashtags()
                .flowOn(Dispatchers.IO)
                .collect { (category, hashtags) ->
                    val adapter = categoryPagerAdapter
                    if (adapter != null) {
                        // Only the first page holds the categories whose hashtags are refreshed
                        val group = adapter.items.firstOrNull()?.groups?.firstOrNull { it.key.name == category }
                        // A category with no matching group on the first page is dropped.
                        if (group != null) {
                            // The list is refilled in place, so the group object the adapter
                            // already holds keeps its identity.
                            group.values.clear()
                            group.values.addAll(hashtags)
                            adapter.l(0)
                        }
                    }
                }
        }

        scope.launch {
            com.google.android.material.a.m(this@HashtagKeyboardView).hashtagRepository().hashtagPages()
                .flowOn(Dispatchers.IO)
                .collect { state ->
                    val hashtagPages = state.pages
                    val clearPreviousContent = state.clearPreviousContent
                    ignorePageChange = clearPreviousContent
                    pendingScrollReset = clearPreviousContent
                    // Resetting the flag on the state object means that, if the same object
                    // reaches a later collector, it is applied as an update rather than as another
                    // replacement.
                    state.clearPreviousContent = false

                    // A replacement swaps the whole page list; otherwise the new pages go through
                    // submitItems.
                    if (clearPreviousContent) {
                        val adapter = categoryPagerAdapter
                        if (adapter != null) {
                            adapter.items.clear()
                            adapter.items.addAll(hashtagPages)
                            adapter.m(0)
                        }
                    } else {
                        categoryPagerAdapter?.submitItems(hashtagPages.toMutableList())
                    }
                    (binding.g as ViewPager2).offscreenPageLimit = hashtagPages.size
                    
                    // An update returns the pager to page 0; a replacement leaves the current page
                    // in place until the reset on hide.
                    if (ignorePageChange.not()) {
                        (binding.g as ViewPager2).currentItem = 0
                    }
                    
                    if (ignorePageChange) {
                        // Computed from the old selection before the header items are rebuilt; a
                        // selectedIndex of 2 becomes 3.
                        val newIndex = headerAdapter.selectedIndex + 1
                        headerAdapter.items.clear()
                        headerAdapter.items.addAll(headerAdapter.toHeaderItems(hashtagPages))
                        headerAdapter.m(0)
                        headerAdapter.select(newIndex)
                    } else {
                        headerAdapter.submitItems(headerAdapter.toHeaderItems(hashtagPages))
                        headerAdapter.select(0)
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren rather than cancel leaves job active, so scope can launch the collectors
        // again on the next attach.
        job.cancelChildren()
        (binding.g as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    /**
     * Calls the listener's default but returns false whatever that returns.
     */
    override fun interceptStateChange(state: KeyboardState): Boolean {
        super.interceptStateChange(state)
        return false
    }

    /**
     * Passed to the pager adapter as onHashtagClick.
     */
    private fun selectHashtag(hashtag: HashtagDTO) {
        com.google.android.material.a.j(this).hashtagActions().inputHashtag(hashtag)
    }

    // Keeps the header selection in sync with the hashtag group scrolled into view
    private val headerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolls without vertical movement are ignored unless scrollToHashtag has just set
            // ignoreNextScroll. That flag lets one programmatic scroll through even when dy is 0,
            // and is cleared on the first callback it allows.
            if (ignoreNextScroll.not() && dy == 0) return
            ignoreNextScroll = false

            // Any other layout manager leaves the header untouched.
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                val visiblePositions = layoutManager.findFirstVisibleItemPositions(null)
                // findFirstVisibleItemPositions gives one entry per span and the last entry is
                // used; for [4, 5, 6] that is 6, which is then converted with the current page
                // into a header position.
                val firstVisibleItemPosition = visiblePositions[visiblePositions.size - 1]
                val curr = (binding.g as ViewPager2).currentItem
                categoryPagerAdapter?.let {
                    val flatPosition = it.convertGroupPositionToFlatPosition(
                        curr,
                        firstVisibleItemPosition
                    )
                    headerAdapter.select(flatPosition)
                    (binding.f as RecyclerView).layoutManager?.scrollToPosition(flatPosition)
                }
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Consumes exactly one skipped callback, the one caused by a replacing update.
            if (ignorePageChange) {
                ignorePageChange = false
            } else {
                val adapter = categoryPagerAdapter
                if (adapter != null) {
                    // The first item of the selected page gives the header position.
                    val groupRealIndex = adapter.convertGroupPositionToFlatPosition(position, 0)
                    headerAdapter.select(groupRealIndex)
                    (binding.f as RecyclerView).layoutManager?.scrollToPosition(groupRealIndex)
                }
            }
        }
    }

    private val headerAdapter: HashtagHeaderAdapter
        get() = headerAdapterHolder.value

    /**
     * Colors are set on both adapters first, and notifyDataSetChanged then rebinds the visible
     * rows with them.
     */
    private fun applyTheme(theme: Theme) {
        categoryPagerAdapter?.apply {
            headerPrimaryColor = theme.resolve(Theme.Key.HASHTAG_PRIMARY).toColor().value
            headerSecondaryColor = theme.resolve(Theme.Key.HASHTAG_SECONDARY).toColor().value
        }
        headerAdapter.apply {
            headerPrimaryColor = theme.resolve(Theme.Key.HEADER_PRIMARY).toColor().value
            headerSecondaryColor = theme.resolve(Theme.Key.HEADER_SECONDARY).toColor().value
        }
        categoryPagerAdapter?.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()
        // Alpha is forced to 255 so the icon tint stays opaque; a theme color of 0x80FFFFFF
        // becomes 0xFFFFFFFF.
        val colorNormal = ColorUtils.setAlphaComponent(theme.resolve(Theme.Key.ICON).toColor().value, 255)
        (binding.e as AppCompatImageButton).drawable.setTint(colorNormal)
        (binding.d as AppCompatImageView).drawable.setTint(colorNormal)
    }

    /**
     * Finds the page and flat position of the group whose key equals hashtag, then jumps the pager
     * and that page's list there.
     */
    private fun scrollToHashtag(position: Int, hashtag: Hashtag) {
        val groupAdapter = categoryPagerAdapter ?: return
        // These stay -1 when no group matches; findViewByPosition(-1) then finds nothing and the
        // method returns without changing the selection.
        var targetGroupIndex = -1
        var targetGroupPosition = -1
        search@ for ((x, pages) in groupAdapter.items.withIndex()) {
            var groupPosition = 0
            for ((_, group) in pages.groups.withIndex()) {
                if (hashtag == group.key) {
                    targetGroupIndex = x
                    targetGroupPosition = groupPosition
                    break@search
                }
                // Each group takes one flat position for itself plus one for each value. With
                // groups of 3 and 5 values, they start at 0 and 4, and a third group starts at 10.
                groupPosition++

                groupPosition += group.values.size
            }
        }

        val recycler = (binding.g as ViewPager2).getChildAt(0) as RecyclerView
        if (categoryPagerAdapter != null) {
            // The page must already have a view whose first child is a RecyclerView with a
            // StaggeredGridLayoutManager; otherwise nothing changes.
            val groupView = recycler.layoutManager?.findViewByPosition(targetGroupIndex) as ViewGroup?
            val groupRecycler = groupView?.getChildAt(0) as? RecyclerView
            val targetGroup = groupRecycler?.layoutManager as? StaggeredGridLayoutManager ?: return

            headerAdapter.select(position)
            // Set before scrolling so onScrolled updates the header even when the jump reports no
            // vertical movement.
            ignoreNextScroll = true
            (binding.g as ViewPager2).setCurrentItem(targetGroupIndex, false)
            // The first group, at position 0, goes flush to the top; later groups use
            // headerOffset.
            targetGroup.scrollToPositionWithOffset(
                targetGroupPosition,
                if (targetGroupPosition > 0) {
                    headerOffset
                } else {
                    0
                }
            )
        }
    }

}
