/*
 * Maps one character to its styled form in the selected Unicode font, for use as a per-character
 * transform function.
 */
package app.fonts.dressing;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;

import app.keyboard.model.UnicodeFont;

import kotlin.jvm.functions.Function1;

import ui.fontdressing.SelectedFontDressingUi;

public final class CharacterMapper implements Function1 {
    public final SelectedFontDressingUi fontDressing;

    public CharacterMapper(SelectedFontDressingUi fontDressing) {
        this.fontDressing = fontDressing;
    }

    @Override
    public final Object invoke(Object character) {
        char charValue = (Character) character;
        // The lookup key is the character as a one-character string, and the stored key's getKey()
        // supplies the replacement text. A non-Character argument fails at the cast above.
        UnicodeFont.Key key = (UnicodeFont.Key) this.fontDressing.getUnicodeFont().getValues().get(String.valueOf(charValue));
        if (key != null) {
            return key.getKey();
        }
        // Characters without a mapping are kept as they are.
        return String.valueOf(charValue);
    }
}
