/*
 * Holds direct references to the views of one background item, so callers reach them without
 * repeated lookups. The constructor only stores the four views it is given, and getRoot hands back
 * the BackgroundView as the layout's top view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.BackgroundView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the background item layout.
 */
public final class BackgroundItemBinding implements LayoutBinding {
    /**
     * Top view of the item, returned by getRoot. It keeps its BackgroundView type so callers can
     * use that class's own methods without a cast.
     */
    @NonNull
    public final BackgroundView root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final FrameLayout container;

    public BackgroundItemBinding(
            @NonNull BackgroundView root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull FrameLayout container
    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
