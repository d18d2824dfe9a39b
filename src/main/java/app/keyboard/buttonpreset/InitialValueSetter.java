package app.keyboard.buttonpreset;

import app.ui.binding2.ColorPickerBinding;
import colorpicker.ThemeColor;
import i20.m_2;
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
        m_2<Object>[] propertyDelegates = KeyboardThemeEditorKeysFragment.propertyDelegates;
        KeyboardThemeEditorKeysFragment fragment = this.owner;
        // A null ThemeColor leaves the selector untouched. This mirrors UpdateHandler type 0,
        // which sets the secondary selector instead of the primary.
        if (state != null) {
            m_2<Object> property = KeyboardThemeEditorKeysFragment.propertyDelegates[0];
            ColorPickerBinding binding = (ColorPickerBinding) fragment.binding.getValue(fragment, property);
            binding.primaryColorSelector.setInitial(state);
        }
        return Unit.INSTANCE;
    }
}
