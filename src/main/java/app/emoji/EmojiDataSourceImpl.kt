/*
 * Builds the emoji keyboard's tab pages on a background coroutine and records emojis the user
 * picks as recents. start loads stored recents and the provider's emojis, merges them into ordered
 * categories, and emits one EmojiPage per category on a replaying shared flow exposed as scope.
 * state wraps the store's live recent-emoji flow so callers get refreshed Recent lists.
 * handleAction writes a picked emoji to the store, and clear cancels the shared scope, after which
 * neither start nor handleAction runs its work.
 */
package app.emoji

import android.graphics.Paint
import app.di2.AppComponents
import app.emoji.model.EmojiHeader
import app.emoji.model.EmojiPage
import app.emoji2.EmojiIconDTO
import app.keyboard.data.EmojiIconEntity
import app.keyboard.session.KeyboardSessionController
import logging.AppLogger
import app.symbols.RetryHandler
import app.symbols.SymbolsHolder
import app.theme.group.ItemGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EmojiDataSourceImpl(
    val emojiProvider: EmojiDataSource,
    val emojiGroupTypesConverter: SymbolsHolder,
    val emojiPageConverter: RetryHandler,
    databaseManager: AppComponents
) : KeyboardSessionController {
    val recentStore = databaseManager.crashReporter
    /**
     * Used only to test whether the device font can render each emoji.
     */
    val glyphPaint = Paint()

    companion object

    /**
     * Keeps up to six past emissions for late collectors; start checks this cache to avoid
     * rebuilding pages.
     */
    private val recentChannel = MutableSharedFlow<List<EmojiPage>>(
        replay = 6
    )
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; IO suits the store reads
     * and writes.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun start() {
        AppLogger.log("[Global Fonts]prepareEmoji")
        coroutineScope.launch {
            // A page list already emitted means the pages are built, so repeated start calls
            // return early.
            if (recentChannel.replayCache.firstOrNull() != null) {
                return@launch
            }
            val emojiPages = prepareAllEmoji()
            // The category order of prepareAllEmoji survives map and toMap, so Recent stays first;
            // an unlisted category gets icon 0.
            val pages = emojiPages.map { (cat, list) ->
                val icon = when(cat) {
                    "Smileys & People" -> R.drawable.ic_emoji_people
                    "Recent" -> R.drawable.ic_emoji_recents
                    "Food & Drink" -> R.drawable.ic_emoji_food
                    "Travel & Places" -> R.drawable.ic_emoji_travel
                    "Objects" -> R.drawable.ic_emoji_objects
                    "Symbols" -> R.drawable.ic_emoji_symbols
                    "Flags" -> R.drawable.ic_emoji_flags
                    "Activity" -> R.drawable.ic_emoji_activities
                    "Animals & Nature" -> R.drawable.ic_emoji_animals
                    else -> 0
                }
                // Every page holds exactly one group, headed by the category name and its icon.
                cat to EmojiPage(
                    groups = mutableListOf(
                        ItemGroup(
                            header = EmojiHeader(cat, icon),
                            items = list.toMutableList()
                        )
                    )
                )
            }.toMap()
            recentChannel.emit(pages.values.toMutableList())
        }
    }

    /**
     * Returns categories in insertion order, with Recent first, followed by provider categories in
     * the order they first appear.
     */
    private suspend fun prepareAllEmoji(): LinkedHashMap<String, MutableList<EmojiIconDTO>> {
        val grouped = LinkedHashMap<String, MutableList<EmojiIconDTO>>()
        val recentEmojiEntities = recentStore.getRecentEmojis()
        // Recents are taken in reversed store order and capped at 36, so 50 stored entries yield
        // 36.
        grouped["Recent"] = recentEmojiEntities.reversed().take(36).map { it ->
            EmojiIconDTO(
                emoji = it.emoji,
                category = it.category,
                unicodeVersion = it.unicodeVersion,
                skinTones = it.skinTones
            )
        }.toMutableList()
        val emojiIconDTOS = emojiProvider.emojis

        // Emojis the font cannot draw are dropped before grouping, so they never reach any tab.
        val list = emojiIconDTOS.filter { emojiIconDTO ->
            glyphPaint.hasGlyph(emojiIconDTO.emoji)
        }

        val emojiDTOMapList = list.groupBy {
            it.category
        }.mapValues {
            it.value.toMutableList()
        }
        emojiDTOMapList.entries.forEach { (cat, list) ->
            // Merge Unicode group names into the keyboard's tab names
            val converted = when (cat) {
                "Smileys & Emotion", "People & Body" -> "Smileys & People"
                "Activities" -> "Activity"
                else -> cat
            }
            // Appends instead of replacing, so "Smileys & Emotion" and "People & Body" share one
            // list in the order they are met; for example, 3 items plus 4 items give 7.
            val merged = grouped[converted] ?: mutableListOf<EmojiIconDTO>()
            merged += list.toMutableList()
            grouped[converted] = merged
        }
        return grouped
    }

    override val scope: MutableSharedFlow<List<EmojiPage>>
        get() = recentChannel
    /**
     * Each read builds a new flow wrapper over the store's recent-emoji flow.
     */
    override val state: RecentEmojiFlow
        get() {
            return RecentEmojiFlow(
                recentStore.recentEmojisFlow(),
                this
            )
        }

    /**
     * Cancelling the scope's Job is final: later launches in start or handleAction are cancelled
     * before running.
     */
    override fun clear() {
        coroutineScope.coroutineContext.cancel()
    }

    /**
     * Stores the pick asynchronously; pages already emitted on scope are not rebuilt here.
     */
    override fun handleAction(last: EmojiIconDTO) {
        coroutineScope.launch {
            val emojiIconEntity = EmojiIconEntity(
                emoji = last.emoji,
                category = last.category,
                unicodeVersion = last.unicodeVersion,
                skinTones = last.skinTones
            )
            recentStore.insertRecentEmoji(emojiIconEntity)
        }
    }
}
