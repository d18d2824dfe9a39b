/*
 * Function1 whose behaviour is fixed by the type given at construction. Type 0 treats target as
 * the keys-editor fragment and seeds its text color selector from a ThemeColor. Every other type
 * treats target as a d4_2 state and the argument as an r1.d_2, making one call on the argument
 * guarded by a b0_2 comparison.
 */
package app.keyboard.buttonpreset;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorKeysBinding;
import colorpicker.ThemeColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import p1.b0_2;
import s0.d4_2;

public final class UpdateHandler implements Function1 {
    public final int type;
    public final Object target;

    public UpdateHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        int type = this.type;
        Object target = this.target;

        // Target and argument are cast inside each branch, so a handler built with a type that
        // does not match its target fails with ClassCastException on its first invoke.
        switch (type) {
            // Type 0: target is the fragment. A non-null ThemeColor becomes the text color
            // selector's initial value, and null is ignored.
            case 0: {
                KeyboardThemeEditorKeysFragment fragment = (KeyboardThemeEditorKeysFragment) target;
                ThemeColor state = (ThemeColor) it;
                if (state != null) {
                    FragmentKeyboardThemeEditorKeysBinding binding = fragment.getBinding$fonts_keyboard();
                    binding.selectorTextColor.setInitial(state);
                }
                return Unit.INSTANCE;
            }
            default: {
                d4_2 colorState = (d4_2) target;
                r1.d_2 drawScope = (r1.d_2) it;
                long color = ((b0_2) colorState.getValue()).a;
                if (!b0_2.c(color, b0_2.f)) {
                    r1.d_2.u(drawScope, color, 0L, 126);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
