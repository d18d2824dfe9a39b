/*
 * Kotlin zero-argument supplier that returns the fragment's tabs view model each time it is
 * invoked, so the view model is read when it is requested rather than when the supplier is built.
 */
package ui.keyboard.themes;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment;

import kotlin.jvm.functions.Function0;

public final class TabFragmentSupplier implements Function0 {
    public final KeyboardThemesTabFragment fragment;

    public TabFragmentSupplier(KeyboardThemesTabFragment keyboardThemesTabFragment) {
        this.fragment = keyboardThemesTabFragment;
    }

    @Override
    public final Object invoke() {
        KeyboardThemesTabFragment.Companion companion = KeyboardThemesTabFragment.Companion;
        // Calls the fragment's getter on every invoke and caches nothing here.
        return this.fragment.getTabsViewModel();
    }
}
