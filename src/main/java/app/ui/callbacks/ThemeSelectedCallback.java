/*
 * Adapts a one-argument Kotlin function to KeyboardThemesView's static onThemeSelected, keeping
 * the view in a field so that each invocation passes it along with the selected item.
 */
package app.ui.callbacks;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView;

import app.keyboard.theme6.KeyboardThemeItem;

import kotlin.jvm.functions.Function1;

public final class ThemeSelectedCallback implements Function1 {
    public final KeyboardThemesView themesView;

    public ThemeSelectedCallback(KeyboardThemesView keyboardThemesView) {
        this.themesView = keyboardThemesView;
    }

    @Override
    public final Object invoke(Object item) {
        // Throws ClassCastException if item is not a KeyboardThemeItem, and returns whatever
        // onThemeSelected returns.
        return KeyboardThemesView.onThemeSelected(this.themesView, (KeyboardThemeItem) item);
    }
}
