package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview

import android.view.View

/** The copy button of the sticker-font field: hands the field's text on to be committed. */
class EffectsCallback(private val view: WelriViaInputView) : (View) -> Unit {
    override fun invoke(button: View) {
        view.onSendStickerFontText(view.binding.etStickerText.text?.toString().orEmpty())
    }
}
