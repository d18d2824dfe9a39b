/*
 * Writes the selected sticker font item's id into the sticker-font section of the theme settings,
 * replacing any earlier id.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.key.StickerFontItem

class StickerFontSelectionSaver(
    private val item: StickerFontItem,
    private val manager: TextInputManagerImpl
) {

    suspend fun save() {

        val settings =
            manager.service.getThemeSettings().stickerFontSettings()

        settings.stickerFontId = item.id
    }

}
