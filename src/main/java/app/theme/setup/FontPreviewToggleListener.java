/*
 * Reacts to the theme setup toggle group. Whenever a button's checked state changes, the typeface
 * of that button's label is switched. When a button becomes checked, its id is mapped to an
 * install section, which the fragment's view model then selects.
 */
package app.theme.setup;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupBinding;

/**
 * TOGGLE LISTENER: FONT PREVIEW
 */

public final class FontPreviewToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final FragmentThemeSetupBinding binding;
    public final ThemeSetupFragment fragment;

    public FontPreviewToggleListener(FragmentThemeSetupBinding binding, ThemeSetupFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean isChecked) {
        // The checked button gets the bold typeface, the unchecked one the default
        TextView view = binding.toggleButtonGroup.findViewById(id);
        // This line runs for both checks and unchecks, so a button that loses selection goes back
        // to the default typeface.
        view.setTypeface(isChecked ? fragment.getBoldTypeface() : Typeface.DEFAULT);
        // Only a newly checked button selects a tab. An uncheck changes just the typeface.
        if (!isChecked) return;
        // Ids other than the three buttons below change only the typeface and select nothing.
        switch (id) {
            case R.id.buttonWallpaper:
                fragment.getViewModel().selectTab(InstallSection.WALLPAPER);
                break;
            case R.id.buttonWidgets:
                fragment.getViewModel().selectTab(InstallSection.WIDGETS);
                break;
            case R.id.buttonIcons:
                fragment.getViewModel().selectTab(InstallSection.ICONS);
                break;
        }
    }
}
