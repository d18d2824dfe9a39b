package sticker

import app.theme.group.HeaderItem

/**
 * Category header for font browser
 */
data class StickerFontCategoryHeader(
    val category: String,
    val title: String
) : HeaderItem()
