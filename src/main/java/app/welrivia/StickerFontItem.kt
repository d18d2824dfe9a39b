package app.welrivia

/** A sticker font of the keyboard's sticker-font header: font.item.StickerFontItem under this name. */
typealias StickerFontItem = font.item.StickerFontItem
