/*
 * EmojiKey is a key layout built from a KeyboardConfig. It keeps that config as model and holds
 * mutable emoji data and a popup set, each starting as a freshly constructed default instance.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji

import app.keyboard.presentation.KeyLayoutBase
import app.keyboard.presentation.KeyboardConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet

class EmojiKey(data : KeyboardConfig) : KeyLayoutBase(data) {
    /**
     * This is the same config instance that is passed to the KeyLayoutBase constructor.
     */
    val model = data

    var emojiData: EmojiKeyData = EmojiKeyData()

    var popupSet: PopupSet<EmojiKeyData> = PopupSet()

    companion object {
        // Created once, when the companion object is first initialised, and shared by every caller
        // that reads DEFAULT.
        val DEFAULT = EmojiKey(EmojiKeyData.DEFAULT)
    }
}
