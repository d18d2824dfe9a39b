/*
 * Provides the parameters for the crop screen's background. On each invoke it reads the background
 * path from the fragment's args and wraps it with Parameters.of.
 */
package app.theme.crop;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment;

import kotlin.jvm.functions.Function0;

import parameters.Parameters;

/**
 * BACKGROUND
 */

public final class CropBackgroundProvider implements Function0 {

    public final KeyboardThemeEditorBackgroundCropFragment fragment;

    public CropBackgroundProvider(KeyboardThemeEditorBackgroundCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The args value is read when invoke runs, not at construction. The cast requires it to be
        // CropFragmentArgs.
        String path = ((CropFragmentArgs) fragment.args.getValue()).bgPath;
        return Parameters.of(path);
    }

}
