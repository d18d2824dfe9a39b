/*
 * Turns each stored recent-emoji list into a ("Recent", icons) pair for a downstream collector,
 * copying the same four fields from entities into EmojiIconDTO.
 */
package app.emoji

import app.emoji2.EmojiIconDTO
import app.keyboard.data.EmojiIconEntity
import kotlinx.coroutines.flow.FlowCollector

class RecentEmojiCollector(
    val collector: FlowCollector<Pair<String, List<EmojiIconDTO>>>,
    dataSource: EmojiDataSourceImpl
) : FlowCollector<List<EmojiIconEntity>> {
    override suspend fun emit(value: List<EmojiIconEntity>) {
        // Newest first, capped at 36 entries
        val pair = "Recent" to value.reversed().take(36).map {
            EmojiIconDTO(
                emoji = it.emoji,
                category = it.category,
                unicodeVersion = it.unicodeVersion,
                skinTones = it.skinTones
            )
        }
        // Runs once per upstream list, so downstream sees every change the store emits.
        collector.emit(pair)
    }
}
