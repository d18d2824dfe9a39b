/*
 * Click handler that leaves the background crop screen. The clicked view is ignored, and each
 * click asks the navigation controller found from the held fragment to navigate back.
 */
package app.theme.crop;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment;

import navigation.FragmentNavigation;

import reflection.PropertyReference;

/**
 * ON CLICK: NAVIGATE BACKWARDS
 */

public final class CropBackClickListener implements View.OnClickListener {

    /**
     * The crop fragment whose navigation controller is looked up on every click, not once at
     * construction.
     */
    public final KeyboardThemeEditorBackgroundCropFragment fragment;

    public CropBackClickListener(KeyboardThemeEditorBackgroundCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PropertyReference<Object>[] bindingProperties = KeyboardThemeEditorBackgroundCropFragment.bindingProperties;
        FragmentNavigation.findController(fragment).navigateBack();
    }

}
