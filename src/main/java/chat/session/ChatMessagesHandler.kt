/*
 * Another callback switched on the integer f: 0 shows a new chat list and scrolls toward its end,
 * 1 tests two symbols for equal value, and any other f collapses an expanded category list and
 * scrolls the font list to the given position.
 */
package chat.session

import androidx.lifecycle.lifecycleScope
import app.symbols.model.Symbol
import chat.ChatMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment
import kotlinx.coroutines.launch

class ChatMessagesHandler(private val fn: Any, private val f: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (f) {
        0 -> {
            fn as KeyboardUserTestChatFragment; p1 as List<*>
            fn.chatAdapter.submitList(p1 as List<ChatMessage>); fn.binding.rvMessages.smoothScrollToPosition(fn.chatAdapter.itemCount)
        }

        1 -> {
            fn as Symbol; p1 as Symbol; p1.value == fn.value
        }

        else -> {
            fn as FontHeaderView; p1 as Int
            // Returns Unit explicitly, so this branch, like branch 0, has no meaningful result;
            // branch 1 returns a Boolean.
            if (fn.isExpanded) fn.toggleCategoryList(); fn.lifecycleScope.launch { fn.binding.rvFontList.scrollToPosition(p1) }; Unit
        }
    }
}
