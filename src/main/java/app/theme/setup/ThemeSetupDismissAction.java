/*
 * Backward navigation wrapped as a Kotlin no-argument function. invoke asks the navigation
 * controller found from the theme setup fragment to go back and returns Unit, so it fits wherever
 * a () -> Unit callback is expected.
 */
package app.theme.setup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment;

import reflection.PropertyReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.FragmentNavigation;

/**
 * LAMBDA: NAVIGATE BACK
 */

public final class ThemeSetupDismissAction implements Function0 {

    public final ThemeSetupFragment fragment;

    public ThemeSetupDismissAction(ThemeSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PropertyReference<Object>[] propertyDelegates = ThemeSetupFragment.propertyDelegates;
        FragmentNavigation.findController(fragment).navigateBack();
        return Unit.INSTANCE;
    }

}
