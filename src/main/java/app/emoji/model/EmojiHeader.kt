/*
 * Header item for one emoji category, holding its name and an icon resource.
 */
package app.emoji.model

import app.theme.group.HeaderItem

data class EmojiHeader(
    val category: String,
    val iconRes: Int
) : HeaderItem()
