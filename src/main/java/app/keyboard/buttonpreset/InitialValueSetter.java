package app.keyboard.buttonpreset;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorKeysBinding;
import colorpicker.ThemeColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitialValueSetter implements Function1 {
    public final KeyboardThemeEditorKeysFragment owner;

    public InitialValueSetter(KeyboardThemeEditorKeysFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        ThemeColor state = (ThemeColor) it;
        KeyboardThemeEditorKeysFragment fragment = this.owner;
        // A null ThemeColor leaves the selector untouched. This mirrors UpdateHandler type 0,
        // which sets the text color selector instead of this keyboard color one.
        if (state != null) {
            FragmentKeyboardThemeEditorKeysBinding binding = fragment.getBinding$fonts_keyboard();
            binding.selectorKeyboardColor.setInitial(state);
        }
        return Unit.INSTANCE;
    }
}
