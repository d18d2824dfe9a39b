/*
 * Holds a sticker-font input view as root along with its edit text and icon, all in final fields
 * set by the constructor. getRoot returns that root to code working through LayoutBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaInputView;

import binding.LayoutBinding;

public final class StickerFontBinding implements LayoutBinding {

    /**
     * Same type as KeyboardBinding.stickerFontInput.
     */
    @NonNull
    public final WelriViaInputView rootView;

    @NonNull
    public final WelriViaEditText stickerEditText;

    @NonNull
    public final AppCompatImageView stickerIcon;

    public StickerFontBinding(@NonNull WelriViaInputView rootView, @NonNull WelriViaEditText stickerEditText, @NonNull AppCompatImageView stickerIcon) {
        this.rootView = rootView;
        this.stickerEditText = stickerEditText;
        this.stickerIcon = stickerIcon;
    }

    /**
     * Returns the same WelriViaInputView held in rootView, so callers needing the concrete type
     * can read the field instead of casting.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
