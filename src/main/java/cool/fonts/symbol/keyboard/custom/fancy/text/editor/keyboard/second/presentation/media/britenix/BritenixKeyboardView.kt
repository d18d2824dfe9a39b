/*
 * Shows britenix items in a horizontal grid of three rows, grouped into pages that each begin with
 * a header cell, plus a separate strip of headers for jumping between pages. While the view is
 * attached, it collects pages from keyboardComponent's view model on a background scope and passes
 * each emitted list to showKaomojis on the main thread. Tapping a header scrolls the grid to that
 * page's header cell. Scrolling the grid finds the page that holds the first visible item, marks
 * it in the header strip and brings it into view. Theme colors tint the backspace icon and are
 * forwarded to the view model's setColors.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.britenix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.color_picker.BackspaceTouchListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.SecondKeyboardKaomojisViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder.FontBuilderAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.kaomoji.Kaomoji
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.kaomoji.KaomojiHeader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BritenixKeyboardView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; cancelling its children on detach
     * stops the page collection.
     */
    private val job = SupervisorJob()
    /**
     * Collection runs on Default, so anything that touches views has to switch to Main itself.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)
    private val binding =
        SecondKeyboardKaomojisViewBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new collection starts on every attach, because detach only cancels the children of job
        // and leaves job able to launch again.
        scope.launch {
            keyboardComponent.viewModel().britenixPages().collect {
                withContext(Dispatchers.Main) { showKaomojis(this@BritenixKeyboardView, it) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren is used instead of cancel so the same scope can start a new collection on
        // the next attach.
        job.cancelChildren()
    }

    private val headerAdapter = BritenixHeaderAdapter(::selectHeader)

    private val britenixAdapter = BritenixAdapter(::selectBritenix)

    private fun selectHeader(header: KaomojiHeader) {
        // Gives the flat grid position of the chosen page's header cell, counted over
        // headerAdapter.pages, or -1 when no page has this header; an offset of 0 puts that cell
        // at the leading edge.
        val itemsBefore = if (headerAdapter.pages.none { header == it.header }) {
            -1
        } else {
            // Each page takes its britenix count plus one header cell, so pages of 5 and 3 put the
            // third header at position 6 + 4 = 10.
            headerAdapter.pages.takeWhile { header != it.header }.sumOf { it.kaomojis.size + 1 }
        }
        (binding.rvBritenix.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
           itemsBefore,
           0
        )
    }

    private fun selectBritenix(britenix: Kaomoji) {
        // Only the item's text reaches the app view model, and the analytics event is logged after
        // it.
        appComponent.viewModel().selectBritenix(britenix.text)
        appComponent.analytics().log(FontBuilderAnalyticsEvent(2))
    }


    /**
     * In this horizontal grid a header cell takes every span (3 rows), so each page starts in a
     * fresh column. Ordinary cells take one span, and the fallback is 1 if the layout manager is
     * not a GridLayoutManager.
     */
    private val spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (britenixAdapter.isHeaderPosition(position)) {
                (binding.rvBritenix.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            } else {
                1
            }
        }
    }

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        private var previousDx = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Direction is judged by the sign of this dx.
            val scrolledForward = dx > 0
            previousDx = dx
            val britenixLayoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
            // The loop accumulates each page's size plus one header cell and stops at the first
            // page whose running total passes the position. With pages of 5 and 3, the totals are
            // 6 and 10, so position 7 gives index 1 and position 10 or more gives -1.
            val position = britenixLayoutManager.findFirstVisibleItemPosition()
            var count = 0
            // Index of the page that contains the first visible item, -1 if none
            val selectedIndex = headerAdapter.pages.indexOfFirst {
                count += 1 + it.kaomojis.size
                position < count
            }
            headerAdapter.selectPage(selectedIndex)
            val headersLayoutManager = binding.rvHeaders.layoutManager  as? LinearLayoutManager ?: return
            // The strip only moves when the selected header has left its view in the scroll
            // direction, past the last visible header going forward or before the first going
            // back; otherwise it stays where it is.
            if (scrolledForward && headersLayoutManager.findLastVisibleItemPosition() < selectedIndex) {
                headersLayoutManager.scrollToPosition(selectedIndex)
            } else if (!scrolledForward && headersLayoutManager.findFirstVisibleItemPosition() > selectedIndex) {
                headersLayoutManager.scrollToPosition(selectedIndex)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val themeFlow: Flow<Theme> = ThemeProvider.instance().themeFlow
        val onTheme: (Theme) -> Unit = { theme ->
            binding.mediaInputBackspaceButton.drawable.setTint(
                ColorUtils.setAlphaComponent(theme.resolve(Theme.ThemeKeys.ICON).color().argb, 255),
                )
            keyboardComponent.viewModel().setColors(
                theme.resolve(Theme.ThemeKeys.BACKGROUND).color().argb,
                theme.resolve(Theme.ThemeKeys.FOREGROUND).color().argb,
                theme.resolve(Theme.ThemeKeys.ACCENT).color().argb,
                theme.resolve(Theme.ThemeKeys.ACCENT_FOREGROUND).color().argb,
            )
        }
        // Theme updates are collected once the view is laid out; the observer job is
        // cancelled on the first detach.
        val viewReference = WeakReference<View>(this)
        // Failures in theme collection are logged through Timber rather than propagated.
        val exceptionHandler = CoroutineExceptionHandler { _, exception -> Timber.e(exception) }
        val observerJob = SupervisorJob()
        // Main.immediate lets onTheme run straight away when emission already happens on the main
        // thread.
        val observerScope = CoroutineScope(observerJob + Dispatchers.Main.immediate + exceptionHandler)
        viewReference.get()?.let { view ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                observerScope.launch { themeFlow.distinctUntilChanged().collect(onTheme) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        changedView: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing the listener first means a later layout cannot launch a second
                        // collector.
                        changedView.removeOnLayoutChangeListener(this)
                        observerScope.launch { themeFlow.distinctUntilChanged().collect(onTheme) }
                    }
                })
            }
        }
        viewReference.get()?.let { view ->
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attachedView: View) {
                }

                override fun onViewDetachedFromWindow(detachedView: View) {
                    view.removeOnAttachStateChangeListener(this)
                    // Unlike job, observerJob is cancelled outright, so nothing can be launched in
                    // observerScope afterwards and theme updates do not resume on re-attach.
                    observerJob.cancel()
                }
            })
        }
        // Being clickable makes touches that land on the panel itself be consumed here.
        isClickable = true
        isFocusable = true
        binding.rvHeaders.adapter = headerAdapter
        binding.rvHeaders.setHasFixedSize(true)
        // With no item animator, selection changes redraw in place without change animations.
        binding.rvHeaders.itemAnimator = null
        with(binding.rvBritenix) {
            // The grid has 3 rows and scrolls horizontally. The span lookup is attached before the
            // adapter so header cells are sized correctly from the first layout.
            val gridLayoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false).apply {
                spanSizeLookup = this@BritenixKeyboardView.spanSizeLookup
            }
            layoutManager = gridLayoutManager
            adapter = britenixAdapter
            setHasFixedSize(true)
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
        // Touch handling for backspace is delegated to BackspaceTouchListener, which receives this
        // view.
        binding.mediaInputBackspaceButton.setOnTouchListener(BackspaceTouchListener(this))
    }
}
