package sticker

import app.theme.group.ContentItem
import font.item.StickerFontItem

/**
 * Data class representing a font item within a sticker font category
 */
data class StickerFontSection(
    val category: String,
    val fontItem: StickerFontItem
) : ContentItem()
