/*
 * Holds a FrameLayout root, a nested FrameLayout container and a title text. The constructor
 * assigns them, and getRoot returns root, not container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the frame text frame layout.
 */
public final class FrameTextFrameBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * container and root share a type, so only the argument order keeps the outer frame as root.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView title;

    public FrameTextFrameBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull TextView title
    ) {
        this.root = root;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
