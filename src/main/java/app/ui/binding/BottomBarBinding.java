/*
 * Keeps the bottom bar's root view and its blur image together. The constructor stores both as
 * given, and getRoot returns the BottomBarBackgroundView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.BottomBarBackgroundView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the bottom bar layout.
 */
public final class BottomBarBinding implements LayoutBinding {
    @NonNull
    public final BottomBarBackgroundView root;

    /**
     * Image view held next to the root; the binding does nothing with it beyond storing it.
     */
    @NonNull
    public final ImageView blurView;

    public BottomBarBinding(
            @NonNull BottomBarBackgroundView root,
            @NonNull ImageView blurView
    ) {
        this.root = root;
        this.blurView = blurView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
