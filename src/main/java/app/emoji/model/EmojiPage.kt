package app.emoji.model

import app.emoji2.EmojiIconDTO
import app.theme.group.ItemGroup

/**
 * groups holds the page's emoji groups; equality compares its elements in order.
 */
data class EmojiPage(
    val groups: MutableList<ItemGroup<EmojiHeader, EmojiIconDTO>>
)
