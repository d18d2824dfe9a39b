package app.keyboard.session

import app.emoji.RecentEmojiFlow
import app.emoji2.EmojiIconDTO
import app.fonts.util.k1_2

/**
 * Implementations own scope and state as well as the start and clear calls.
 */
interface KeyboardSessionController {

    val scope: k1_2
    val state: RecentEmojiFlow

    fun start()
    fun handleAction(action: EmojiIconDTO)
    fun clear()
}
