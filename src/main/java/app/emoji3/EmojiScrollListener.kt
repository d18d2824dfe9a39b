/*
 * Keeps the emoji header selection in step with the grid. On a qualifying scroll, it walks the
 * groups of the current pager page and adds up their sizes to find the group that holds the last
 * fully visible item. It then selects the header at that group index plus the page number, or -1
 * when nothing matches.
 */
package app.emoji3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView

class EmojiScrollListener(
    private val emojiKeyboardView: EmojiKeyboardView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Vertical-only scrolls are ignored unless scrollPending is set, and the flag is cleared
        // so that it triggers only once.
        if (emojiKeyboardView.scrollPending || dx != 0) {
            emojiKeyboardView.scrollPending = false

            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                // This is -1 when no item is fully visible, and -1 then matches group 0.
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val page = emojiKeyboardView.binding.vpEmojis.currentItem
                var prevIndex = 0
                var foundPosition = -1

                // Each group takes its items (the grid has no header rows)
                val groups = emojiKeyboardView.pageAdapter.items.getOrNull(page)?.groups
                if (groups != null) {
                    for ((i, group) in groups.withIndex()) {
                        // The bound advances past each group's items. With groups of 3 and 5
                        // items the bounds are 3 and 8, so position 7 matches group 1.
                        prevIndex += group.items.size
                        if (lastVisibleItemPosition < prevIndex) {
                            // The page number is added as an offset to the group index.
                            foundPosition = i + page
                            break
                        }
                    }
                }
                emojiKeyboardView.emojiHeaderAdapter.setSelectedPosition(foundPosition)
            }
        }
    }

}
