/*
 * Binds a FrameLayout root with an icon image, a title text and a second FrameLayout container.
 * The constructor takes them in that order and stores them unchanged, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the image text frame layout.
 */
public final class ImageTextFrameBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * The last constructor argument, with the same type as root. Passing the outer frame here
     * instead still compiles.
     */
    @NonNull
    public final FrameLayout container;

    public ImageTextFrameBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull FrameLayout container
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
