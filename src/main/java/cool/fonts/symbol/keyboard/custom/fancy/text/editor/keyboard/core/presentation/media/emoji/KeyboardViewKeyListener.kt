/*
 * Links emoji key touches to the keyboard view's popups: a press shows the key's hint popup, a
 * release or cancel hides all popups, and the extra height is read from the keyboard view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import app.keyboard.compose.ComponentLocator
import app.keyboard.popup.PopupController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKey
import app.keyboard.hint.KeyHintConfig

class KeyboardViewKeyListener(private val keyboardView: EmojiKeyboardView) : EmojiKeyView.KeyViewListener {
    /**
     * Built once per listener, so all keys sharing it use one popup controller.
     */
    private val presenter: PopupController<EmojiKeyboardView> = PopupController(
        keyboardView,
        ComponentLocator.locate(keyboardView).getCandidates()
    )

    override fun onRelease() {
        presenter.hidePopups()
    }

    override fun getExtraHeight(): Int = keyboardView.getExtraHeight()
    override fun showHint(key: EmojiKey, keyHintConfiguration: KeyHintConfig) {
        presenter.showPopup(key, keyHintConfiguration)
    }
}
