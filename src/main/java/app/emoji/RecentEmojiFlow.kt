/*
 * A cold flow: each collect subscribes to the stored recent-emoji flow and relays every list as a
 * Recent-tab pair.
 */
package app.emoji

import app.emoji2.EmojiIconDTO
import app.keyboard.data.EmojiIconEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentEmojiFlow(
    val upstream: Flow<List<EmojiIconEntity>>,
    val dataSource: EmojiDataSourceImpl
) : Flow<Pair<String, List<EmojiIconDTO>>> {
    /**
     * Suspends for as long as the upstream runs, and each collector gets its own adapter.
     */
    override suspend fun collect(collector: FlowCollector<Pair<String, List<EmojiIconDTO>>>) {
        upstream.collect(
            RecentEmojiCollector(collector, dataSource)
        )
    }
}
