/*
 * Declares a contract exposing a shared flow and a RecentEmojiFlow state, with start, action and
 * clear operations.
 */
package app.keyboard.session

import app.emoji.RecentEmojiFlow
import app.emoji2.EmojiIconDTO
import kotlinx.coroutines.flow.SharedFlow

interface KeyboardSessionController {

    val scope: SharedFlow<*>
    val state: RecentEmojiFlow

    fun start()
    fun handleAction(action: EmojiIconDTO)
    fun clear()
}
