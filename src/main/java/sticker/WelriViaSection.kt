package sticker

import app.theme.group.ContentItem
import font.item.WelriViaItem as StickerFontItem

/**
 * Data class representing a font item within a sticker font category
 */
data class WelriViaSection(
    val category: String,
    val fontItem: StickerFontItem
) : ContentItem()
