/*
 * Hosts the emoji panel of the keyboard: a horizontal strip of group headers (rvSections) above a
 * pager (vpEmojis) whose pages each hold an inner emojiList grid. Pages and per-category updates
 * come from the session controller's flows, collected on a Main-thread scope; the pages fill both
 * the pager adapter and, flattened to groups, the header adapter. Tapping a header jumps the pager
 * and the inner grid to that group, and paging updates the header highlight. Tapping an emoji
 * hands it to the keyboard state. The view's own lifecycle follows window attachment, and emoji
 * data loading is started the first time the emoji mode appears.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.compose.ComponentLocator
import app.keyboard.compose.locator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.emoji.model.EmojiHeader
import app.emoji3.EmojiHeaderAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData
import app.emoji.model.EmojiPage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.KeyboardLayoutEmojiBinding
import app.emoji2.EmojiIconDTO
import app.emoji3.EmojiScrollListener
import app.keyboard.service.KeyboardInputService as KeyboardImeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mode.KeyboardMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ime.ImeComponent as KeyboardService
import app.util.observe as collectIn
import kotlin.math.max
import kotlin.properties.Delegates

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class EmojiKeyboardView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0),
    KoinComponent,
    LifecycleOwner {
    /**
     * Inflated with attachToParent true, so the child views already exist inside this layout when
     * onFinishInflate wires them.
     */
    internal val binding =
        KeyboardLayoutEmojiBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    private val themeManager: ThemeManager by inject()
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    /**
     * Bound to lifecycleRegistry, whose coroutine scope is cancelled only on DESTROYED; this view
     * only moves between RESUMED and CREATED, so the job launched here is cancelled by hand
     * through updateJob.
     */
    private val uiScope
        get() = lifecycle.coroutineScope
    private var updateJob: Job? = null
    private val job = SupervisorJob()
    /**
     * Only the children of job are cancelled on detach, never job itself, so this scope can launch
     * again after a later attach. SupervisorJob keeps one failing collector from cancelling the
     * other.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Assigned in onFinishInflate; reading either adapter before then throws
     * IllegalStateException. The page callback's lambdas read them only when they run.
     */
    internal var emojiHeaderAdapter: EmojiHeaderAdapter by Delegates.notNull()
    internal var pageAdapter: EmojiGroupAdapter by Delegates.notNull()

    private val emojiClickListener = KeyboardViewKeyListener(this)

    init {
        isClickable = true
        isFocusable = true
    }

    private val keyClickHandler = EmojiScrollListener(this)

    /**
     * Keeps the header highlight in step with the visible page and, on a Start event, scrolls the
     * inner grid of that page to its end.
     */
    private val pageChangeCallback =
        PageChangeListener(
            select = { position ->
                emojiHeaderAdapter.setSelectedPosition(position)
            },
            scrollToDirection = { direction ->
                (binding.vpEmojis.getChildAt(0) as? RecyclerView)
                    ?.let { rv ->
                        when (direction) {
                            is PageChangeListener.PageEvent.End -> Unit
                            is PageChangeListener.PageEvent.Start -> {
                                val position = direction.page
                                // The page position is used as an index into the pages.
                                val emojiPage = pageAdapter.items[position]
                                // A backward scroll reveals the end of the earlier page, so its
                                // last emoji is shown. An empty page gives -1, which is raised to
                                // 0.
                                var lastEmoji = emojiPage.groups.sumOf { it.items.size } - 1
                                if (lastEmoji < 0) {
                                    lastEmoji = 0
                                }
                                // Returns nothing when that page has no bound view holder, and
                                // then no scroll happens.
                                rv
                                    .findViewHolderForAdapterPosition(position)
                                    ?.itemView
                                    ?.findViewById<RecyclerView>(R.id.emojiList)
                                    ?.scrollToPosition(lastEmoji)
                            }
                        }
                    }
            },
        )

    internal var scrollPending = false

    /**
     * Makes the session start run once per view instance; a detach does not reset it.
     */
    private var loaded = false

    /**
     * Only the icon half of the pair is forwarded, through the component locator, to the keyboard
     * state.
     */
    private fun selectEmoji(data: Pair<EmojiKeyData, EmojiIconDTO>) {
        val (keyData, emojiIcon) = data
        ComponentLocator.locate(this).getKeyboardState().onEmojiSelected(emojiIcon)
    }

    private fun setEmojis(pages: List<EmojiPage>) {
        // The page count is used as the offscreen limit, so every page keeps its view, which
        // selectHeader and the page callback need to reach the inner grids.
        pageAdapter.replaceItems(pages)
        binding.vpEmojis.setOffscreenPageLimit(pages.size)
        // Groups from all pages are flattened in page order, so the header list follows the same
        // order that selectHeader searches.
        emojiHeaderAdapter.replaceItems(
            pages.flatMap { it.groups },
        )
    }

    private fun applyTheme(theme: Theme) {
        val backgroundColor = theme.resolve(Theme.Attr.headerBackground).color
        val backgroundColorAccent = theme.resolve(Theme.Attr.headerBackground, null, null).color
        // A theme with no image key and no keyboard theme gets white header icons; any other theme
        // takes the headerIcon attribute.
        val iconTintColor =
            if (theme.resolve(Theme.Key.IMAGE_KEY).orNull() == null &&
                theme.keyboardTheme == null
            ) {
                Color.WHITE
            } else {
                theme.resolve(Theme.Attr.headerIcon).color
            }
        val headerAdapter = emojiHeaderAdapter
        headerAdapter.backgroundColor = backgroundColor
        headerAdapter.alpha = backgroundColorAccent
        headerAdapter.iconTint = iconTintColor
        // A full rebind is needed because the new colours apply to every header row.
        emojiHeaderAdapter.notifyDataSetChanged()

        val bottomIconColor = theme.resolve(Theme.Attr.keyIcon).color
        // Tints the backspace icon with the theme's key icon colour.
        binding.mediaInputBackspaceButton.drawable.setTint(bottomIconColor)
    }

    private fun selectHeader(header: EmojiHeader) {
        // Page index and flat position (the grid has no header rows) of the header's group
        var scrollGroupPosition = -1
        var scrollChildPosition = -1
        var pageIndex = 0
        // Search stops at the first group whose header equals the tapped one; with no match both
        // positions stay -1.
        outer@ for (page in pageAdapter.items) {
            var qualifiedPosition = 0
            for (indexedGroup in page.groups.withIndex()) {
                val group = indexedGroup.value
                if (header == group.header) {
                    scrollGroupPosition = pageIndex
                    scrollChildPosition = qualifiedPosition
                    break@outer
                }
                // The grid flattens the groups with no header rows, so a group's flat position is
                // the sum of the emoji counts of the groups before it. With groups of 3 and 5
                // emojis, the third group starts at 3+5 = 8.
                qualifiedPosition +=
                    group.items.size
            }
            pageIndex++
        }
        (binding.vpEmojis.getChildAt(0) as? RecyclerView)?.let { recycler ->
            val groupLayoutManager =
                (
                    (recycler.layoutManager?.getChildAt(scrollGroupPosition) as ViewGroup?)
                        ?.findViewById<RecyclerView>(R.id.emojiList)
                )?.layoutManager as? GridLayoutManager
            // The grid's layout manager was looked up before this jump; switching without smooth
            // scroll moves straight to the page.
            binding.vpEmojis.setCurrentItem(scrollGroupPosition, false)
            scrollPending = true
            groupLayoutManager?.scrollToPositionWithOffset(scrollChildPosition, 0)
        }
    }

    private fun updateCategoryEmojis(
        category: String,
        categoryEmojis: List<EmojiIconDTO>,
    ) {
        // Only groups on the first page are searched; an unknown category leaves everything
        // unchanged.
        val adapter = pageAdapter
        adapter.items
            .firstOrNull()
            ?.groups
            ?.firstOrNull { it.header.category == category }
            ?.let { it.items as MutableList<EmojiIconDTO> }
            ?.apply {
                // The group's emoji list is cast to a mutable list and refilled in place, so the
                // existing page model keeps its identity and a rebind of page 0 shows the new
                // emojis.
                clear()
                addAll(categoryEmojis)
                adapter.notifyItemChanged(0)
            }
    }

    /**
     * Tablets report 0; other devices report the current height of the header strip.
     */
    fun getExtraHeight(): Int =
        if (resources.getBoolean(R.bool.isTablet)) {
            0
        } else {
            binding.rvSections.height
        }

    fun bindKeyboardService(keyboardService: KeyboardService) {
        // The service is cast to the input service type to read a string resource.
        val ime = keyboardService as KeyboardImeService
        val message =
            ime.getString(
                R.string.emoji_recent_empty_message,
            )
        val adapter = pageAdapter
        // Sets the message shown when the recent list is empty; page 0 is rebound to show it.
        adapter.title = message
        adapter.notifyItemChanged(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lifecycle follows window attachment. RESUMED lets uiScope run, and CREATED on
        // detach pauses lifecycle-bound work.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // onFinishInflate already registered the callback, so removing it first keeps a repeated
        // attach from adding a second copy.
        binding.vpEmojis.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.vpEmojis.registerOnPageChangeCallback(pageChangeCallback)
        // After onFinishInflate the collectors are still active and are not launched again; after
        // a detach cancelled them, they are relaunched here.
        if (job.children.none { it.isActive }) launchCollectors()
        updateJob =
            uiScope.launch {
                // Only emissions whose keyboard mode is EMOJI reach the collector.
                this@EmojiKeyboardView.locator.imeStateFlow
                    .map { it.keyboardMode }
                    .filter { it == KeyboardMode.EMOJI }
                    .collect {
                        // Emoji data is loaded the first time the emoji mode is shown
                        if (!loaded) {
                            loaded = true
                            this@EmojiKeyboardView.locator.getSessionController().start()
                        }
                    }
            }
    }

    override fun onDetachedFromWindow() {
        updateJob?.cancel()
        updateJob = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Cancels both collectors but leaves the scope usable for the next attach.
        job.cancelChildren()
        binding.vpEmojis.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Both adapters are created before any binding or collector can use them.
        emojiHeaderAdapter = EmojiHeaderAdapter(::selectHeader)
        pageAdapter =
            EmojiGroupAdapter(
                ::selectEmoji,
                keyClickHandler,
                emojiClickListener,
            )

        binding.run {
            rvSections.run {
                layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false,
                    )
                adapter = emojiHeaderAdapter
                setHasFixedSize(true)
                // Without an item animator, the full header rebinds from theme changes show no
                // item animations.
                itemAnimator = null
            }

            vpEmojis.run {
                adapter = pageAdapter

                registerOnPageChangeCallback(pageChangeCallback)
            }

            // Theme collection follows window attachment: it stops on detach and starts again on
            // the next attach.
            themeManager.themeFlow.collectIn(this@EmojiKeyboardView) { theme -> applyTheme(theme) }

            // Started here as well as on attach; the check in onAttachedToWindow keeps the two
            // paths from doubling them.
            launchCollectors()

            mediaInputBackspaceButton.setOnTouchListener(BackspaceTouchListener(this@EmojiKeyboardView))
        }
    }

    private fun launchCollectors() {
        scope.launch {
            // Each emission pairs a category with its emoji list; flowOn moves the upstream to the
            // IO dispatcher while updateCategoryEmojis runs on Main.
            this@EmojiKeyboardView.locator.getSessionController().state.flowOn(Dispatchers.IO).collect { (category, emojis) ->
                updateCategoryEmojis(category, emojis)
            }
        }

        // The controller's scope value is cast to a flow of page lists; every emission replaces
        // all pages and headers.
        scope.launch {
            (this@EmojiKeyboardView.locator.getSessionController().scope as Flow<List<EmojiPage>>).flowOn(Dispatchers.IO).collect { emojis ->
                setEmojis(emojis)
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // On API 35 and above, the bottom padding becomes the larger of the navigation bar and
        // caption bar bottom insets, e.g. 48 and 0 give 48, and it is set before super so the
        // measurement includes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val captionBarInsets = rootWindowInsets.getInsets(WindowInsets.Type.captionBar())
            val navBarInsets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars())
            binding.root.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    max(navBarInsets.bottom, captionBarInsets.bottom),
                )
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * Lets other classes run the page callback's scroll handling for a given view and event.
         */
        fun scrollToDirection(view: EmojiKeyboardView, direction: PageChangeListener.PageEvent) =
            view.pageChangeCallback.scrollToDirection(direction)
    }
}
