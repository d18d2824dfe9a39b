/*
 * Maps any Int to a fresh default StickerTextKeyboardView.Params and ignores the argument on every
 * call.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.keyboard

object StickerTextKeyboardViewFactory : (Int) -> StickerTextKeyboardView.Params {
    override fun invoke(data: Int): StickerTextKeyboardView.Params {
        return StickerTextKeyboardView.Params()
    }
}
