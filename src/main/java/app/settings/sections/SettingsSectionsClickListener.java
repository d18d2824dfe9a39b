/*
 * Click handler for the keyboard settings sections screen that navigates up one destination.
 * findNavController throws if the fragment is not inside a navigation host, so the fragment must
 * be hosted by one when clicked.
 */
package app.settings.sections;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class SettingsSectionsClickListener implements View.OnClickListener {
    public final KeyboardSettingsSectionsFragment fragment;
    public SettingsSectionsClickListener(KeyboardSettingsSectionsFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
