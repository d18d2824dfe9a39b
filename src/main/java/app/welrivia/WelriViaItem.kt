package app.welrivia

/** A sticker font of the keyboard's sticker-font header: font.item.WelriViaItem under this name. */
typealias WelriViaItem = font.item.WelriViaItem
