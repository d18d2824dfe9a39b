/*
 * Returns a new default TextKeyboardView.Params for any Int input, which it never reads.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.keyboard

object TextKeyboardViewFactory : (Int) -> TextKeyboardView.Params {
    override fun invoke(data: Int): TextKeyboardView.Params {
        return TextKeyboardView.Params()
    }
}
