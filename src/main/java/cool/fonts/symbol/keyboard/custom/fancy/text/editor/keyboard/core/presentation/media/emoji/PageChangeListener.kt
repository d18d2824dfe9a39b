/*
 * Passes ViewPager2 page changes on: a selected page goes to select, and a change of the leading
 * page index during a scroll goes to scrollToDirection.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val select: (Int) -> Unit,
    internal val scrollToDirection: (PageEvent) -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    private var lastOffset = 0f
    private var currentPage = 0

    sealed interface PageEvent {
        data class Start(val page: Int) : PageEvent
        data class End(val page: Int) : PageEvent
    }


    override fun onPageScrolled(i: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Start when the offset fell since the last call, else End; lastOffset 0.98 then i=1,
        // offset 0.0 gives Start(1).
        val event =
            if (lastOffset > positionOffset) PageEvent.Start(i) else PageEvent.End(i)
        lastOffset = positionOffset
        if (currentPage != i) {
            scrollToDirection(event)
            currentPage = i
        }
    }

    override fun onPageSelected(position: Int) {
        // Reset so the next scroll compares against this page's resting offset.
        lastOffset = 0f
        currentPage = position
        select(position)
    }
}
