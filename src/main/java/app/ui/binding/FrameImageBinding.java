/*
 * Stores a FrameLayout root, an inner FrameLayout container and an icon image. The constructor
 * only assigns the three views, and getRoot returns root, the outer frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the frame image layout.
 */
public final class FrameImageBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A distinct field from root even though both are FrameLayouts, so argument order decides
     * which is which.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    public FrameImageBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull ImageView icon
    ) {
        this.root = root;
        this.container = container;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
