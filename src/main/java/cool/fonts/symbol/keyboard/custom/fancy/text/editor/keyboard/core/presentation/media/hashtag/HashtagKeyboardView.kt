/*
 * Shows hashtag categories as a horizontal strip of headers above a ViewPager2 of pages, where
 * each page holds a staggered grid of category sections. The init block builds the binding,
 * onFinishInflate wires the adapters, scroll listener and theme observer, and onAttachedToWindow
 * starts collecting the hashtag view model's page and category flows, which onDetachedFromWindow
 * cancels. A header tap runs scrollToHeader to move the pager and grid, and grid scrolling runs
 * back through scrollListener to pick the header. The flags scrollPending and appendMode carry
 * state between these callbacks, and tapping a hashtag or the search button commits text to the
 * keyboard input.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.hashtag

import adapters.HeaderAdapter
import adapters.PagesAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.BottomBarBackgroundView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.HashtagKeyboardBinding
import dto.HashtagDTO
import event.InputChangedEvent
import extensions.observe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.HashtagHeader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import service.KeyboardService
import state.ReadyState
import viewmodel.keyboardViewModel
import viewmodel.sharedViewModel

class HashtagKeyboardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KoinComponent, LifecycleOwner {

    /**
     * Parent of coroutineScope. Detach cancels only its children, so the job stays active and the
     * scope can launch again on the next attach; as a SupervisorJob, a failing collector does not
     * cancel its sibling.
     */
    private val scope = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + scope)
    /**
     * Backs getLifecycle, and through it uiScope and the theme observer started in
     * onFinishInflate.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val themeManager: ThemeManager by inject()

    private val binding: HashtagKeyboardBinding

    private val headerAdapter: HeaderAdapter by lazy { HeaderAdapter(::scrollToHeader) }
    private var pagesAdapter: PagesAdapter? = null

    /**
     * Set in onFinishInflate to minus the header dimension, for example -48 for 48px, and used by
     * scrollToHeader for every section but the first.
     */
    private var contentOffset = 0

    /**
     * Kept apart from coroutineScope so detach can cancel the ready-state collector on its own.
     */
    private var pagesJob: Job? = null
    /**
     * Never reset, so load() runs at most once per view instance, even across reattachments.
     */
    private var initialized = false
    /**
     * Set by scrollToHeader so that the next onScrolled recomputes the header even when it reports
     * zero movement.
     */
    private var scrollPending = false
    /**
     * Set from each pages update and read by pageChangeCallback, which clears it after skipping
     * one header scroll.
     */
    private var appendMode = false

    private val uiScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /* selects the header whose section holds the last span's first completely visible item */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any movement, or the first scroll after scrollToHeader sets scrollPending, gets
            // past here; a pass with no movement (dx == 0 and dy == 0) leaves the header
            // selection as it is.
            if (!scrollPending && dx == 0 && dy == 0) {
                return
            }
            scrollPending = false

            // Pages laid out by any other layout manager leave the header selection unchanged.
            val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return

            val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)

            // Takes the value for the last span. With two spans reporting [4, 5] it uses 5; a span
            // with no fully visible item reports -1, which falls in the first category.
            val firstVisibleItemPosition = firstVisibleItemPositions[firstVisibleItemPositions.size - 1]

            val viewPager = binding.viewPager
            val currentPage = viewPager.currentItem

            val adapter = pagesAdapter ?: return
            var newSelectedTab = -1
            val page = adapter.items.getOrNull(currentPage)
            if (page != null) {
                // Each category takes one header item plus its hashtags. With categories of 3 and
                // 5 hashtags, positions 0–3 belong to index 0 and 4–9 to index 1, so position 6
                // stops at itemCount 10.
                var itemCount = 0
                for ((index, category) in page.categories.withIndex()) {
                    itemCount += 1 + category.hashtags.size
                    if (firstVisibleItemPosition < itemCount) {
                        // The header index is the category index plus the current page number.
                        newSelectedTab = index + currentPage
                        break
                    }
                }
            }

            // Stays -1 when the page is missing or the position is past every category.
            headerAdapter.selectHeader(newSelectedTab)
            binding.headers.layoutManager?.scrollToPosition(newSelectedTab)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The page selection that follows an append update is consumed here without moving the
            // header strip.
            if (appendMode) {
                appendMode = false
                return
            }
            binding.headers.layoutManager?.scrollToPosition(position)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.hashtag_keyboard, this)
        val root = this
        // Only checked for presence, not kept; each lookup here throws NullPointerException naming
        // the missing resource.
        ViewBindings.findChildViewById<BottomBarBackgroundView>(root, R.id.bottom_bar_background) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottom_bar_background))

        val imageView1 = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageView1) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageView1))
        val appCompatImageButton1 = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.appCompatImageButton1) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appCompatImageButton1))
        val recyclerView1 = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView1) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView1))
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPager) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewPager))
        // Built from the root and the four children, in constructor order; headers, viewPager,
        // clearButton and searchButton are read from it later.
        val binding2 = HashtagKeyboardBinding(
            root,
            imageView1,
            appCompatImageButton1,
            recyclerView1,
            viewPager
        )

        binding = binding2
    }

    fun refreshHeaders(keyboardService: KeyboardService) {
        // Rebinds every existing header row without changing the items.
        headerAdapter.notifyItemRangeChanged(0, headerAdapter.items.size)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RESUMED on attach starts uiScope and the theme observer; detach moves the lifecycle
        // back to CREATED so both work again on the next attach.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        // Launched on uiScope, which is active now that the lifecycle is RESUMED.
        pagesJob = uiScope.launch {

            keyboardViewModel()
                .states()
                .filterIsInstance<ReadyState>()
                .collect {
                    if (!initialized) {
                        initialized = true
                        sharedViewModel().hashtagViewModel().load()
                    }
                }
        }

        // Registered on every attach and removed in onDetachedFromWindow, so there is only one
        // registration at a time.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        coroutineScope.launch {
            sharedViewModel().hashtagViewModel().categoryUpdates().flowOn(Dispatchers.IO)
                .collect { (hashtagCategory, hashtags) ->
                    val adapter = pagesAdapter ?: return@collect
                    /* only the first page is searched for the category */
                    val category = adapter.items.firstOrNull()
                        ?.categories
                        ?.firstOrNull { it.header.name == hashtagCategory }
                    // An update for a category not on the first page is dropped, and only page 0
                    // is rebound.
                    if (category != null) {
                        with(category.hashtags) {
                            clear()
                            addAll(hashtags)
                        }
                        adapter.notifyItemChanged(0)
                    }
                }
        }

        coroutineScope.launch {
            sharedViewModel().hashtagViewModel().pageUpdates().flowOn(Dispatchers.IO)
                .collect { pagesUpdate ->
                    val pages = pagesUpdate.pages
                    val add = pagesUpdate.add

                    appendMode = add
                    // The flag is cleared on the update object, so if the same object is emitted
                    // again it is treated as a replacement.
                    pagesUpdate.add = false

                    if (add) {
                        pagesAdapter?.apply {
                            items.clear()
                            items.addAll(pages)
                            // The whole list is swapped, but only an insert at position 0 is
                            // reported.
                            notifyItemInserted(0)
                        }
                    } else {
                        pagesAdapter?.submitItems(pages.toMutableList())
                    }

                    // Keeps every page bound, so scrollToHeader can find a page view that is not
                    // the current one.
                    binding.viewPager.offscreenPageLimit = pages.size

                    if (!appendMode) {
                        binding.viewPager.setCurrentItem(DEFAULT_POSITION)
                    }

                    if (appendMode) {
                        // Read before the headers are replaced: if header 2 was selected, header 3
                        // is selected afterwards.
                        val position = headerAdapter.currentPosition + 1
                        with(headerAdapter) {
                            items.clear()
                            items.addAll(HeaderAdapter.categoriesOf(pages))
                            notifyItemInserted(0)
                        }
                        headerAdapter.selectHeader(position)
                    } else {
                        // A replacement resets the header selection to match the page reset above.
                        headerAdapter.submitItems(HeaderAdapter.categoriesOf(pages))
                        headerAdapter.selectHeader(DEFAULT_POSITION)
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        // Flows stop before the lifecycle drops and the view leaves the window.
        pagesJob?.cancel()
        pagesJob = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        scope.cancelChildren()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Runs after the init block has built the binding, so all the views used here exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        isClickable = true
        isFocusable = true

        with(binding.headers) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = headerAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
        val headerOffset = resources.getDimensionPixelSize(R.dimen.hashtag_category_dial)
        contentOffset = -headerOffset

        // Gets the hashtag tap handler, the grid scroll listener and the header height in pixels.
        pagesAdapter = PagesAdapter(
            this::selectHashtag,
            scrollListener,
            headerOffset
        )

        with(binding.viewPager) {
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = null
            }

            adapter = pagesAdapter
        }

        // Returns false, so the touch is not consumed.
        binding.clearButton.setOnTouchListener { _, _ -> false }
        binding.searchButton.setOnClickListener {
            commitSelectedHashtags()
        }

        themeManager.themeFlow.observe(this) { theme ->
            applyTheme(theme)
        }
    }

    /* finds the page and item offset of the header's section and scrolls that page to it */
    private fun scrollToHeader(position: Int, header: HashtagHeader) {
        val adapter = pagesAdapter ?: return
        // Stays (-1, -1) if no category on any page has this header.
        var location = -1 to -1
        search@ for ((pageIndex, page) in adapter.items.withIndex()) {
            var itemIndex = 0
            for (category in page.categories) {
                if (header == category.header) {
                    location = pageIndex to itemIndex
                    break@search
                }
                // Counts items the same way as scrollListener: one header item plus its hashtags.
                itemIndex += 1 + category.hashtags.size
            }
        }
        val (pageIndex, itemIndex) = location

        // Cast without a check; each page view's first child must be a RecyclerView with a
        // StaggeredGridLayoutManager, or the method returns before changing anything.
        val recycler = binding.viewPager.getChildAt(0) as RecyclerView
        val pageLayoutManager =
            ((recycler.layoutManager?.findViewByPosition(pageIndex) as ViewGroup?)
                ?.getChildAt(0) as? RecyclerView)
                ?.layoutManager as? StaggeredGridLayoutManager ?: return

        // The header is selected only after the page's grid has been found.
        headerAdapter.selectHeader(position)
        scrollPending = true
        // Jumps without animation, so the grid scroll below applies to the page just shown.
        binding.viewPager.setCurrentItem(pageIndex, false)
        // Section 0 goes flush to the top. A later section, such as item 4 with a 48px header,
        // becomes scrollToPositionWithOffset(4, -48).
        val offset = if (itemIndex > 0) contentOffset else 0
        pageLayoutManager.scrollToPositionWithOffset(itemIndex, offset)
    }

    private fun selectHashtag(hashtag: HashtagDTO) {
        // Commits the tapped hashtag's text, tells the hashtag view model about it, then posts the
        // input state as it stands after the commit.
        val keyboard = keyboardViewModel().hashtagInput().keyboard
        keyboard.input.commit(hashtag.text)
        with(keyboard.viewModels) {
            hashtagViewModel().onHashtagCommitted(hashtag)
            eventBus().post(InputChangedEvent(keyboard.input.state))
        }
    }

    /**
     * Copies theme colors into both adapters, then rebinds all their rows so views already on
     * screen repaint.
     */
    private fun applyTheme(theme: Theme) = with(theme) {
        pagesAdapter?.apply {
            backgroundColor =
                themeValueOf(Theme.Attribute.AppColors)
                    .asColor()
                    .color
            dividerColor =
                themeValueOf(Theme.Attribute.ListDivider)
                    .asColor()
                    .color
        }

        headerAdapter.apply {
            headerColor =
                themeValueOf(Theme.Attribute.CategoryNormal)
                    .asColor()
                    .color
            selectedHeaderColor =
                themeValueOf(Theme.Attribute.CategoryActive)
                    .asColor()
                    .color
        }

        pagesAdapter?.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()

        // The hint color is made fully opaque before it tints both buttons.
        themeValueOf(Theme.Attribute.Hint)
            .asColor()
            .color
            .let { ColorUtils.setAlphaComponent(it, 255) }
            .let {
                binding.clearButton.drawable.setTint(it)
                binding.searchButton.drawable.setTint(it)
            }
    }

    private fun commitSelectedHashtags() {
        // Uses the category at the header adapter's current position; nothing is committed when
        // that index is out of range.
        val selectedCategory = headerAdapter.items.getOrNull(headerAdapter.currentPosition) ?: return
        val hashtagInput = keyboardViewModel().hashtagInput()
        val hashtags = selectedCategory.hashtags
        val fullString = StringBuilder()
        // Texts are joined with no separator, so "#a" and "#b" become "#a#b".
        hashtags.forEach { fullString.append(it.text) }
        val keyboard = hashtagInput.keyboard
        keyboard.input.commit(fullString.toString())
        with(keyboard.viewModels) {
            hashtagViewModel().onHashtagsCommitted(hashtags)
            eventBus().post(InputChangedEvent(keyboard.input.state))
        }
    }

    companion object {
        /* header and page selected after the pages are replaced */
        private const val DEFAULT_POSITION = 0
    }
}
