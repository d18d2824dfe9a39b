package app.settings.sections;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment;

import navigation.FragmentNavigation;
import reflection.DelegatedProperty;

/**
 * Back action: finds the fragment's navigation controller and navigates back through it; the
 * clicked view is ignored.
 */
public final class SettingsSectionsClickListener implements View.OnClickListener {
    public final KeyboardSettingsSectionsFragment fragment;
    public SettingsSectionsClickListener(KeyboardSettingsSectionsFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View view) {
        DelegatedProperty<Object>[] delegatedProperties = KeyboardSettingsSectionsFragment.delegatedProperties;
        FragmentNavigation.findController(this.fragment).navigateBack();
    }
}
