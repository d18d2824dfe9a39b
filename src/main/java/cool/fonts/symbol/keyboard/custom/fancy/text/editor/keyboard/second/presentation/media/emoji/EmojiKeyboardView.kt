/*
 * Builds the emoji panel of the keyboard: a horizontal header strip above a pager of emoji pages,
 * filled from the service's emoji source while the view is attached to a window. Construction
 * looks up three child views by ID. onFinishInflate wires the adapters, theme collection and
 * backspace touch handling. Each attach starts two emoji collectors and registers the page
 * callback, and each detach removes both. A full page list resets both adapters, while a category
 * update rewrites one group of the first page in place. Picking a header scrolls to that group,
 * and picking an emoji commits it through the service.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.color_picker.BackspaceTouchListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.dto.EmojiDto
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiHeader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiPage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.interfaces.Florisboard
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.current
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * View that manages the emoji keyboard UI.
 */
@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class EmojiKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    /**
     * A SupervisorJob keeps one failing collector from cancelling its sibling, and detach uses
     * cancelChildren rather than cancel so this job stays usable for launches on the next attach.
     */
    private val viewJob = SupervisorJob()
    /**
     * Main.immediate runs adapter updates on the main thread without re-posting when the caller is
     * already there.
     */
    private val scope = CoroutineScope(viewJob + Dispatchers.Main.immediate)

    // Set once the pager has been moved to the page of a selected header.
    var isSwitchingToSectionFromEmoji = false

    /**
     * Looked up on every access instead of being cached, so each attach reads whatever current()
     * returns at that moment.
     */
    private val serviceContract: Florisboard
        get() = Florisboard.current()

    /**
     * Reading either adapter before onFinishInflate assigns it throws IllegalStateException, so
     * every method that uses them depends on inflation having finished.
     */
    private var headerAdapter by Delegates.notNull<EmojiHeaderAdapter>()
    private var pageAdapter by Delegates.notNull<EmojiPageAdapter>()

    private val keyListener: EmojiKeyView.KeyViewListener = EmojiKeyViewListener(this)

    private val binding: com.giphy.sdk.ui.databinding.e

    init {
        // Inflating with this view as root adds the layout's children to this LinearLayout, which
        // is where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.second_keyboard_layout_emoji, this)

        // Each lookup throws with the resource name when the layout lacks the ID, so a mismatched
        // layout fails here at construction.
        val backspaceButton = androidx.appcompat.g.e(this, R.id.media_input_backspace_button) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.media_input_backspace_button)
            )
        val rvSections = androidx.appcompat.g.e(this, R.id.rvSections) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.rvSections)
            )
        val vpEmojis = androidx.appcompat.g.e(this, R.id.vpEmojis) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.vpEmojis)
            )
        binding = com.giphy.sdk.ui.databinding.e(this, backspaceButton, rvSections, vpEmojis)
        isClickable = true
        isFocusable = true
        orientation = VERTICAL
    }

    private val keyboardDelegate = HeaderKeyboard(this)

    /**
     * Kept in a field so that detach unregisters the same instance that attach registered.
     */
    private val onPageChangeCallback = PageSelectionCollector(PageSelectedHandler(this), PageScrollHandler(this))

    override fun onFinishInflate() {
        super.onFinishInflate()

        // onFinishInflate runs only when this view is inflated from XML, so that is the only path
        // that creates the adapters.
        this.headerAdapter = EmojiHeaderAdapter(::selectHeader)
        this.pageAdapter = EmojiPageAdapter(
            ::selectEmoji,
            keyboardDelegate,
            keyListener
        )

        (binding.d as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = headerAdapter
            setHasFixedSize(true)
            // With no animator, the full rebind in applyTheme redraws the headers without change
            // animations.
            itemAnimator = null
        }

        (binding.e as ViewPager2).apply {
            adapter = pageAdapter
        }

        // Collects theme changes once the view is laid out and stops when it is detached.
        val themeFlow: Flow<Theme> = ThemeProvider.get().themeFlow
        val weakView = WeakReference<View>(this)
        // This job is separate from viewJob, so theme collection follows attach and detach on its
        // own terms.
        val observerJob = SupervisorJob()
        val observerScope = CoroutineScope(
            observerJob + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable)
            }
        )
        // doOnLayout runs at once if the view is already laid out with no pending layout,
        // otherwise after the next layout pass.
        weakView.get()?.doOnLayout {
            observerScope.launch {
                // distinctUntilChanged skips an emission equal to the previous theme, so the
                // header adapter is not rebound for no change.
                themeFlow.distinctUntilChanged().collect { theme ->
                    applyTheme(theme)
                }
            }
        }
        // After inflation the view is not attached yet, so this waits for attach, then the next detach.
        weakView.get()?.doOnAttach { attached ->
            attached.doOnDetach {
                // A cancelled job stays cancelled, and onFinishInflate does not run again, so
                // theme updates stop at the first detach.
                observerJob.cancel()
            }
        }

        (binding.c as AppCompatImageView).setOnTouchListener(BackspaceTouchListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered once per attach; detach removes it again.
        (binding.e as ViewPager2).registerOnPageChangeCallback(onPageChangeCallback)

        // flowOn moves the upstream work to IO, while collect still runs on Main, where the
        // adapters are touched.
        scope.launch {
            serviceContract.emojiSource().categoryUpdates().flowOn(Dispatchers.IO).collect { (category, emojis) ->
                updateCategoryEmojis(category, emojis)
            }
        }

        scope.launch {
            // Each emission replaces every page and header.
            serviceContract.emojiSource().pages().flowOn(Dispatchers.IO).collect { emojiList ->
                setEmojis(emojiList)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops both emoji collectors before the pager callback is removed; the next attach starts
        // them again.
        viewJob.cancelChildren()
        (binding.e as ViewPager2).unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDetachedFromWindow()
    }

    /**
     * Updates the emojis and headers.
     */
    private fun setEmojis(pages: List<EmojiPage>) {
        // offscreenPageLimit set to the page count keeps every page's view built, which
        // selectHeader relies on to find the target page's grid.
        pageAdapter.submit(pages.toMutableList())
        (binding.e as ViewPager2).offscreenPageLimit = pages.size

        // Groups from all pages are flattened in page order, giving one header entry per group.
        headerAdapter.submit(
            pages.flatMap { page ->
                page.groups
            }
        )
    }

    // Only the groups of the first page are replaced in place.
    private fun updateCategoryEmojis(category: String, emojis: List<EmojiDto>) {
        // Only groups on the first page are matched by category; with no pages or no match, the
        // update is dropped.
        val group = pageAdapter.items.firstOrNull()?.groups?.firstOrNull { it.key.category == category }
        group?.items?.let { items ->
            items.clear()
            items.addAll(emojis)
            // The group's list is cleared and refilled in place, so the first page is rebound to
            // show the new contents.
            pageAdapter.notifyItemChanged(0)
        }
    }

    private fun applyTheme(theme: Theme) {
        val iconColor = theme.getAttr(Theme.ThemeKeys.HEADER_ICON).toSolidColor().color
        val selectedIconColor = theme.getAttr(Theme.ThemeKeys.HEADER_ICON_SELECTED).toSolidColor().color
        headerAdapter.apply {
            this.iconColor = iconColor
            this.selectedIconColor = selectedIconColor
        }
        // Every header icon may change color, so the whole adapter is rebound.
        headerAdapter.notifyDataSetChanged()
        val backspaceIconColor = theme.getAttr(Theme.ThemeKeys.BACKSPACE_ICON).toSolidColor().color
        (binding.c as AppCompatImageView).drawable.setTint(backspaceIconColor)
    }

    /**
     * Height of the section bar, or 0 on tablets.
     */
    fun getExtraHeight() = if (resources.getBoolean(R.bool.isTablet)) {
        0
    } else {
        (binding.d as RecyclerView).height
    }

    private fun selectHeader(header: EmojiHeader) {
        // If no group matches, the pair stays (-1, -1) and is still passed on below.
        var position = Pair(-1, -1)
        pages@ for ((pageIndex, page) in pageAdapter.items.withIndex()) {
            // The offset counts flat rows in the page grid. For example, group A with 3 emojis
            // starts at 0, B at 0+1+3 = 4, and C after a 5-emoji B at 4+1+5 = 10.
            var offset = 0
            for (group in page.groups) {
                if (header == group.key) {
                    position = Pair(pageIndex, offset)
                    break@pages
                }
                // Each group takes its header row plus its emojis.
                offset++
                offset += group.items.size
            }
        }

        val (pageIndex, index) = position
        val vpEmojis = binding.e as ViewPager2
        // ViewPager2's first child is its internal RecyclerView; without it there is nothing to
        // scroll.
        val pagesView = vpEmojis.getChildAt(0) as? RecyclerView ?: return
        // inner is null when the target page's view is not bound, and then only the pager moves.
        val inner = ((pagesView.layoutManager
            ?.findViewByPosition(pageIndex) as ViewGroup?)
            ?.getChildAt(0) as? RecyclerView)
            ?.layoutManager as? GridLayoutManager
        // false jumps straight to the page without a smooth scroll.
        vpEmojis.setCurrentItem(pageIndex, false)
        isSwitchingToSectionFromEmoji = true
        // Offset 0 puts the group's header row at the top of the grid.
        inner?.scrollToPositionWithOffset(index, 0)
    }

    private fun selectEmoji(selection: Pair<EmojiKeyData, EmojiDto>) {
        // The key data and the emoji entry are passed together to commitEmoji.
        val (keyData, emoji) = selection
        com.google.android.material.a.j(this).emojiInput().commitEmoji(keyData, emoji)
    }
}
